/*
 * Gives the sending player the registered reincarnation totem if they hold
 * soulbound.command.totem. Players without it get a red refusal, and non-player senders get a
 * player-only notice.
 */
package net.norvono.soulbound;

import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveTotem {

    public static void give(SoulboundPlugin plugin, CommandSender sender) {
        if (sender instanceof Player player) {
            if (player.hasPermission("soulbound.command.totem")) {
                player.give(RegisterCustomItems.ReincarnationTotem);
            } else player.sendMessage("§cYou don't have permission to do this.");
        } else sender.sendMessage("This command is player-only.");
    }
}
