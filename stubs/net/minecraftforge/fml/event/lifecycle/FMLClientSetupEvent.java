// Host stand-in for Forge's FMLClientSetupEvent.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {

    /** Setup here runs on one thread, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
