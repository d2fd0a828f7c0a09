// Stand-in for the host class com.mojang.brigadier.builder.LiteralArgumentBuilder (a fixed word in a command); not the real Brigadier.
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    /** Glue: the word. */
    public String getLiteral() {
        return literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public int match(String input, Map<String, Object> arguments) {
        return input.split(" ", -1)[0].equals(literal) ? literal.length() : -1;
    }
}
