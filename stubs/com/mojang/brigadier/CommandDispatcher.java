// Stand-in for the host class com.mojang.brigadier.CommandDispatcher (parses and runs commands); not the real Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {

    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Glue: whether a command starts with {@code firstWord}. */
    public boolean knows(String firstWord) {
        return roots.stream().anyMatch(root -> root.getLiteral().equals(firstWord));
    }

    /**
     * Glue: runs {@code input} (without the leading '/'). Words are separated by single spaces; at
     * each step the first child that the source may use and that matches is taken.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        String rest = input;
        while (node == null || !rest.isEmpty()) {
            if (node != null) {
                rest = rest.substring(1);
            }
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : children) {
                int used = child.canUse(source) ? child.match(rest, arguments) : -1;
                if (used >= 0) {
                    next = child;
                    rest = rest.substring(used);
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
            node = next;
            children = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
