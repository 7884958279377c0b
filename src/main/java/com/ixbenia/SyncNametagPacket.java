/*
 * Carries four visibility booleans from server to client; encode and decode use a fixed field
 * order, and handle copies the values into NametagRenderer's static flags on the client's main
 * thread.
 */
package com.ixbenia;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server → client to control what the player can see.
 * Covers: nametags, tab list, join/leave messages, and proximity-chat bypass.
 */
public class SyncNametagPacket {

    private final boolean seeNametags;
    private final boolean seeTabList;
    private final boolean seeJoinLeave;
    private final boolean bypassProxChat;

    public SyncNametagPacket(boolean seeNametags, boolean seeTabList, boolean seeJoinLeave, boolean bypassProxChat) {
        this.seeNametags = seeNametags;
        this.seeTabList = seeTabList;
        this.seeJoinLeave = seeJoinLeave;
        this.bypassProxChat = bypassProxChat;
    }

    /**
     * Writes one boolean per field; decode must read in exactly this order or the fields swap.
     */
    public static void encode(SyncNametagPacket p, FriendlyByteBuf buf) {
        buf.writeBoolean(p.seeNametags);
        buf.writeBoolean(p.seeTabList);
        buf.writeBoolean(p.seeJoinLeave);
        buf.writeBoolean(p.bypassProxChat);
    }

    public static SyncNametagPacket decode(FriendlyByteBuf buf) {
        return new SyncNametagPacket(
                buf.readBoolean(), buf.readBoolean(),
                buf.readBoolean(), buf.readBoolean()
        );
    }

    public static void handle(SyncNametagPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers to the main thread, and the DistExecutor wrapper keeps the
        // NametagRenderer calls from running on a server.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    NametagRenderer.setSeeNametags(packet.seeNametags);
                    NametagRenderer.setSeeTabList(packet.seeTabList);
                    NametagRenderer.setSeeJoinLeave(packet.seeJoinLeave);
                    NametagRenderer.setBypassProxChat(packet.bypassProxChat);
                })
        );
        // Marks the packet handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
