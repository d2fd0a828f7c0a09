// Stand-in for the host class net.minecraft.network.codec.ByteBufCodecs (the basic wire codecs); not the real Minecraft.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {

    /** Seven bits a byte, low bits first; the high bit says another byte follows. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of(
            (buf, value) -> {
                int rest = value;
                while ((rest & ~0x7F) != 0) {
                    buf.writeByte((rest & 0x7F) | 0x80);
                    rest >>>= 7;
                }
                buf.writeByte(rest);
            },
            buf -> {
                int value = 0;
                // This stub reads continuation bytes without limit, wrapping past 31 bits, while
                // Minecraft's VarInt reader throws once a value takes more than five bytes.
                for (int shift = 0; ; shift += 7) {
                    byte b = buf.readByte();
                    value |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) {
                        return value;
                    }
                }
            });

    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(
            (buf, value) -> buf.writeByte(value ? 1 : 0),
            buf -> buf.readByte() != 0);

    /** The UTF-8 byte count as a VarInt, then the bytes. */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = StreamCodec.of(
            (buf, value) -> {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                VAR_INT.encode(buf, bytes.length);
                for (byte b : bytes) {
                    buf.writeByte(b);
                }
            },
            buf -> {
                // No length limit here; Minecraft's STRING_UTF8 rejects strings over 32767
                // characters.
                byte[] bytes = new byte[VAR_INT.decode(buf)];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = buf.readByte();
                }
                return new String(bytes, StandardCharsets.UTF_8);
            });

    private ByteBufCodecs() {
    }

    /** The size as a VarInt, then each element. */
    public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of(
                (buf, list) -> {
                    VAR_INT.encode(buf, list.size());
                    for (V value : list) {
                        codec.encode(buf, value);
                    }
                },
                buf -> {
                    int size = VAR_INT.decode(buf);
                    List<V> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(codec.decode(buf));
                    }
                    return list;
                });
    }
}
