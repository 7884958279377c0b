// Host stand-in for Minecraft's ChatType.
package net.minecraft.network.chat;

public class ChatType {

    /** A chat type bound to the sender's name. */
    public record Bound(Component name) {

        /** decorate: the game's chat line "<name> content" */
        public Component m_240977_(Component content) {
            return Component.m_237113_("<").m_7220_(name).m_130946_("> ").m_7220_(content);
        }
    }
}
