package net.norvono.soulbound;

import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GiveTotem {

    public static void give(SoulboundPlugin plugin, CommandSender sender) {
        if (sender instanceof Player sndr) {
            if (sndr.hasPermission("soulbound.command.totem")) {
                sndr.give(RegisterCustomItems.ReincarnationTotem);
            } else sndr.sendMessage("§cYou don't have permission to do this.");
        } else sender.sendMessage("This command is player-only.");
    }
}
