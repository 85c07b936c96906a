/*
 * Sends each player death first to the soulbound handling and then to the reincarnation totem
 * handling, in that order. Both receive the event and the plugin given to the constructor.
 */
package net.norvono.soulbound.listener;

import net.norvono.soulbound.SoulboundPlugin;
import net.norvono.soulbound.executor.ReincarnationTotemExecutor;
import net.norvono.soulbound.executor.SoulboundExecutor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener implements Listener {

    private final SoulboundPlugin plugin;

    public DeathListener(SoulboundPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        SoulboundExecutor.CheckAndExecuteSoulbound(event, plugin);
        ReincarnationTotemExecutor.CheckAndExecuteReincarnationTotem(event, plugin);
    }
}
