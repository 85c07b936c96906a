// Stand-in for Paper's API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender, InventoryHolder {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private int level;

    public Player(String name, boolean op) {
        super(EntityType.PLAYER);
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    // An operator has every permission, anyone else none (no permission is declared)
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    // The item goes into the main hand; what was held moves to a free slot
    public void give(ItemStack... items) {
        for (ItemStack item : items) {
            ItemStack held = inventory.getItemInMainHand();
            inventory.setItemInMainHand(item);
            if (!held.getType().isAir()) inventory.addItem(held);
        }
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Returns the one max-health instance whatever attribute is asked for; Paper gives each
        // attribute its own instance, or null when the player lacks it.
        return maxHealth;
    }
}
