// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package org.bukkit;

public interface Registry<T> {
    Registry<Sound> SOUNDS = Sound::getKey;

    NamespacedKey getKeyOrThrow(T value);
}
