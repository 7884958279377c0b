/*
 * Checks that Start.load alone wires the mod together: the server config is registered under its
 * file name, an op who joins during global bypass is synced, and a plain player's /msg is blocked.
 */
package com.ixbenia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixbenia.example.Start;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loadingRegistersServerConfigGameBusHandlersAndPacketChannel() {
        MinecraftServer server = Start.load();
        // The list holds exactly one config, so loading registers nothing else there.
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, IxbeNiaConfig.SERVER_SPEC, "ixbenia-server.toml")),
                ModLoadingContext.get().configs);

        // The join listener, the channel and the client renderer: an op who joins while global
        // bypass is on is synced and sees other players' nametags.
        ServerPlayer alice = Start.join(server, "Alice", 0, 2);
        assertEquals(1, Start.command(alice, "/ixbenia all"));
        // Dave is made the client player before he joins, so the sync sent on his join reaches
        // this client.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Dave");
        Start.join(server, "Dave", 10, 2);
        RenderNameTagEvent event = new RenderNameTagEvent(alice);
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(Event.Result.ALLOW, event.getResult());

        ServerPlayer bob = Start.join(server, "Bob", 20, 0);
        assertEquals(0, Start.command(bob, "/msg Alice hi"), "the private-message blocker");
    }
}
