// Stand-in for the host class com.mojang.brigadier.arguments.IntegerArgumentType (a whole-number argument); not the real Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {

    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String text) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer: " + text);
        }
        // One message covers both bounds in this stub, unlike Brigadier, which reports a value
        // below the minimum and one above the maximum as two separate errors.
        if (value < min || value > max) {
            throw new CommandSyntaxException("Integer must be between " + min + " and " + max + ", found " + value);
        }
        return value;
    }
}
