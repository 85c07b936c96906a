/*
 * Adds a random number of DragonHide items to an ender dragon's drops, and only when
 * "soulbound.totem.enabled" is true. Other entity deaths, or a disabled setting, leave the drops
 * unchanged.
 */
package net.norvono.soulbound.listener;

import net.norvono.soulbound.Debug;
import net.norvono.soulbound.SoulboundPlugin;
import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EnderdragonDeathListener implements Listener {
    private final SoulboundPlugin plugin;

    public EnderdragonDeathListener(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (!plugin.getConfig().getBoolean("soulbound.totem.enabled")) {
            return;
        }
        if (event.getEntity().getType() != EntityType.ENDER_DRAGON) {
            return;
        }

        int itemDropAmount;
        double rand = Math.random();
        // Math.random gives a value in [0, 1). Below 0.1 drops 2 (10%), from 0.1 to below 0.5
        // drops 1 (40%), and 0.5 or above drops none (50%). For example, 0.3 gives 1.
        if (rand < 0.1) {
            itemDropAmount = 2;
        } else if (rand < 0.5) {
            itemDropAmount = 1;
        } else {
            itemDropAmount = 0;
        }
        Debug.log("Rand: " + rand + " | Amount: " + itemDropAmount, "chat");

        if (itemDropAmount > 0) {
            // The registered item is cloned so that setting the amount does not change the shared
            // template.
            ItemStack dropItem = RegisterCustomItems.DragonHide.clone();
            dropItem.setAmount(itemDropAmount);
            event.getDrops().add(dropItem);
        }
    }
}
