/*
 * Builds the Brigadier tree for /sb: reload rereads the plugin config, totem hands off to
 * GiveTotem, and apply with a literal 1, 2 or 3 marks the item in the sender's main hand through
 * ApplySoulbound. Only the builder is produced here; registration happens outside this class. The
 * three apply branches differ only in the level passed and the numeral in the success message.
 * Every branch returns SINGLE_SUCCESS whatever the outcome.
 */
package net.norvono.soulbound;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SBCommands {
    /**
     * Held so the command handlers can reach the config and pass the plugin on to ApplySoulbound
     * and GiveTotem.
     */
    private final SoulboundPlugin plugin;

    public SBCommands(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    public LiteralArgumentBuilder<CommandSourceStack> buildCommands() {
        // The permission predicate sits on the apply node, so it gates all three level literals at
        // once; senders without soulbound.command.apply can't use the subtree.
        LiteralArgumentBuilder<CommandSourceStack> ApplyCommand = Commands.literal("apply")
                .requires(source -> source.getSender().hasPermission("soulbound.command.apply"))
                .then(Commands.literal("1").executes(ctx -> {
                    final CommandSourceStack source = ctx.getSource();
                    final CommandSender sender = source.getSender();
                    if (sender instanceof Player player) { // if player
                        final ItemStack item = player.getInventory().getItemInMainHand();

                        // Air is rejected up front, so ApplySoulbound is never called with an
                        // empty hand.
                        if (item.getType().isAir()) { // if the hand is empty
                            player.sendMessage("§cYou have to have an item in your hand.");

                            return Command.SINGLE_SUCCESS;
                        }
                        // With the level fixed at 1, false here means the item already carries a
                        // soulbound mark.
                        boolean success = ApplySoulbound.apply(this.plugin, item, 1);

                        if (success) {
                            player.sendMessage("§aSoulbound I applied!");
                        } else player.sendMessage("§cFailed to apply soulbound.");
                        return Command.SINGLE_SUCCESS;
                    } else source.getSender().sendMessage("This command is player-only.");
                    // Reached only by non-player senders, and the result is still SINGLE_SUCCESS.
                    return Command.SINGLE_SUCCESS;
                }))
                .then(Commands.literal("2").executes(ctx -> {
                    final CommandSourceStack source = ctx.getSource();
                    final CommandSender sender = source.getSender();
                    if (sender instanceof Player player) { // if player
                        final ItemStack item = player.getInventory().getItemInMainHand();

                        if (item.getType().isAir()) {
                            player.sendMessage("§cYou have to have an item in your hand.");

                            return Command.SINGLE_SUCCESS;
                        }
                        boolean success = ApplySoulbound.apply(this.plugin, item, 2);

                        if (success) {
                            player.sendMessage("§aSoulbound II applied!");
                        } else player.sendMessage("§cFailed to apply soulbound.");
                        return Command.SINGLE_SUCCESS;
                    } else source.getSender().sendMessage("This command is player-only.");
                    return Command.SINGLE_SUCCESS;
                }))
                .then(Commands.literal("3").executes(ctx -> {
                    final CommandSourceStack source = ctx.getSource();
                    final CommandSender sender = source.getSender();
                    if (sender instanceof Player player) {
                        final ItemStack item = player.getInventory().getItemInMainHand();

                        if (item.getType().isAir()) {
                          player.sendMessage("§cYou have to have an item in your hand.");

                          return Command.SINGLE_SUCCESS;
                        }
                        boolean success = ApplySoulbound.apply(this.plugin, item, 3);

                        if (success) {
                            player.sendMessage("§aSoulbound III applied!");
                        } else player.sendMessage("§cFailed to apply soulbound.");
                        return Command.SINGLE_SUCCESS;
                    } else source.getSender().sendMessage("This command is player-only.");
                    return Command.SINGLE_SUCCESS;
                }));

        // Root literal for /sb; each then call below attaches one child: reload, totem and the
        // apply subtree.
        LiteralArgumentBuilder<CommandSourceStack> RootCommand = Commands.literal("sb");

        // Reloading the config means later apply calls pick up new lore text at once, since
        // ApplySoulbound reads it on each call.
        RootCommand.then(Commands.literal("reload").executes(ctx -> { plugin.reloadConfig();
            ctx.getSource().getSender().sendMessage("§aConfig reloaded!");
            ctx.getSource().getSender().sendMessage("§aKnow restarting the server is reccomended");
            return Command.SINGLE_SUCCESS;
        }));

        RootCommand.then(Commands.literal("totem").executes(ctx -> {
            final CommandSourceStack source = ctx.getSource();
            // The permission and player checks happen inside GiveTotem, so this branch always
            // reports success.
            GiveTotem.give(this.plugin, source.getSender());
            return Command.SINGLE_SUCCESS;
        }));

        RootCommand.then(ApplyCommand);
        return RootCommand;
    }
}
