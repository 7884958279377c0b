// Host stand-in for Forge's Dist: the side a JVM runs as.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
