package net.norvono.soulbound;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/**
 * Recomputes a holder's max health from the soulbound levels found in the clicked inventory.
 */
public class onInventoryEvent implements Listener {
    
    @EventHandler
    public void onInventory(InventoryClickEvent event) {
        Inventory inv = event.getInventory();
        int totalSoulbound = 0;

        // count for total souls, taking into account the possibility of multiples of the exact same item
        for (ItemStack item : inv.getContents()) {
            // Empty slots come back as null.
            if (item == null) continue;
                
            if (item.getItemMeta().getPersistentDataContainer().has(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER)) { // check item key
                // Weighted by stack size and level: a stack of 2 items at level 3 adds 6.
                totalSoulbound += item.getAmount() * item.getItemMeta().getPersistentDataContainer().get(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER);

            }
        }
        
    // if total SB is less than 3, set players max hp accordingly (3 SB has no impact)
    if (totalSoulbound < 3) {
        
            // only player inventories affect max health
            if (!(event.getInventory().getHolder() instanceof Player p)) return;
            // Starts from the attribute's default rather than its current base, so repeated clicks
            // do not compound.
            double currentMax = p.getAttribute(Attribute.MAX_HEALTH).getDefaultValue();

            // since soulbound 3 has no impact, 3 is subtracted from the total
            if (currentMax - ((totalSoulbound - 3) * 2) < 1) { p.getAttribute(Attribute.MAX_HEALTH).setBaseValue(1); } 
            else {
                p.getAttribute(Attribute.MAX_HEALTH).setBaseValue(currentMax - ((totalSoulbound - 3) * 2));

            }
        }
    }
}
