/*
 * Cancels the resurrection of a player holding a reincarnation totem in either hand, so a vanilla
 * totem does not save them and the death goes ahead.
 */
package net.norvono.soulbound.listener;

import net.norvono.soulbound.SoulboundPlugin;
import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.inventory.ItemStack;

public class TotemPopListener implements Listener {
    private final SoulboundPlugin plugin;

    public TotemPopListener(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * LOWEST priority runs before other handlers, which then see the event already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onResurrect(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack offhand = player.getInventory().getItemInOffHand();
        ItemStack mainhand = player.getInventory().getItemInMainHand();
        // Either hand counts, whichever hand the resurrecting totem is in.
        if (RegisterCustomItems.isReincarnationTotem(plugin, offhand) || RegisterCustomItems.isReincarnationTotem(plugin, mainhand)) {
            event.setCancelled(true);
        }
    }
}
