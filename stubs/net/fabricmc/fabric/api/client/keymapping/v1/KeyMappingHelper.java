// Stand-in for the host class net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper (registers key mappings); not the real Fabric API.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {

    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        MAPPINGS.add(mapping);
        return mapping;
    }

    /** Every registered mapping, in order. */
    public static List<KeyMapping> all() {
        return MAPPINGS;
    }
}
