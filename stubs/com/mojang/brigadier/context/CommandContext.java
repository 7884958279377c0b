// Host stand-in for Brigadier's CommandContext.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

/**
 * Unlike Brigadier's, carries no arguments, input or nodes.
 */
public class CommandContext<S> {

    private final S source;
    private final Command<S> command;

    public CommandContext(S source, Command<S> command) {
        this.source = source;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    public Command<S> getCommand() {
        return command;
    }
}
