// Stand-in for Paper's API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    protected final ItemStack[] contents;
    private final InventoryHolder holder;

    public Inventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = copy(item);
    }

    // Each item is stored as a copy in the first free slot
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            // Unlike Bukkit, items never merge into matching stacks, and an item with no free slot
            // is dropped instead of being returned as left over.
            int free = Arrays.asList(contents).indexOf(null);
            if (free >= 0) setItem(free, item);
        }
    }

    public void clear() {
        Arrays.fill(contents, null);
    }

    protected static ItemStack copy(ItemStack item) {
        return item == null || item.getType().isAir() ? null : item.clone();
    }
}
