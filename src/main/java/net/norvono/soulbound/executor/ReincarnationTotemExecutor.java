package net.norvono.soulbound.executor;

import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class ReincarnationTotemExecutor {
    public static void CheckAndExecuteReincarnationTotem(PlayerDeathEvent event, Plugin plugin) {
        if (!(plugin.getConfig().getBoolean("soulbound.totem.enabled"))) {
            return;
        }
        Player player = event.getEntity();
        NamespacedKey key = new NamespacedKey(plugin, "totem_of_reincarnation");
        Predicate<ItemStack> isTotem = item -> item.hasItemMeta() && item.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.BYTE);
        ItemStack totem = isTotem.test(player.getInventory().getItemInMainHand())
                ? player.getInventory().getItemInMainHand() : player.getInventory().getItemInOffHand();

        // Check if player has the totem of reincarnation in its main hand or offhand
        if (isTotem.test(totem)) {
            if (player.getInventory().getItemInMainHand().equals(totem)) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
            } else {
                player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
            }

            event.getDrops().remove(totem);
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
