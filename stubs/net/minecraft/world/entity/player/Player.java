// Stand-in for the host class net.minecraft.world.entity.player.Player (a player in the world); not the real Minecraft.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public abstract class Player {

    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    /** The UUID is the offline-mode one made from the name, so it is the same on every run. */
    protected Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The main hand is a stack of its own, not one of the 36 inventory slots. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, new ItemStack(Items.AIR));
    }

    /** Glue: puts {@code stack} in {@code hand}. */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean addEffect(MobEffectInstance instance) {
        effects.put(instance.getEffect().value(), instance);
        System.out.println("[effect] " + instance.getEffect().value() + " " + instance.getDuration()
                + " ticks, amplifier " + instance.getAmplifier());
        return true;
    }
}
