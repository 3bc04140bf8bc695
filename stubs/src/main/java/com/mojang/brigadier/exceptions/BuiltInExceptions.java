// Stand-in for Brigadier (not served by any registry here): a small working replacement.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * This stub offers only five built-in exception types, unlike Brigadier, whose class also has
 * types for number bounds, expected values and other reader errors.
 */
public class BuiltInExceptions implements BuiltInExceptionProvider {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT =
            new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final DynamicCommandExceptionType PARSE_EXCEPTION =
            new DynamicCommandExceptionType(arg -> new LiteralMessage("Could not parse command: " + arg));
    private static final SimpleCommandExceptionType EXPECTED_END_OF_QUOTE =
            new SimpleCommandExceptionType(new LiteralMessage("Unclosed quoted string"));
    private static final DynamicCommandExceptionType INVALID_ESCAPE = new DynamicCommandExceptionType(
            arg -> new LiteralMessage("Invalid escape sequence '" + arg + "' in quoted string"));

    @Override
    public SimpleCommandExceptionType dispatcherUnknownCommand() {
        return UNKNOWN_COMMAND;
    }

    @Override
    public SimpleCommandExceptionType dispatcherUnknownArgument() {
        return UNKNOWN_ARGUMENT;
    }

    @Override
    public DynamicCommandExceptionType dispatcherParseException() {
        return PARSE_EXCEPTION;
    }

    @Override
    public SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return EXPECTED_END_OF_QUOTE;
    }

    @Override
    public DynamicCommandExceptionType readerInvalidEscape() {
        return INVALID_ESCAPE;
    }
}
