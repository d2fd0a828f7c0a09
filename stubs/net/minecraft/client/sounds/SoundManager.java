// Stand-in for the host class net.minecraft.client.sounds.SoundManager (plays sounds); not the real Minecraft: it prints them.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {

    public void play(SoundInstance sound) {
        System.out.println("[sound] " + sound.getLocation());
    }
}
