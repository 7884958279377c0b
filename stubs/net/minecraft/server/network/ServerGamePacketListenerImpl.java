// Host stand-in for Minecraft's server-side packet listener of one player.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChatPreviewPacket;
import net.minecraft.server.level.ServerPlayer;
import org.spongepowered.asm.mixin.Mixins;

public class ServerGamePacketListenerImpl {

    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** The game answers a chat-preview request with the previewed line. */
    public void handleChatPreview(ServerboundChatPreviewPacket packet) {
        if (Mixins.weave(this, "handleChatPreview(Lnet/minecraft/network/protocol/game/ServerboundChatPreviewPacket;)V", packet)) return;
        player.m_213846_(Component.m_237113_(packet.query()));
    }
}
