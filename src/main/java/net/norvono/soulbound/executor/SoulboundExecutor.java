/*
 * Decides which soulbound drops a dying player keeps, gives them back shortly after, and notes
 * this in the death message. Every drop whose item meta holds an integer under
 * SoulboundPlugin.SOULBOUND_KEY is removed from the drops, and a per-level configured chance
 * decides whether it goes into a keep list. A task scheduled one tick later adds the kept items to
 * the player's inventory. If at least one item was kept, a configured line may be appended to the
 * existing death message.
 */
package net.norvono.soulbound.executor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.norvono.soulbound.SoulboundPlugin;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class SoulboundExecutor {
    public static void CheckAndExecuteSoulbound(PlayerDeathEvent event, Plugin plugin) {
        Player player = event.getEntity();

        List<ItemStack> keepItems = new ArrayList<>();
        boolean keptAtLeastOne = false;
        Iterator<ItemStack> it = event.getDrops().iterator();
        while (it.hasNext()) {
            ItemStack item = it.next();
            if (item == null || !item.hasItemMeta()) continue;

            ItemMeta meta = item.getItemMeta();
            PersistentDataContainer container = meta.getPersistentDataContainer();

            if (container.has(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER)) {
                // The stored level picks the config key, so level 2 reads
                // "soulbound.enchantment.recovery-chance.level-2".
                int level = container.get(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER);

                // Chance roll (0–99, succeed if at or above configured threshold)
                int roll = (int) (Math.random() * 100);
                // The configured chance is a percentage turned into a lower bound for the roll.
                // For example, a chance of 30 gives minToKeep 70, so rolls 70 to 99 keep the item,
                // which is 30 of 100 values. A missing key reads as 0, giving minToKeep 100, which
                // no roll reaches.
                int minToKeep = 100 - plugin.getConfig().getInt("soulbound.enchantment.recovery-chance.level-" + level);
                if (roll >= minToKeep) {
                    keptAtLeastOne = true;
                    keepItems.add(item);
                }

                // Always remove the original item
                it.remove();
            }
        }

        // Give player items back 1 tick later
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The task uses the player and the keep list captured here, so the items are added one
            // tick after the event rather than during it.
            keepItems.forEach(item -> player.getInventory().addItem(item));
        }, 1L);

        // Nothing is appended when the event has no death message.
        if (keptAtLeastOne && event.deathMessage() != null) {
            String message = plugin.getConfig().getString("soulbound.enchantment.death-message.text");
            // The "enabled" setting alone controls whether the line is appended.
            boolean alwaysShow = plugin.getConfig().getBoolean("soulbound.enchantment.death-message.enabled");
            boolean italic = plugin.getConfig().getBoolean("soulbound.enchantment.death-message.italic");
            if (alwaysShow) {
                // Create the line from config
                Component appendedComponent = LegacyComponentSerializer.legacyAmpersand().deserialize(message);
                if (italic) {
                    appendedComponent = appendedComponent.decoration(TextDecoration.ITALIC, true);
                }
                // Append the new line to the death message
                Component newDeathMessage = event.deathMessage().append(appendedComponent);
                // Set the new death message
                event.deathMessage(newDeathMessage);
            }
        }
    }
}
