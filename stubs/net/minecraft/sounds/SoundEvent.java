// Stand-in for the host class net.minecraft.sounds.SoundEvent (a named sound); not the real Minecraft.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvent {

    private final Identifier location;

    private SoundEvent(Identifier location) {
        this.location = location;
    }

    public static SoundEvent createVariableRangeEvent(Identifier location) {
        return new SoundEvent(location);
    }

    /** Glue: the sound's id. */
    public Identifier getLocation() {
        return location;
    }
}
