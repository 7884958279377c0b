// Host stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    /** options */
    public final Options f_91066_ = new Options();
    /** player: the client's own player, null until the host sets it. */
    public LocalPlayer f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
