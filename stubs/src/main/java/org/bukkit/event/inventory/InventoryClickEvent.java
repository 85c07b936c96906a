// Stand-in for Paper's API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

/**
 * Lacks Bukkit's slot and click details.
 */
public class InventoryClickEvent extends InventoryEvent {
    public InventoryClickEvent(Inventory inventory) {
        super(inventory);
    }
}
