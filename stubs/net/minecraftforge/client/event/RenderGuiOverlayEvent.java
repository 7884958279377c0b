// Host stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {

    private final NamedGuiOverlay overlay;

    RenderGuiOverlayEvent(NamedGuiOverlay overlay) {
        this.overlay = overlay;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    /** Before the overlay is drawn; cancelled, it is not drawn. */
    public static class Pre extends RenderGuiOverlayEvent {

        public Pre(NamedGuiOverlay overlay) {
            super(overlay);
        }
    }
}
