// Stand-in for the host class com.mojang.brigadier.builder.ArgumentBuilder (one node of a command tree); not the real Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    /** Only a source that passes {@code requirement} may use this node. */
    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /** Glue: whether {@code source} may use this node. */
    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** Glue: the nodes that may follow this one. */
    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    /** Glue: what runs when the input ends here, or null. */
    public Command<S> getCommand() {
        return command;
    }

    /**
     * Glue: matches the start of {@code input}, puts any parsed argument in {@code arguments} and
     * returns how many characters it took, or -1 if this node does not match.
     */
    public abstract int match(String input, Map<String, Object> arguments) throws CommandSyntaxException;
}
