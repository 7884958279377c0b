/*
 * Client-side filters for what the local player sees: other players' nametags, the tab-list
 * overlay, and join/leave and death chat lines. Each handler first checks its server config
 * toggle, then a static flag that only SyncNametagPacket sets. All flags start false, so with a
 * feature enabled everything is hidden until the server sends true.
 */
package com.ixbenia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class NametagRenderer {

    private static boolean seeNametags = false;
    private static boolean seeTabList = false;
    private static boolean seeJoinLeave = false;
    private static boolean bypassProxChat = false;

    public static void setSeeNametags(boolean v) { seeNametags = v; }
    public static void setSeeTabList(boolean v) { seeTabList = v; }
    public static void setSeeJoinLeave(boolean v) { seeJoinLeave = v; }
    public static void setBypassProxChat(boolean v) { bypassProxChat = v; }

    /** Hide other players' nametags — controlled by IxbeNiaConfig.ixbeNia. */
    @SubscribeEvent
    public void onRenderNameTag(RenderNameTagEvent event) {
        // With the feature off the event's result is left untouched, so default rendering applies.
        if (!IxbeNiaConfig.SERVER.ixbeNia.get()) return;

        if (event.getEntity() instanceof Player target) {
            LocalPlayer self = Minecraft.m_91087_().f_91074_;
            // Without a local player, every player nametag is denied.
            if (self == null) {
                event.setResult(Event.Result.DENY);
                return;
            }

            // The local player's own nametag keeps its default result.
            if (target.m_20148_().equals(self.m_20148_())) return;

            if (seeNametags) {
                event.setResult(Event.Result.ALLOW);
            } else {
                event.setResult(Event.Result.DENY);
            }
        }
    }

    /** Hide tab list overlay — controlled by IxbeNiaConfig.hideTabList. */
    @SubscribeEvent
    public void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
        if (!IxbeNiaConfig.SERVER.hideTabList.get()) return;
        // Only the vanilla player list overlay, matched by id, is ever cancelled.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.PLAYER_LIST.type().id())) return;
        if (!seeTabList) event.setCanceled(true);
    }

    /** Filter join/leave chat messages — controlled by IxbeNiaConfig.hideJoinLeave. */
    @SubscribeEvent
    public void onChatMessage(ClientChatReceivedEvent event) {
        if (!IxbeNiaConfig.SERVER.hideJoinLeave.get()) return;
        if (seeJoinLeave) return;

        if (isJoinLeaveMessage(event.getMessage())) {
            event.setCanceled(true);
        }
    }

    /** Filter player death messages — controlled by IxbeNiaConfig.hideDeathMessages. */
    @SubscribeEvent
    public void onDeathMessage(ClientChatReceivedEvent event) {
        if (!IxbeNiaConfig.SERVER.hideDeathMessages.get()) return;
        // This handler reads bypassProxChat, not a death-specific flag; since the server fills all
        // four flags with one value, it follows the other toggles.
        if (bypassProxChat) return;

        if (isDeathMessage(event.getMessage())) {
            event.setCanceled(true);
        }
    }

    /**
     * Serializes the component to JSON and looks for a translate key beginning with death.; a
     * serialization error counts as no match, so the message is shown.
     */
    private static boolean isDeathMessage(Component component) {
        try {
            // Player death messages are built on translation keys starting with "death.".
            return Component.Serializer.m_130703_(component).contains("\"translate\":\"death.");
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isJoinLeaveMessage(Component component) {
        try {
            // Matches if any of the keys appears anywhere in the JSON, nested arguments included;
            // example: a line whose translate key is multiplayer.player.left is cancelled.
            String json = Component.Serializer.m_130703_(component);
            return json.contains("multiplayer.player.joined")
                || json.contains("multiplayer.player.left")
                || json.contains("multiplayer.player.joined.renamed");
        } catch (Exception e) {
            return false;
        }
    }
}
