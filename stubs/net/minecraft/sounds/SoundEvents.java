// Stand-in for the host class net.minecraft.sounds.SoundEvents (the game's sounds); not the real Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {

    /**
     * Not registered in SOUND_EVENT here, unlike Minecraft, so getKey on it gives null.
     */
    public static final SoundEvent BOOK_PAGE_TURN = SoundEvent.createVariableRangeEvent(Identifier.parse("minecraft:item.book.page_turn"));
    public static final Holder.Reference<SoundEvent> UI_BUTTON_CLICK = register("minecraft:ui.button.click");

    private SoundEvents() {
    }

    private static Holder.Reference<SoundEvent> register(String id) {
        Identifier location = Identifier.parse(id);
        Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
        return BuiltInRegistries.SOUND_EVENT.get(location).orElseThrow();
    }
}
