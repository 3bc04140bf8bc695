// Stand-in for Brigadier (not served by any registry here): a small working replacement.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = walk(reader, source, arguments);
        if (node.getCommand() == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
        }
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /**
     * Brigadier suggests from prepared parse results at the last node parsed; this stub reparses
     * the words before the last space and gives no suggestions at all if any of them fails.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node;
        try {
            node = walk(new StringReader(input.substring(0, Math.max(0, start - 1))), source, arguments);
        } catch (CommandSyntaxException e) {
            return Suggestions.empty();
        }
        String partial = input.substring(start).toLowerCase(Locale.ROOT);
        CommandContext<S> context = new CommandContext<>(source, input, arguments);
        List<Suggestion> literals = new ArrayList<>();
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode) {
                String literal = ((LiteralCommandNode<S>) child).getLiteral();
                if (literal.toLowerCase(Locale.ROOT).startsWith(partial)) {
                    literals.add(new Suggestion(start, literal, null));
                }
            } else if (child instanceof ArgumentCommandNode) {
                futures.add(((ArgumentCommandNode<S, ?>) child).getType()
                        .listSuggestions(context, new SuggestionsBuilder(input, start)));
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture<?>[0])).thenApply(ignored -> {
            Map<String, Suggestion> merged = new TreeMap<>();
            for (Suggestion suggestion : literals) {
                merged.putIfAbsent(suggestion.getText(), suggestion);
            }
            for (CompletableFuture<Suggestions> future : futures) {
                for (Suggestion suggestion : future.join().getList()) {
                    merged.putIfAbsent(suggestion.getText(), suggestion);
                }
            }
            return new Suggestions(new ArrayList<>(merged.values()));
        });
    }

    private CommandNode<S> walk(StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root && reader.peek() == ' ') {
                reader.skip();
                if (!reader.canRead()) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument()
                            .createWithContext(reader);
                }
            }
            CommandNode<S> next = matchChild(node, reader, source, arguments);
            if (next == null) {
                throw (node == root
                        ? CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                        : CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument())
                        .createWithContext(reader);
            }
            node = next;
        }
        return node;
    }

    /**
     * Brigadier parses every fitting argument child, keeps the best result and reports a missing
     * space after one as its own error; this stub takes the first argument child followed by a
     * space or the end, otherwise giving unknown argument or the first parse error.
     */
    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source,
            Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        String remaining = reader.getRemaining();
        int space = remaining.indexOf(' ');
        String word = space < 0 ? remaining : remaining.substring(0, space);
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.canUse(source)
                    && ((LiteralCommandNode<S>) child).getLiteral().equals(word)) {
                reader.setCursor(start + word.length());
                return child;
            }
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode) || !child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            try {
                Object value = ((ArgumentCommandNode<S, ?>) child).getType().parse(reader, source);
                if (!reader.canRead() || reader.peek() == ' ') {
                    arguments.put(child.getName(), value);
                    return child;
                }
            } catch (CommandSyntaxException e) {
                if (error == null) {
                    error = e;
                }
            }
        }
        reader.setCursor(start);
        if (error != null) {
            throw error;
        }
        return null;
    }
}
