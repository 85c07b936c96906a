/*
 * On a player death, when the config flag allows, consumes a reincarnation totem held in either
 * hand and returns the player's remaining drops to their inventory one tick later instead of
 * letting them fall.
 */
package net.norvono.soulbound.executor;

import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class ReincarnationTotemExecutor {
    public static void CheckAndExecuteReincarnationTotem(PlayerDeathEvent event, Plugin plugin) {
        if (!(plugin.getConfig().getBoolean("soulbound.totem.enabled"))) {
            return;
        }
        Player player = event.getEntity();
        // Prefers the main hand; if it is not a totem, the off-hand stack is taken and tested
        // below.
        ItemStack totem = RegisterCustomItems.isReincarnationTotem(plugin, player.getInventory().getItemInMainHand())
                ? player.getInventory().getItemInMainHand() : player.getInventory().getItemInOffHand();

        // Check if player has the totem of reincarnation in its main hand or offhand
        if (RegisterCustomItems.isReincarnationTotem(plugin, totem)) {
            // Compared by equals, so the main hand is cleared whenever it holds a stack equal to
            // the chosen one.
            if (player.getInventory().getItemInMainHand().equals(totem)) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
            } else {
                player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
            }

            event.getDrops().remove(totem);
            // Drops are copied out before the list is cleared, so the scheduled task still has
            // them afterwards.
            ItemStack[] itemsToKeep= event.getDrops().toArray(new ItemStack[0]);
            event.getDrops().clear();
            // Give player items back 1 tick later
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                for (ItemStack item : itemsToKeep) {
                    player.getInventory().addItem(item);
                }
            }, 1L);
        }
    }
}
