// Stand-in for the host interface com.mojang.brigadier.arguments.ArgumentType (how an argument parses); not the real Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {

    /** Glue: parses one word, or the rest of the line when {@link #greedy()}. */
    T parse(String text) throws CommandSyntaxException;

    /** Glue: whether the argument takes the rest of the line. */
    default boolean greedy() {
        return false;
    }
}
