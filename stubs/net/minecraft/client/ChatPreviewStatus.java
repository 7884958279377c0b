// Host stand-in for Minecraft 1.19.2's chat-preview option values.
package net.minecraft.client;

public enum ChatPreviewStatus {
    OFF, LIVE, CONFIRM
}
