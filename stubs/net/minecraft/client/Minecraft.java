// Stand-in for the host class net.minecraft.client.Minecraft (the game client); not the real Minecraft.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;

    private final SoundManager soundManager = new SoundManager();
    private MinecraftServer singleplayerServer;

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows a screen at 640x360 (init, then AFTER_INIT); null closes the open one. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        System.out.println("[screen] " + screen.getClass().getSimpleName());
        // The size is fixed at 640x360 here, whereas the game sizes each screen from its window's
        // scaled dimensions.
        screen.init(this, 640, 360);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, screen.width, screen.height);
    }

    /**
     * Runs the task at once on the calling thread, unlike the game, which queues tasks sent from
     * other threads onto its main thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }
}
