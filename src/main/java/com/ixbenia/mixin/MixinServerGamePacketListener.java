/*
 * Cancels the server's handling of every incoming chat-preview packet at its start, so the body of
 * handleChatPreview never runs.
 */
package com.ixbenia.mixin;

import net.minecraft.network.protocol.game.ServerboundChatPreviewPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public class MixinServerGamePacketListener {

    /**
     * With require = 0, the mixin still applies without error when the target has no method with
     * this descriptor; then nothing is injected.
     */
    @Inject(
            method = "handleChatPreview(Lnet/minecraft/network/protocol/game/ServerboundChatPreviewPacket;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void disableChatPreviewServer(ServerboundChatPreviewPacket packet, CallbackInfo ci) {
        ci.cancel();
    }
}
