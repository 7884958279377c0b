// Host stand-in for Minecraft 1.19.2's chat-preview request from a client.
package net.minecraft.network.protocol.game;

public record ServerboundChatPreviewPacket(String query) {
}
