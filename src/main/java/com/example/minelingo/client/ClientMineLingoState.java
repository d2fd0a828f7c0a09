package com.example.minelingo.client;

/**
 * Client-side on/off flag for MineLingo. It starts true and is overwritten whenever an
 * onboarding-screen payload arrives.
 */
public final class ClientMineLingoState {

    private static boolean enabled = true;

    private ClientMineLingoState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
