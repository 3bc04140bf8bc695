// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.dialog;

import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.type.DialogType;
import java.util.function.Consumer;
import net.kyori.adventure.dialog.DialogLike;

public interface Dialog extends DialogLike {
    DialogBase base();

    DialogType type();

    static Dialog create(Consumer<Factory> value) {
        Factory factory = new Factory();
        value.accept(factory);
        return new Impl(factory.builder.base, factory.builder.type);
    }

    final class Factory {
        private Builder builder;

        public Builder empty() { return builder = new Builder(); }
    }

    final class Builder {
        private DialogBase base;
        private DialogType type;

        public Builder base(DialogBase base) { this.base = base; return this; }
        public Builder type(DialogType type) { this.type = type; return this; }
    }

    record Impl(DialogBase base, DialogType type) implements Dialog {}
}
