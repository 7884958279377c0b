// Host stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

/**
 * Has no worlds or tick loop, unlike Minecraft's server.
 */
public class MinecraftServer {

    public final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** The console: level 4, no entity. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }
}
