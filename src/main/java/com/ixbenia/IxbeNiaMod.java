/*
 * Mod entry point: the constructor registers the server config and hooks listeners on the mod and
 * game event buses, the common-setup step registers the network message, and each player login
 * triggers a bypass sync from CommandRegister.
 */
package com.ixbenia;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(IxbeNiaMod.MODID)
public class IxbeNiaMod {

    public static final String MODID = "ixbenia";
    public static final Logger LOGGER = LogManager.getLogger();

    public IxbeNiaMod() {
        // The setup listener goes on the mod bus, while the handlers below go on the game bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);

        // Register config (ixbenia-server.toml)
        IxbeNiaConfig.register();

        // Register client-only rendering handler
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
            MinecraftForge.EVENT_BUS.register(new NametagRenderer())
        );

        // Register server-side command handler
        MinecraftForge.EVENT_BUS.register(new CommandRegister());

        // Register private message blocker (proximity chat)
        MinecraftForge.EVENT_BUS.register(new PrivateMessageBlocker());

        // Register player join listener to sync op state to client
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Registers the sync message during common setup, before any player can log in and trigger a
     * send.
     */
    private void setup(final FMLCommonSetupEvent event) {
        ModNetwork.register();
        LOGGER.info("Hide Nametags Mod charge !");
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer entities are synced; any other entity in the event is ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            CommandRegister.syncOnJoin(player);
        }
    }
}
