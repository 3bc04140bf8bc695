// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.command.brigadier.argument;

import com.mojang.brigadier.arguments.ArgumentType;

/** An argument the server parses itself; a client would be sent the native type. */
public interface CustomArgumentType<T, N> extends ArgumentType<T> {
    ArgumentType<N> getNativeType();
}
