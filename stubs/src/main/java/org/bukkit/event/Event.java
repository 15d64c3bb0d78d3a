// Stand-in for the Bukkit API: an event of a type, heard by listeners of a priority.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        BLOCK_BREAK
    }

    public enum Priority {
        High
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
