// Stand-in for Paper's API.
package org.bukkit.event.enchantment;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, this stub is not cancellable, extends Event rather than InventoryEvent,
 * and has no enchantment map.
 */
public class EnchantItemEvent extends Event {
    private final Player enchanter;
    private final Block table;
    private final ItemStack item;
    private int levelCost;

    public EnchantItemEvent(Player enchanter, Block table, ItemStack item, int levelCost) {
        this.enchanter = enchanter;
        this.table = table;
        this.item = item;
        this.levelCost = levelCost;
    }

    public Player getEnchanter() {
        return enchanter;
    }

    public Block getEnchantBlock() {
        return table;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getExpLevelCost() {
        return levelCost;
    }

    public void setExpLevelCost(int levelCost) {
        this.levelCost = levelCost;
    }
}
