// Stand-in for the host class net.minecraft.server.packs.resources.Resource (one resource file); not the real Minecraft.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Resource {

    private final URL url;

    /** Glue: the file at {@code url}. */
    public Resource(URL url) {
        this.url = url;
    }

    public InputStream open() throws IOException {
        return url.openStream();
    }
}
