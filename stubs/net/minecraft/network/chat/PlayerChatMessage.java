// Host stand-in for Minecraft's PlayerChatMessage, without signatures.
package net.minecraft.network.chat;

public record PlayerChatMessage(Component content) {

    /** serverContent */
    public Component m_237220_() {
        return content;
    }
}
