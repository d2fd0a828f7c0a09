package com.example.minelingo.client;

/**
 * One dictionary category with the player's completed count and the total count. It is built on
 * the server too, so it uses nothing client-only. The constructor order matches
 * OpenDictionaryPayload.CATEGORY_CODEC.
 */
public class DictionaryCategoryData {

    private final String categoryId;
    private final int completedCount;
    private final int totalCount;

    public DictionaryCategoryData(String categoryId, int completedCount, int totalCount) {
        this.categoryId = categoryId;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
