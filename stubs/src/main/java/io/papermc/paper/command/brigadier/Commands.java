// Stand-in for Paper's API.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

public interface Commands {
    static LiteralArgumentBuilder<CommandSourceStack> literal(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /**
     * Returns nothing; Paper's register returns the labels it registered.
     */
    void register(LiteralCommandNode<CommandSourceStack> node);
}
