// Stand-in for the host class com.mojang.brigadier.builder.RequiredArgumentBuilder (a named argument in a command); not the real Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {

    private final String name;
    private final ArgumentType<T> type;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public int match(String input, Map<String, Object> arguments) throws CommandSyntaxException {
        // Brigadier parses from a StringReader, but this stub gives the type the text up to the
        // first space, or all of it when greedy.
        String text = type.greedy() ? input : input.split(" ", -1)[0];
        if (text.isEmpty()) {
            return -1;
        }
        arguments.put(name, type.parse(text));
        return text.length();
    }
}
