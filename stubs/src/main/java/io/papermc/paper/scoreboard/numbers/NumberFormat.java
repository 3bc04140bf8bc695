// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.scoreboard.numbers;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;

public interface NumberFormat {
    static NumberFormat blank() { return Blank.INSTANCE; }

    static NumberFormat fixed(ComponentLike component) { return new Fixed(component.asComponent()); }

    enum Blank implements NumberFormat { INSTANCE }

    record Fixed(Component component) implements NumberFormat {}
}
