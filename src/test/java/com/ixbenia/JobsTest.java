/*
 * Tests the mod's server and client behaviour together on one server built once, with Alice and
 * Dave as ops and Bob and Carol as plain players spread along x. Before every test, the bypass
 * states are switched off through the commands themselves and every feature flag is set on. The
 * chat range is set to 100, the client player is reset to Alice, her client is synced to no
 * bypass, and every received line is cleared. Server checks run commands and chat through Start
 * and read each player's received lines; client checks post Forge render and chat events and read
 * the result or the cancel flag.
 */
package com.ixbenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixbenia.example.Start;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.ChatPreviewStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.game.ServerboundChatPreviewPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event.Result;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs, on one server whose client plays Alice unless a test says otherwise. */
class JobsTest {

    static final NamedGuiOverlay TAB = VanillaGuiOverlay.PLAYER_LIST.type();
    static final Component BOB = Component.m_237113_("Bob");
    /**
     * These are translatable, as join and death lines are; read as text, they give only their key.
     */
    static final Component JOINED = Component.m_237110_("multiplayer.player.joined", BOB);
    static final Component DEATH = Component.m_237110_("death.attack.player", BOB, Component.m_237113_("Carol"));

    static MinecraftServer server;
    static ServerPlayer alice, bob, carol, dave;

    @BeforeAll
    static void load() {
        server = Start.load();
        // Positions along x set the chat distances: from Bob at 50, Alice is 50 away, Carol 150
        // and Dave 950.
        alice = Start.join(server, "Alice", 0, 2);
        bob = Start.join(server, "Bob", 50, 0);
        carol = Start.join(server, "Carol", 200, 0);
        dave = Start.join(server, "Dave", 1000, 2);
    }

    @BeforeEach
    void noBypassAndDefaults() {
        // Both commands toggle, so each runs only when its state is on; global goes first, because
        // with global on, 'me' acts on the effective state.
        if (CommandRegister.isGlobalBypassActive()) Start.command(alice, "ixbenia all");
        for (ServerPlayer op : List.of(alice, dave)) {
            if (CommandRegister.hasBypass(op.m_20148_())) Start.command(op, "ixbenia me");
        }
        IxbeNiaConfig.ServerConfig config = IxbeNiaConfig.SERVER;
        Stream.of(config.ixbeNia, config.hideTabList, config.hideJoinLeave, config.hideDeathMessages, config.proximityChat)
                .forEach(feature -> feature.set(true));
        config.proximityChatRange.set(100);
        // Tests swap the client player, so Alice is put back.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Alice");
        syncAlice(false, false, false, false);
        // This also drops the confirmation lines that the reset commands just sent.
        clearReceived();
    }

    static void clearReceived() {
        server.m_6846_().m_11314_().forEach(player -> player.received.clear());
    }

    /** What Alice, Bob, Carol and Dave received since the last clear. */
    static List<List<String>> seen() {
        return Stream.of(alice, bob, carol, dave).map(p -> p.received.stream().map(Component::getString).toList()).toList();
    }

    static String last(ServerPlayer player) {
        // Needs at least one received line.
        return player.received.get(player.received.size() - 1).getString();
    }

    static void syncAlice(boolean nametags, boolean tabList, boolean joinLeave, boolean proxChat) {
        // Field order is nametags, tab list, join/leave, proximity chat; the client applies it
        // only when the target is its own player.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> alice), new SyncNametagPacket(nametags, tabList, joinLeave, proxChat));
    }

