// Stand-in for Paper's API.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
