// Host stand-in for Minecraft's client Options.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class Options {

    private final OptionInstance<ChatPreviewStatus> chatPreview = new OptionInstance<>(ChatPreviewStatus.LIVE);
    /** What the last save wrote, option by option. */
    public final Map<String, Object> saved = new HashMap<>();

    /** chatPreview */
    public OptionInstance<ChatPreviewStatus> m_231835_() {
        return chatPreview;
    }

    /** save */
    public void m_92169_() {
        // Only chatPreview is saved, and only in memory, whereas the game writes every option to
        // its file.
        saved.put("chatPreview", chatPreview.m_231551_());
    }
}
