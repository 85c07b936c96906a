package net.norvono.soulbound.listener;

import net.norvono.soulbound.SoulboundPlugin;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class TotemPopListener implements Listener {
    private final SoulboundPlugin plugin;

    public TotemPopListener(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onResurrect(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack offhand = player.getInventory().getItemInOffHand();
        ItemStack mainhand = player.getInventory().getItemInMainHand();
        NamespacedKey key = new NamespacedKey(plugin, "totem_of_reincarnation");
        if ((offhand != null && offhand.hasItemMeta()
                && offhand.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.BYTE))
                || (mainhand != null && mainhand.hasItemMeta()
                && mainhand.getItemMeta().getPersistentDataContainer().has(key, PersistentDataType.BYTE))) {
            event.setCancelled(true);
        }
    }
}
