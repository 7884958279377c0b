// Host stand-in for Brigadier's CommandDispatcher: a tree of literal words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Follows the literal words as far as the source may go. */
    public ParseResults<S> parse(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            LiteralArgumentBuilder<S> next = node.child(word, source);
            // Words past the deepest match are dropped and that node still runs, whereas Brigadier
            // rejects leftover input.
            if (next == null) break;
            node = next;
        }
        return new ParseResults<>(new CommandContext<>(source, node.getCommand()), new StringReader(input));
    }

    /** Runs the command of the deepest node matched. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandContext<S> context = parse.getContext();
        if (context.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return context.getCommand().run(context);
    }
}
