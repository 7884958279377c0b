// Host stand-in for Forge's ClientChatReceivedEvent: a chat line about to be shown; cancelled, it is not.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {

    private final Component message;

    /**
     * No setMessage here, unlike Forge, so a listener cannot change the line.
     */
    public ClientChatReceivedEvent(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }
}
