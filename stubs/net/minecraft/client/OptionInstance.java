// Stand-in for the host class net.minecraft.client.OptionInstance (one game setting and its allowed values); not the real Minecraft.
package net.minecraft.client;

public class OptionInstance<T> {

    private final ValueSet<T> values;
    private T value;

    public OptionInstance(T value, ValueSet<T> values) {
        this.value = value;
        this.values = values;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public ValueSet<T> values() {
        return values;
    }

    public interface ValueSet<T> {
    }

    public interface IntRangeBase extends ValueSet<Integer> {
        int maxInclusive();
    }

    public record IntRange(int minInclusive, int maxInclusive) implements IntRangeBase {
    }
}
