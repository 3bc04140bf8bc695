// Stand-in for the Paper server API (not served by any registry here): a plain stand-in that keeps state, not a game.
package io.papermc.paper.plugin.lifecycle.event.types;

public record LifecycleEventType<E>(String name) {}
