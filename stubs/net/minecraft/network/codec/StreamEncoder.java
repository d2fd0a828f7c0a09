// Stand-in for the host interface net.minecraft.network.codec.StreamEncoder (writes a value to a buffer); not the real Minecraft.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {

    void encode(O buf, T value);
}
