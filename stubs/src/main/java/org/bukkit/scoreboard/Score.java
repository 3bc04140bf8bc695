// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scoreboard;

import io.papermc.paper.scoreboard.numbers.NumberFormat;
import net.kyori.adventure.text.Component;

public class Score {
    private int score;
    private NumberFormat numberFormat;
    private Component customName;

    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public NumberFormat numberFormat() { return numberFormat; }
    public void numberFormat(NumberFormat numberFormat) { this.numberFormat = numberFormat; }
    public Component customName() { return customName; }
    public void customName(Component customName) { this.customName = customName; }
}
