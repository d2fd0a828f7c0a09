// Stand-in for the host interface net.minecraft.network.codec.StreamDecoder (reads a value from a buffer); not the real Minecraft.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {

    T decode(I buf);
}
