// Stand-in for the host class net.minecraft.client.resources.sounds.SimpleSoundInstance (a plain sound to play); not the real Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {

    private final Identifier location;

    private SimpleSoundInstance(Identifier location) {
        this.location = location;
    }

    /**
     * The pitch is ignored here, while the game plays the UI sound at that pitch.
     */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound.getLocation());
    }

    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return forUI(sound.value(), pitch);
    }

    @Override
    public Identifier getLocation() {
        return location;
    }
}
