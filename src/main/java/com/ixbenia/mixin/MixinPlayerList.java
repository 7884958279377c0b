package com.ixbenia.mixin;

import com.ixbenia.CommandRegister;
import com.ixbenia.IxbeNiaConfig;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin sur PlayerList.broadcastChatMessage() pour le proximity chat.
 *
 * Si une méthode ne trouve pas la signature exacte, elle sera silencieusement
 * ignorée (require = 0) au lieu de crasher le jeu.
 */
@Mixin(value = PlayerList.class, priority = 900)
public class MixinPlayerList {

    /**
     * Interceptions are logged at info level, so every proxied player message adds a log line.
     */
    private static final Logger LOG = LogManager.getLogger("IxbeNia/Mixin");

    /**
     * Méthode principale.
     * Injecte au début de la méthode et annule le broadcast si l'expéditeur est un joueur.
     */
    @Inject(
        method = "broadcastChatMessage(Lnet/minecraft/network/chat/PlayerChatMessage;Lnet/minecraft/commands/CommandSourceStack;Lnet/minecraft/network/chat/ChatType$Bound;)V",
        at = @At("HEAD"),
        cancellable = true,
        require = 0,
        remap = true
    )
    private void onBroadcastChatMessageSource(
            PlayerChatMessage message,
            CommandSourceStack source,
            ChatType.Bound params,
            CallbackInfo ci) {

        // When proximity chat is off, both hooks return without cancelling and vanilla chat runs
        // unchanged.
        if (!IxbeNiaConfig.SERVER.proximityChat.get()) return;

        // Only player senders are rerouted; console, command blocks and other non-player sources
        // fall through and keep the normal broadcast to everyone.
        if (source.m_81373_() instanceof ServerPlayer sender) {
            ci.cancel();
            Component formatted = params.m_240977_(message.m_237220_());
            LOG.info("[MIXIN] onBroadcastChatMessageSource intercepte pour '{}'", sender.m_7755_().getString());
            dispatchToNearby(sender, formatted);
        }
    }

    /**
     * Idem sur l'overload alternatif.
     */
    @Inject(
        method = "broadcastChatMessage(Lnet/minecraft/network/chat/PlayerChatMessage;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/network/chat/ChatType$Bound;)V",
        at = @At("HEAD"),
        cancellable = true,
        require = 0,   // tolerant silencieux si signature introuvable
        remap = true
    )
    private void onBroadcastChatMessagePlayer(
            PlayerChatMessage message,
            ServerPlayer sender,
            ChatType.Bound params,
            CallbackInfo ci) {

        if (!IxbeNiaConfig.SERVER.proximityChat.get()) return;

        // A null sender means the message has no player origin, so the vanilla broadcast is left
        // untouched rather than dispatched with no position to measure from.
        if (sender == null) return;

        // Cancelling at HEAD stops the normal server-wide broadcast; from here on the only
        // delivery is the one done by dispatchToNearby, so anyone it skips never receives the
        // message.
        ci.cancel();
        Component formatted = params.m_240977_(message.m_237220_());
        LOG.info("[MIXIN] onBroadcastChatMessagePlayer intercepte pour '{}'", sender.m_7755_().getString());
        dispatchToNearby(sender, formatted);
    }

    /**
     * Envoie le message uniquement aux joueurs dans le rayon configuré.
     * L'expéditeur voit toujours son propre message.
     * Les OP (niveau 2) avec bypass voient tout.
     */
    private void dispatchToNearby(ServerPlayer sender, Component formatted) {
        // The range is read on every message, so a config change applies to the next message
        // without a restart.
        double range = IxbeNiaConfig.SERVER.proximityChatRange.get();
        List<ServerPlayer> allPlayers = sender.m_20194_()
                .m_6846_()
                .m_11314_();

        for (ServerPlayer recipient : allPlayers) {
            // The sender is matched by UUID and always gets the message, so proximity filtering
            // can never hide a player's own chat from them.
            if (recipient.m_20148_().equals(sender.m_20148_())) {
                // L'expéditeur voit toujours son propre message
                recipient.m_213846_(formatted);
            } else if (recipient.m_20310_(2) &&
                       CommandRegister.hasBypass(recipient.m_20148_())) {
                // Les OP avec bypass voient tous les messages
                recipient.m_213846_(formatted);
            } else if (sender.f_19853_ == recipient.f_19853_ && sender.m_20270_(recipient) <= range) {
                // Joueur dans le rayon, dans la même dimension
                recipient.m_213846_(formatted);
            }
            // Joueur hors rayon : ne reçoit pas le message (invisible pour lui)
        }
    }
}
