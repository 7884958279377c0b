/*
 * Creates the mod's one network channel and registers its only message type, SyncNametagPacket.
 */
package com.ixbenia;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server each accept the other side only when it reports the same version string
     * "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(IxbeNiaMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Discriminator 0 identifies SyncNametagPacket; both sides must register it under the same
        // index.
        CHANNEL.registerMessage(
                0,
                SyncNametagPacket.class,
                SyncNametagPacket::encode,
                SyncNametagPacket::decode,
                SyncNametagPacket::handle
        );
    }
}
