// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.kyori.adventure.text.Component;

public class Scoreboard {
    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    public Set<Objective> getObjectives() { return Set.copyOf(objectives.values()); }
    public Objective getObjective(String name) { return objectives.get(name); }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null);
    }

    /**
     * The criteria argument is ignored and the objective keeps none, unlike Bukkit, whose
     * objectives remember their criteria.
     */
    public Objective registerNewObjective(String name, Criteria criteria, Component displayName) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective objective = new Objective(this, name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void clearSlot(DisplaySlot slot) {
        Objective shown = getObjective(slot);
        if (shown != null) shown.setDisplaySlot(null);
    }

    void remove(Objective objective) { objectives.remove(objective.getName()); }
}
