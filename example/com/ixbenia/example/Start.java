// The start: does Forge's part of loading the mod on the host stand-in, then plays a short round.
package com.ixbenia.example;

import com.ixbenia.ClientSetupHandler;
import com.ixbenia.IxbeNiaMod;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Each helper goes the way the game would: commands through the server's Commands, chat through
 * the player list, and client-side checks by posting Forge events and reading what they return.
 */
public final class Start {

    /** Loads the mod as Forge does and returns a server whose commands include the mod's. */
    public static MinecraftServer load() {
        Mixins.addConfiguration("ixbenia.mixins.json");
        new IxbeNiaMod();
        EventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Reads ClientSetupHandler's @Mod.EventBusSubscriber as Forge's annotation scan would. The
        // class is registered only if the current side is among the annotation's sides, on the mod
        // bus or the Forge bus as its bus() says. For example, with sides {CLIENT} and side
        // SERVER, nothing is registered.
        Mod.EventBusSubscriber subscriber = ClientSetupHandler.class.getAnnotation(Mod.EventBusSubscriber.class);
        if (Arrays.asList(subscriber.value()).contains(DistExecutor.side)) {
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(ClientSetupHandler.class);
        }
        // Common setup is posted first and client setup only on the client, the order Forge uses;
        // ClientSetupHandler is registered above so its listener sees the event.
        modBus.post(new FMLCommonSetupEvent());
        if (DistExecutor.side == Dist.CLIENT) modBus.post(new FMLClientSetupEvent());
        MinecraftServer server = new MinecraftServer();
        // Registration goes to the dispatcher of the server just built, so the mod's commands
        // exist only on the server this call returns.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands.getDispatcher()));
        return server;
    }

    public static ServerPlayer join(MinecraftServer server, String name, double x, int opLevel) {
        // Every player stands at y 64, z 0, so the distance between two players is the gap in x;
        // in these scripts opLevel 2 makes an op and 0 a plain player.
        ServerPlayer player = new ServerPlayer(server, name, x, 64, 0, opLevel);
        server.m_6846_().placeNewPlayer(player);
        return player;
    }

    public static int command(ServerPlayer player, String command) {
        // Commands.performCommand drops a leading slash, returns 0 when the CommandEvent is
        // cancelled, and turns a syntax error into a failure line sent to the player.
        return player.m_20194_().commands.performCommand(player.createCommandSourceStack(), command);
    }

    /** A line the player types in chat, as the game hands it on. */
    public static void chat(ServerPlayer player, String text) {
        // The chat type is bound to the sender's name, so the line reaches players as "<name>
        // text".
        player.m_20194_().m_6846_().broadcastChatMessage(new PlayerChatMessage(Component.m_237113_(text)), player,
                new ChatType.Bound(player.m_7755_()));
    }

    public static void main(String[] args) {
        MinecraftServer server = load();
        // The client plays Alice, so the nametag and tab-list prints show what her client would
        // render.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Alice");
        ServerPlayer alice = join(server, "Alice", 0, 2);
        ServerPlayer bob = join(server, "Bob", 10, 0);
        ServerPlayer carol = join(server, "Carol", 500, 0);
        ServerPlayer dave = join(server, "Dave", 1000, 2);

        System.out.println("Client, no bypass: Bob's nametag " + nametag(bob) + ", tab list " + tabList());
        command(alice, "/ixbenia me");
        chat(bob, "hello");
        chat(carol, "anyone there?");
        command(bob, "/msg Carol psst");
        // A console line goes through the overload that takes a command source rather than a
        // player.
        server.m_6846_().broadcastChatMessage(new PlayerChatMessage(Component.m_237113_("restart at noon")),
                server.createCommandSourceStack(), new ChatType.Bound(Component.m_237113_("Server")));
        System.out.println("Client, bypass: Bob's nametag " + nametag(bob) + ", tab list " + tabList());
        // Prints what each player was sent over the whole round, in player-list order.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            System.out.println(player.m_7755_().getString() + " got: " + player.received.stream().map(Component::getString).toList());
        }
    }

    private static String nametag(ServerPlayer player) {
        RenderNameTagEvent event = new RenderNameTagEvent(player);
        MinecraftForge.EVENT_BUS.post(event);
        // DEFAULT when no listener changed the event, otherwise ALLOW or DENY.
        return event.getResult().toString();
    }

    private static String tabList() {
        // post returns true when a listener cancelled the overlay, which means it is not drawn.
        return MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.PLAYER_LIST.type())) ? "hidden" : "shown";
    }
}
