// Host stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {

    public Player(String name, double x, double y, double z) {
        super(name, x, y, z);
    }
}
