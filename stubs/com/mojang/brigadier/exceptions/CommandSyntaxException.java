// Stand-in for the host class com.mojang.brigadier.exceptions.CommandSyntaxException (a command that does not parse); not the real Brigadier.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    /** Glue: {@code message} is the text shown to the player. */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