    /** What the client shows of an entity's nametag. */
    static Result nametag(Entity target) {
        RenderNameTagEvent event = new RenderNameTagEvent(target);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    static boolean hidden(NamedGuiOverlay overlay) {
        // True when the overlay event was cancelled, that is, not drawn.
        return MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay));
    }

    static boolean hidden(Component line) {
        // True when the chat line was cancelled before display.
        return MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(line));
    }

    @Test
    void allTogglesGlobalBypassClearsTheSetsAndSyncsOnlyOps() {
        Start.command(alice, "/ixbenia me");
        // With Dave as the client player, the ALLOW below shows that Dave, an op, was synced by
        // Alice's command.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Dave");
        assertEquals(1, Start.command(alice, "/ixbenia all"));
        assertEquals("[IxbeNia] Bypass ALL ON.", last(alice));
        assertEquals(Result.ALLOW, nametag(carol));

        // Bob's client is sent nothing, so it keeps the state it had.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Bob");
        Start.command(alice, "/ixbenia all");
        assertEquals("[IxbeNia] Bypass ALL OFF.", last(alice));
        // This ALLOW is left over from the sync Dave's client got above.
        assertEquals(Result.ALLOW, nametag(carol));
        assertFalse(CommandRegister.hasBypass(alice.m_20148_()), "turning ALL on cleared the personal set");
    }

    @Test
    void meFlipsTheCallersEffectiveStateInEitherMode() {
        assertEquals(1, Start.command(alice, "/ixbenia me"));
        assertEquals("[IxbeNia] Bypass ME ON.", last(alice));
        assertEquals(Result.ALLOW, nametag(carol));
        Start.command(alice, "/ixbenia me");
        assertEquals("[IxbeNia] Bypass ME OFF.", last(alice));
        assertEquals(Result.DENY, nametag(carol));

        // With Dave's global bypass on, Alice's 'me' turns her off, so it reports OFF and her
        // client denies nametags, while Dave still counts as bypassed.
        Start.command(dave, "/ixbenia all");
        Start.command(alice, "/ixbenia me");
        assertEquals("[IxbeNia] Bypass ME OFF.", last(alice));
        assertEquals(Result.DENY, nametag(carol));
        assertTrue(CommandRegister.hasBypass(dave.m_20148_()));
        Start.command(alice, "/ixbenia me");
        assertEquals(Result.ALLOW, nametag(carol));
    }

    @Test
    void ixbeniaFailsForANonOpAndMeFailsFromTheConsole() {
        // Bob, at level 0, fails the node's permission check, so parsing stops at the root with no
        // command and the dispatcher's unknown-command error is sent to him.
        assertEquals(0, Start.command(bob, "/ixbenia all"));
        assertEquals("Unknown or incomplete command", last(bob));
        // The console has no player, so 'me' gives 0 and both states stay off.
        assertEquals(0, server.commands.performCommand(server.createCommandSourceStack(), "ixbenia me"));
        assertFalse(CommandRegister.isGlobalBypassActive());
        assertFalse(CommandRegister.hasBypass(alice.m_20148_()));
    }

    @Test
    void aJoiningOpIsSyncedAndANonOpIsNot() {
        Start.command(alice, "/ixbenia all");
        // Forces the client renderer off, so only a sync can turn it back on.
        NametagRenderer.setSeeNametags(false);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Frank");
        // At x 5000, the extra players stay out of the chat ranges the later tests use.
        Start.join(server, "Frank", 5000, 0);
        assertEquals(Result.DENY, nametag(carol));
        Minecraft.m_91087_().f_91074_ = new LocalPlayer("Erin");
        Start.join(server, "Erin", 5000, 2);
        assertEquals(Result.ALLOW, nametag(carol));
    }

    @Test
    void privateMessagesAreBlockedForPlayersWithoutBypass() {
        // A msg node that returns 1, so a command the blocker lets through shows as 1 rather than
        // an unknown-command 0.
        server.commands.getDispatcher().register(Commands.m_82127_("msg").executes(ctx -> 1));
        // Only msg exists in the dispatcher, yet each variant gets the blocker's red notice: upper
        // case, no slash, /w and /me. So the check acts on the CommandEvent before dispatch.
        for (String command : List.of("/msg Carol hi", "/TELL Carol hi", "whisper Carol hi", "/w Carol hi", "/me waves")) {
            assertEquals(0, Start.command(bob, command), command);
            assertEquals("\u00a7cLes messages priv\u00e9s sont d\u00e9sactiv\u00e9s en mode chat de proximit\u00e9.", last(bob));
        }
        assertEquals(0, Start.command(alice, "/msg Carol hi"), "an op without bypass is blocked too");

        // The console passes.
        assertEquals(1, server.commands.performCommand(server.createCommandSourceStack(), "msg Carol hi"));
        Start.command(alice, "/ixbenia me");
        assertEquals(1, Start.command(alice, "/msg Carol hi"));
        IxbeNiaConfig.SERVER.proximityChat.set(false);
        // With proximity chat off, even Bob's /msg passes.
        assertEquals(1, Start.command(bob, "/msg Carol hi"));
    }

    @Test
    void chatReachesTheSenderPlayersInRangeAndOpsWithBypass() {
        Start.chat(bob, "hi");
        // With range 100 from Bob at 50, Alice (50 away) gets the line, while Carol (150) and Dave
        // (950) do not.
        assertEquals(List.of(List.of("<Bob> hi"), List.of("<Bob> hi"), List.of(), List.of()), seen());

        Start.command(dave, "/ixbenia me");
        clearReceived();
        // At range 150, Carol, exactly 150 away, gets the line, so the bound counts as inside;
        // Dave gets it through bypass.
        IxbeNiaConfig.SERVER.proximityChatRange.set(150);
        Start.chat(bob, "again");
        assertEquals(Collections.nCopies(4, List.of("<Bob> again")), seen());

        // As close in another dimension, Carol gets nothing.
        carol.f_19853_ = new Level();
        Start.chat(bob, "nether");
        // Puts Carol back in the shared level for later tests; her one line is the 'again' one.
        carol.f_19853_ = bob.f_19853_;
        assertEquals(1, carol.received.size());
    }

    @Test
    void consoleLinesAndEveryLineWithProximityChatOffReachEveryone() {
        server.m_6846_().broadcastChatMessage(new PlayerChatMessage(Component.m_237113_("restart")),
                server.createCommandSourceStack(), new ChatType.Bound(Component.m_237113_("Server")));
        // A player's line through the same overload, as /say sends it, stays in range.
        server.m_6846_().broadcastChatMessage(new PlayerChatMessage(Component.m_237113_("yo")),
                carol.createCommandSourceStack(), new ChatType.Bound(carol.m_7755_()));
        IxbeNiaConfig.SERVER.proximityChat.set(false);
        Start.chat(dave, "far");
        List<String> all = List.of("<Server> restart", "<Dave> far");
        // Carol's /say-style line stays within range 100: Bob is 150 away and Alice 200, so only
        // Carol gets it.
        assertEquals(List.of(all, all, List.of("<Server> restart", "<Carol> yo", "<Dave> far"), all), seen());
    }

    @Test
    void chatPreviewRequestsAreDropped() {
        new ServerGamePacketListenerImpl(bob).handleChatPreview(new ServerboundChatPreviewPacket("hi"));
        // No preview reply or any other line reaches Bob.
        assertTrue(bob.received.isEmpty());
    }

    @Test
    void aSyncReachesTheRendererInItsFieldOrderOnlyForTheClientPlayer() {
        syncAlice(true, false, true, false);
        assertEquals(Result.ALLOW, nametag(bob));
        // With the second field false, the tab list stays hidden; with the third true, join lines
        // get through.
        assertTrue(hidden(TAB));
        assertFalse(hidden(JOINED));
        assertTrue(hidden(DEATH));

        // This is sent to Bob while Alice is the client player, so the renderer keeps Alice's
        // state.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> bob), new SyncNametagPacket(false, true, false, true));
        assertEquals(Result.ALLOW, nametag(bob));
        assertTrue(hidden(TAB));
    }

    @Test
    void otherPlayersNametagsFollowBypassAndTheOwnKeepsTheDefault() {
        assertEquals(Result.DENY, nametag(bob));
        // The client's own player is left at DEFAULT, even with bypass off.
        assertEquals(Result.DEFAULT, nametag(alice));
        syncAlice(true, true, true, true);
        assertEquals(Result.ALLOW, nametag(bob));

        // With no client player, other players' nametags are still denied.
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals(Result.DENY, nametag(bob));
        IxbeNiaConfig.SERVER.ixbeNia.set(false);
        // With the mod off, the event is left untouched.
        assertEquals(Result.DEFAULT, nametag(bob));
    }

    @Test
    void onlyThePlayerListOverlayIsHiddenWithoutBypass() {
        assertTrue(hidden(TAB));
        // Another overlay, here the chat panel, is drawn.
        assertFalse(hidden(new NamedGuiOverlay(new ResourceLocation("minecraft", "chat_panel"))));
        syncAlice(true, true, true, true);
        assertFalse(hidden(TAB));

        syncAlice(false, false, false, false);
        IxbeNiaConfig.SERVER.hideTabList.set(false);
        // With hideTabList off, the list shows even without bypass.
        assertFalse(hidden(TAB));
    }

    @Test
    void joinLeaveAndDeathLinesAreHiddenWithoutBypass() {
        assertTrue(hidden(JOINED));
        assertTrue(hidden(Component.m_237110_("multiplayer.player.left", BOB)));
        assertTrue(hidden(DEATH));
        // A plain chat line and an advancement line are neither join, leave nor death lines, so
        // they show.
        assertFalse(hidden(Component.m_237113_("<Bob> hi")));
        assertFalse(hidden(Component.m_237110_("chat.type.advancement.task", BOB)));
        syncAlice(true, true, true, true);
        assertFalse(hidden(JOINED));
        assertFalse(hidden(DEATH));

        syncAlice(false, false, false, false);
        IxbeNiaConfig.SERVER.hideJoinLeave.set(false);
        IxbeNiaConfig.SERVER.hideDeathMessages.set(false);
        assertFalse(hidden(JOINED));
        assertFalse(hidden(DEATH));
    }

    @Test
    void clientSetupTurnsChatPreviewOffAndSavesIt() {
        Options options = Minecraft.m_91087_().f_91066_;
        // The options start at LIVE, so the test expects client setup, posted by Start.load, to
        // have set OFF and saved it.
        assertEquals(ChatPreviewStatus.OFF, options.m_231835_().m_231551_());
        assertEquals(Map.of("chatPreview", ChatPreviewStatus.OFF), options.saved);
    }
}
