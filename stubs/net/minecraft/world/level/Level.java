// Host stand-in for Minecraft's Level: one world (dimension), told apart from another by identity.
package net.minecraft.world.level;

public class Level {
}
