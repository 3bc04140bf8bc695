// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

import net.kyori.adventure.key.Key;

public final class NamespacedKey implements Key {
    private final String namespace;
    private final String key;

    public NamespacedKey(String namespace, String key) {
        this.namespace = namespace;
        this.key = key;
    }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    @Override public String namespace() { return namespace; }
    @Override public String value() { return key; }
    @Override public String asString() { return namespace + ":" + key; }
    @Override public String toString() { return asString(); }
    @Override public boolean equals(Object o) { return o instanceof NamespacedKey k && k.asString().equals(asString()); }
    @Override public int hashCode() { return asString().hashCode(); }
}
