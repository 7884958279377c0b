/*
 * When the proximityChat setting is on, this cancels PlayerList's own chat broadcast and sends the
 * message to each player from m_11314_ one at a time. When the setting is off, the default
 * broadcast runs untouched. A recipient gets the message if it matches the sender's m_20148_, or
 * if it passes both m_20310_(2) and CommandRegister.hasBypass, or if it shares the sender's
 * f_19853_ and m_20270_ is within proximityChatRange.
 */
package com.ixbenia.mixin;

import com.ixbenia.CommandRegister;
import com.ixbenia.IxbeNiaConfig;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerList.class)
public class MixinServerPlayerChat {

    @Inject(
            method = "broadcastChatMessage(Lnet/minecraft/network/chat/PlayerChatMessage;Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/network/chat/ChatType$Bound;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void filterProximityChat(PlayerChatMessage message, ServerPlayer sender, ChatType.Bound chatType,
                                     CallbackInfo ci) {
        if (!IxbeNiaConfig.SERVER.proximityChat.get()) return;

        // 取消默认广播，我们自己发送
        ci.cancel();

        Component content = message.m_237220_();
        // The range is read once per message, so every recipient in this pass is checked against
        // the same value.
        double range = IxbeNiaConfig.SERVER.proximityChatRange.get();

        for (ServerPlayer recipient : sender.m_20194_().m_6846_().m_11314_()) {
            // 发送者自己总是看到
            if (recipient.m_20148_().equals(sender.m_20148_())) {
                recipient.m_213846_(content);
                continue;
            }

            // 有 bypass 权限的玩家看到所有消息
            if (recipient.m_20310_(2) && CommandRegister.hasBypass(recipient.m_20148_())) {
                // Bypass viewers get the text prefixed with "<", the sender's m_7755_ and "> ".
                // The sender and in-range players get content with no prefix.
                recipient.m_213846_(Component.m_237113_("<").m_7220_(
                        sender.m_7755_()).m_130946_("> ").m_7220_(content));
                continue;
            }

            // 范围判定
            if (sender.f_19853_ == recipient.f_19853_ && sender.m_20270_(recipient) <= range) {
                recipient.m_213846_(content);
            }
        }
    }
}
