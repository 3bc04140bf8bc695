// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.registry.data.dialog.type;

public record DialogType(String name) {
    public static DialogType notice() { return new DialogType("notice"); }
}
