// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.registry.data.dialog;

import io.papermc.paper.registry.data.dialog.body.DialogBody;
import java.util.List;
import net.kyori.adventure.text.Component;

public record DialogBase(Component title, List<DialogBody> body) {
    public static Builder builder(Component title) { return new Builder(title); }

    public static final class Builder {
        private final Component title;
        private List<DialogBody> body = List.of();

        private Builder(Component title) { this.title = title; }

        public Builder body(List<? extends DialogBody> body) { this.body = List.copyOf(body); return this; }
        public DialogBase build() { return new DialogBase(title, body); }
    }
}
