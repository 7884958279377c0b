// Host stand-in for Forge's EventPriority, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    /**
     * Only two of Forge's five priorities, which also include HIGH, LOW and LOWEST.
     */
    HIGHEST, NORMAL
}
