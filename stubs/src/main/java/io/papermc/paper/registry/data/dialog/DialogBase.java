// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.registry.data.dialog;

import net.kyori.adventure.text.Component;

public record DialogBase(Component title) {
    public static Builder builder(Component title) { return new Builder(title); }

    public record Builder(Component title) {
        public DialogBase build() { return new DialogBase(title); }
    }
}
