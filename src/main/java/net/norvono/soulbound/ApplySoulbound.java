/*
 * Marks an item with a soulbound level from 1 to 3 in its persistent data and appends three
 * config-driven lore lines. It returns false, leaving the item unchanged, for an out-of-range
 * level or an item already marked.
 */
package net.norvono.soulbound;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ApplySoulbound {

    public static boolean apply(SoulboundPlugin plugin, ItemStack item, int level) {
        if (level < 1 || level > 3) return false;

        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer data = meta.getPersistentDataContainer();

        // An existing mark of any level blocks the call, so a level can't be raised or replaced
        // this way.
        if (data.has(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER)) return false;

        data.set(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER, level);
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();

        // config dependent lore
        lore.add(color(plugin.getConfig().getString("soulbound.enchantment.lore.title").replace("{level}", toRoman(level))));
        lore.add(color(plugin.getConfig().getString("soulbound.enchantment.lore.line-1")));
        lore.add(color(plugin.getConfig().getString("soulbound.enchantment.lore.line-2")));

        meta.setLore(lore);
        // Edits to meta reach the item only once it is set back here.
        item.setItemMeta(meta);

        return true;
    }

    /**
     * Level 2 gives "II", which fills the {level} placeholder in the lore title.
     */
    private static String toRoman(int i) {
        return switch (i) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            default -> "";
        };
    }

    private static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
