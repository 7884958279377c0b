// Host stand-in for Minecraft's ServerPlayer: keeps, in order, what it receives.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final MinecraftServer server;
    private final int opLevel;
    public final List<Component> received = new ArrayList<>();

    /** A non-op has op level 0. */
    public ServerPlayer(MinecraftServer server, String name, double x, double y, double z, int opLevel) {
        super(name, x, y, z);
        this.server = server;
        this.opLevel = opLevel;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) {
        return opLevel >= level;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return server;
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        // The message is only kept in received here, while the game's ServerPlayer sends it to the
        // player's client.
        received.add(message);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, opLevel);
    }
}
