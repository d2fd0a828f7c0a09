// Stand-in for the host interface net.minecraft.client.resources.sounds.SoundInstance (a sound to play); not the real Minecraft.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public interface SoundInstance {

    Identifier getLocation();
}
