/*
 * Rolls a chance to add a soulbound level to an item enchanted at a table, gated by a config flag.
 * The roll is compared against three configured level chances, each raised by a bonus when soul
 * sand sits under the table. Each level also needs the enchanter to have that level's extra XP on
 * top of the table's cost. The chosen level's extra XP is added to the cost before
 * ApplySoulbound.apply receives the item.
 */
package net.norvono.soulbound.listener;

import java.util.Map;

import net.norvono.soulbound.ApplySoulbound;
import net.norvono.soulbound.Debug;
import net.norvono.soulbound.SoulboundPlugin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnchantListener implements Listener {

    private final SoulboundPlugin plugin;

    public EnchantListener(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEnchant(EnchantItemEvent event) {
        if (!plugin.getConfig().getBoolean("soulbound.enchantment.enabled")) {
            return;
        }

        ItemStack item = event.getItem();
        Debug.log("block" + event.getEnchantBlock(), "chat");

        ItemMeta meta = item.getItemMeta();

        Map<Enchantment, Integer> enchants = meta.getEnchants();

        boolean alreadyHasMending = enchants.containsKey(Enchantment.MENDING);

        // Items with Mending plus any other enchantment are skipped; bare Mending or no Mending
        // continues.
        if (alreadyHasMending && enchants.size() > 1) {
            return;
        }

        // Captured before the cost is raised; only the debug messages use it.
        int xp = event.getExpLevelCost();
        // A whole number from 0 to 99.
        int random = (int) (Math.random() * 100);
        int level1chance = plugin.getConfig().getInt("soulbound.enchantment.enchant-table.chances.level-1");
        int level2chance = plugin.getConfig().getInt("soulbound.enchantment.enchant-table.chances.level-2");
        int level3chance = plugin.getConfig().getInt("soulbound.enchantment.enchant-table.chances.level-3");
        int level = 0;

        Block enchantTable = event.getEnchantBlock();
        // The block directly below the table.
        Block soulsandBlock = enchantTable.getLocation().add(0, -1, 0).getBlock();
        if (soulsandBlock.getType() == Material.SOUL_SAND) {
            // Add extra soul sand chances to chances
            int bonus = plugin.getConfig().getInt("soulbound.enchantment.enchant-table.soulsandbonus");
            level1chance += bonus;
            level2chance += bonus;
            level3chance += bonus;
        }

        // The first level whose chance and XP requirement are met is applied
        if (random < level1chance + level2chance + level3chance
                && event.getEnchanter().getLevel()
                >= plugin.getConfig().getInt("soulbound.enchantment.enchant-table.min-xp.level-1") + event.getExpLevelCost()
        ) {
            // The thresholds are cumulative and level 1 is tried first with the widest one, so
            // levels 2 and 3 are reached only when the level 1 XP requirement fails. With chances
            // 5, 3 and 2 and no soul sand, a roll of 7 is under 10 and gives level 1 if XP allows;
            // a soul sand bonus of 5 raises that first threshold to 25.
            level = 1;
            Debug.log("Level 1 Soulbound applied with " + xp + " XP cost and random chance " + random, "chat");
        } else if (random < level2chance + level3chance
                && event.getEnchanter().getLevel()
                >= plugin.getConfig().getInt("soulbound.enchantment.enchant-table.min-xp.level-2") + event.getExpLevelCost()
        ) {
            level = 2;
            Debug.log("Level 2 Soulbound applied with " + xp + " XP cost and random chance " + random, "chat");
        } else if (random < level3chance
                && event.getEnchanter().getLevel()
                >= plugin.getConfig().getInt("soulbound.enchantment.enchant-table.min-xp.level-3") + event.getExpLevelCost()
                ) {
            level = 3;
            Debug.log("Level 3 Soulbound applied with " + xp + " XP cost and random chance " + random, "chat");
        }

        // With no level chosen, the item and the XP cost are left unchanged.
        if (level == 0) {
            return;
        }

        // Add the extra XP cost of the applied soulbound level
        event.setExpLevelCost(event.getExpLevelCost() + plugin.getConfig().getInt("soulbound.enchantment.enchant-table.min-xp.level-" + level));

        ApplySoulbound.apply(plugin, item, level);
    }
}
