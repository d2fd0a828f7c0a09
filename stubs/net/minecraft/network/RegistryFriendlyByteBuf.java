// Stand-in for the host class net.minecraft.network.RegistryFriendlyByteBuf (a growable byte buffer); not the real Minecraft.
package net.minecraft.network;

import java.util.Arrays;

public class RegistryFriendlyByteBuf {

    private byte[] bytes = new byte[64];
    private int writeIndex;
    private int readIndex;

    public void writeByte(int value) {
        if (writeIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writeIndex++] = (byte) value;
    }

    public byte readByte() {
        if (readIndex == writeIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer at " + readIndex);
        }
        return bytes[readIndex++];
    }
}
