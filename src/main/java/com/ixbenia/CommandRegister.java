/*
 * Holds the admin bypass state and exposes it through hasBypass, which the private-message blocker
 * and the sync below both read. A global flag decides which UUID set counts: while it is on,
 * excluded lists ops who opted out; while it is off, personalBypass lists those who opted in. Both
 * commands flip this state and then push each affected op's result to the client as a
 * SyncNametagPacket. The state lives only in unsynchronized static fields, so it resets when the
 * server process restarts.
 */
package com.ixbenia;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Registers the server-side command:
 *
 *   /ixbenia all   -> global bypass toggle (ON/OFF for everyone)
 *   /ixbenia me    -> personal toggle only
 *
 * Requirements:
 *   - Player must have OP (permission level 2)
 */
public class CommandRegister {

    // Global bypass state: when true, ALL op players can see all features
    private static boolean globalBypass = false;

    // Players excluded when globalBypass is ON (toggled individually via "me")
    private static final Set<UUID> excluded = new HashSet<>();

    // Personal bypass set (used when globalBypass is OFF)
    private static final Set<UUID> personalBypass = new HashSet<>();

    /**
     * Does no permission check itself; callers test the level-2 permission. Example: global on
     * with the UUID in excluded gives false; global off with the UUID in personalBypass gives
     * true.
     */
    public static boolean hasBypass(UUID uuid) {
        if (globalBypass) return !excluded.contains(uuid);
        return personalBypass.contains(uuid);
    }

    public static boolean isGlobalBypassActive() {
        return globalBypass;
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> d = event.getDispatcher();

        d.register(
                Commands.m_82127_("ixbenia")
                        .requires(src -> src.m_6761_(2))
                        // /ixbenia all
                        .then(Commands.m_82127_("all")
                                .executes(ctx -> {
                                    // Turning global on clears both sets, so every op starts
                                    // bypassing. Turning it off leaves personalBypass empty,
                                    // because it was cleared at the last switch-on and "me" only
                                    // edits excluded meanwhile, so every op loses bypass.
                                    globalBypass = !globalBypass;
                                    if (globalBypass) {
                                        excluded.clear();
                                        personalBypass.clear();
                                    }
                                    // Only online players passing the level-2 check get a packet;
                                    // a non-op's client keeps whatever flags it already held.
                                    for (ServerPlayer p : ctx.getSource().m_81377_().m_6846_().m_11314_()) {
                                        if (p.m_20310_(2)) {
                                            sendSync(p, hasBypass(p.m_20148_()));
                                        }
                                    }
                                    String status = globalBypass ? "ON" : "OFF";
                                    ctx.getSource().m_81354_(
                                            Component.m_237113_("[IxbeNia] Bypass ALL " + status + "."),
                                            true);
                                    return 1;
                                })
                        )
                        // /ixbenia me
                        .then(Commands.m_82127_("me")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    UUID uuid = player.m_20148_();
                                    // The toggle starts from the effective state, so it edits
                                    // whichever set the current mode reads. Example: global on and
                                    // not excluded gives current true, next false, so the UUID
                                    // joins excluded and hasBypass then returns false.
                                    boolean current = hasBypass(uuid);
                                    boolean next = !current;

                                    if (globalBypass) {
                                        // Toggle exclusion set: add if currently bypassing, remove if excluded
                                        if (next) excluded.remove(uuid);
                                        else excluded.add(uuid);
                                    } else {
                                        // Toggle personal bypass set
                                        if (next) personalBypass.add(uuid);
                                        else personalBypass.remove(uuid);
                                    }

                                    // Sends the recomputed value, which equals next.
                                    sendSync(player, hasBypass(uuid));
                                    String status = next ? "ON" : "OFF";
                                    ctx.getSource().m_81354_(
                                            Component.m_237113_("[IxbeNia] Bypass ME " + status + "."),
                                            false);
                                    return 1;
                                })
                        )
        );
    }

    /** Syncs the current bypass state to an op player when they join. */
    public static void syncOnJoin(ServerPlayer player) {
        // Players without level 2 get no packet, so their client keeps its current flags.
        if (player.m_20310_(2)) {
            sendSync(player, hasBypass(player.m_20148_()));
        }
    }

    /**
     * The single bypass boolean fills all four packet fields, so nametags, tab list, join/leave
     * messages and the proximity-chat flag always switch together.
     */
    private static void sendSync(ServerPlayer player, boolean bypass) {
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncNametagPacket(bypass, bypass, bypass, bypass)
        );
    }
}
