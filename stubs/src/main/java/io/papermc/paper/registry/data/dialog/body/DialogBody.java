// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.registry.data.dialog.body;

import net.kyori.adventure.text.Component;

public interface DialogBody {
    static DialogBody plainMessage(Component contents) { return new PlainMessage(contents); }

    record PlainMessage(Component contents) implements DialogBody {}
}
