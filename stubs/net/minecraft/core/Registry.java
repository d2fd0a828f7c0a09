// Stand-in for the host class net.minecraft.core.Registry (values keyed by id); not the real Minecraft.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public class Registry<T> {

    private final Map<Identifier, Holder.Reference<T>> byId = new HashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    private final Function<Identifier, T> vanilla;

    /** Glue: {@code vanilla} makes the value for a {@code minecraft:} id on first ask (null: none). */
    public Registry(Function<Identifier, T> vanilla) {
        this.vanilla = vanilla;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, new Holder.Reference<>(value));
        registry.keys.put(value, id);
        return value;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        if (!byId.containsKey(id) && vanilla != null && id.getNamespace().equals("minecraft")) {
            register(this, id, vanilla.apply(id));
        }
        return Optional.ofNullable(byId.get(id));
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }
}
