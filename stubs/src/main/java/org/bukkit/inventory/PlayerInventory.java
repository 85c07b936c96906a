// Stand-in for Paper's API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;

// Slot 0 is the main hand; the off hand comes last in getContents()
public class PlayerInventory extends Inventory {
    private ItemStack offHand;

    public PlayerInventory(Player holder) {
        // Bukkit's player inventory also has four armour slots, and its main hand follows the
        // selected hotbar slot instead of fixed slot 0.
        super(holder, 36);
    }

    public ItemStack getItemInMainHand() {
        return contents[0] == null ? new ItemStack(Material.AIR) : contents[0];
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }

    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = copy(item);
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] all = Arrays.copyOf(contents, contents.length + 1);
        all[contents.length] = offHand;
        return all;
    }

    @Override
    public void clear() {
        super.clear();
        offHand = null;
    }
}
