package com.example.minelingo;

import host.Example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/**
 * Plays the mod through the example, as a player typing lines would, and hands back what each line
 * printed. Every test class runs in its own JVM (see pom.xml), so the mod loads once per class.
 */
public final class Play {

    /** The UUID of the player the example lets join ("Player"). */
    public static final UUID PLAYER = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));

    public final Path world;
    private Example example;

    public Play() {
        try {
            world = Files.createTempDirectory("minelingo-world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        example = start(world);
    }

    /** What starting the example on the world printed (welcome, intro screen, ...). */
    public String joined;

    private Example start(Path folder) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Example started = new Example(folder);
            joined = out.toString(StandardCharsets.UTF_8);
            return started;
        } finally {
            System.setOut(original);
        }
    }

    /** Types the lines one after another and returns all they printed. */
    public String run(String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                if (line.equals("quit")) {
                    example.quit();
                } else {
                    example.run(line);
                }
            }
        } finally {
            System.setOut(original);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        System.out.print(printed);
        return printed;
    }

    /** Stops the server (profiles are saved) and starts it again on the same world. */
    public String restart() {
        run("quit");
        example = start(world);
        return joined;
    }
}
