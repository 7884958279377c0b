package com.ixbenia;

/**
 * Thread-safe flag marking whether the current chat message is final.
 */
public class ChatTracker {

    /**
     * Written by one thread and read by another; volatile makes each write visible to readers
     * without locking.
     */
    private static volatile boolean finalMessage = false;

    public static void setFinal(boolean value) {
        finalMessage = value;
    }

    public static boolean isFinal() {
        return finalMessage;
    }
}
