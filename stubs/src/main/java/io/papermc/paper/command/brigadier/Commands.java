// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The registrar that the COMMANDS lifecycle event hands out; it registers into one dispatcher. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher;
    private final Map<String, String> descriptions = new HashMap<>();

    public Commands(CommandDispatcher<CommandSourceStack> dispatcher) { this.dispatcher = dispatcher; }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> argumentType) {
        return RequiredArgumentBuilder.argument(name, argumentType);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    public String getDescription(String label) { return descriptions.get(label); }

    /** Registers the node and, under each alias, a copy of it; returns the labels registered. */
    public Set<String> register(LiteralCommandNode<CommandSourceStack> node, String description, Collection<String> aliases) {
        Set<String> labels = new LinkedHashSet<>();
        labels.add(node.getLiteral());
        labels.addAll(aliases);
        for (String label : labels) {
            LiteralCommandNode<CommandSourceStack> registered = node;
            if (!label.equals(node.getLiteral())) {
                registered = new LiteralCommandNode<>(label, node.getCommand(), node.getRequirement());
                for (CommandNode<CommandSourceStack> child : node.getChildren()) registered.addChild(child);
            }
            dispatcher.getRoot().addChild(registered);
            descriptions.put(label, description);
        }
        return labels;
    }
}
