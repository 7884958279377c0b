package com.ixbenia;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server-side handler that blocks private message commands (/msg, /tell, etc.)
 * when proximity chat is active, regardless of recipient distance.
 *
 * Admins (OP 2+) with CommandRegister.hasBypass() returning true bypass this check.
 */
public class PrivateMessageBlocker {

    private static final Set<String> BLOCKED_COMMANDS = Set.of("msg", "tell", "whisper", "w", "me");

    /**
     * Highest priority so the command is cancelled before other handlers act on it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onCommand(CommandEvent event) {
        if (!IxbeNiaConfig.SERVER.proximityChat.get()) return;

        CommandSourceStack source = event.getParseResults().getContext().getSource();
        // Commands from non-player sources such as the console are never blocked.
        if (!(source.m_81373_() instanceof ServerPlayer player)) return;

        // Admins bypass via /ixbenia all or /ixbenia me
        if (player.m_20310_(2) && CommandRegister.hasBypass(player.m_20148_())) return;

        String input = event.getParseResults().getReader().getString().trim();
        String cmd = input.startsWith("/") ? input.substring(1) : input;
        // Only the first word, lower-cased, is compared, so "/MSG bob hi" matches "msg".
        cmd = cmd.split("\\s+")[0].toLowerCase();

        if (BLOCKED_COMMANDS.contains(cmd)) {
            event.setCanceled(true);
            player.m_213846_(Component.m_237113_("\u00a7cLes messages priv\u00e9s sont d\u00e9sactiv\u00e9s en mode chat de proximit\u00e9."));
        }
    }
}
