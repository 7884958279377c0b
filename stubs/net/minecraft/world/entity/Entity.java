// Host stand-in for Minecraft's Entity: a named body at a position.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {

    private final String name;
    private final UUID uuid;
    /**
     * Fixed in this stub; a real entity's position changes as it moves.
     */
    private final double x, y, z;
    /** level: the world it stands in; all share the same one unless set. */
    public Level f_19853_;

    public Entity(String name, double x, double y, double z) {
        this.name = name;
        // As on an offline-mode server, the UUID comes from the name, so client and server agree.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
