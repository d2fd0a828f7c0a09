// Stand-in glue for the host's resource manager (resources read from the classpath); not the real Minecraft.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

/** Reads {@code data/<namespace>/<path>} (server data) or {@code assets/<namespace>/<path>} (client assets). */
public class ClasspathResourceManager implements ResourceManager {

    private final String directory;

    public ClasspathResourceManager(PackType type) {
        this.directory = type == PackType.SERVER_DATA ? "data" : "assets";
    }

    /** Lists recursively in every classpath entry (a folder or a jar), sorted by id; the first entry wins. */
    @Override
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            // Resources come from every classpath entry instead of from the game's enabled
            // resource or data packs, where a pack higher in the selected list overrides the same
            // file in lower ones.
            for (URL url : Collections.list(getClass().getClassLoader().getResources(directory))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException alreadyOpen) {
                        // Opened by an earlier call.
                    }
                }
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path namespace : namespaces.toList()) {
                        Path folder = namespace.resolve(path);
                        if (!Files.isDirectory(folder)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                Identifier id = Identifier.fromNamespaceAndPath(
                                        namespace.getFileName().toString().replace("/", ""),
                                        namespace.relativize(file).toString());
                                if (filter.test(id)) {
                                    found.putIfAbsent(id, new Resource(file.toUri().toURL()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    @Override
    public Optional<Resource> getResource(Identifier id) {
        // The class loader returns the first classpath match, not the copy from the
        // highest-priority pack as the real resource manager does.
        URL url = getClass().getClassLoader().getResource(directory + "/" + id.getNamespace() + "/" + id.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
