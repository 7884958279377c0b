// Host stand-in for Minecraft's CommandSourceStack: a player's, or the console's.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {

    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int level;

    /** The player is null for the console. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return this.level >= level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** getEntity */
    public Entity m_81373_() {
        return player;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** sendSuccess */
    public void m_81354_(Component message, boolean allowLogging) {
        // allowLogging is ignored here; Minecraft can also relay the line to other ops when it is
        // true.
        tell(message);
    }

    public void sendFailure(Component message) {
        // Sent plain here; Minecraft colours failures red.
        tell(message);
    }

    private void tell(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println("[Server] " + message.getString());
    }
}
