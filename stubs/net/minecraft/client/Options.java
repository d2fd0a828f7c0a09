// Stand-in for the host class net.minecraft.client.Options (the game settings); not the real Minecraft.
package net.minecraft.client;

public class Options {

    public String languageCode = "en_us";

    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12, new OptionInstance.IntRange(2, 32));

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }
}
