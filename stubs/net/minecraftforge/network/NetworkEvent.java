// Host stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

public class NetworkEvent {

    public static class Context {

        /** Packets are handled on one thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * Ignored here; Forge records the flag.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
