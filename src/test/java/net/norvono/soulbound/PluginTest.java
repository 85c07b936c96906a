/*
 * Before each test, builds a new Server over a fresh JUnit temporary folder, so config files,
 * recipes, messages and tasks never carry over between tests; helpers make a soulbound item with
 * the plug-in's own ApplySoulbound and read a player's latest message.
 */
package net.norvono.soulbound;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Enables the plug-in from target/classes on a stand-in server in a fresh folder, with Steve (an operator) online
abstract class PluginTest {
    @TempDir
    File folder;
    Server server;
    SoulboundPlugin plugin;
    final Player steve = new Player("Steve", true);

    @BeforeEach
    void enable() throws Exception {
        server = new Server(folder);
        server.players.add(steve);
        plugin = (SoulboundPlugin) server.load(new File("target/classes"));
    }

    ItemStack soulbound(Material type, int level) {
        ItemStack item = new ItemStack(type);
        ApplySoulbound.apply(plugin, item, level);
        return item;
    }

    String last(Player player) {
        // Throws when the player has had no message yet.
        return player.messages.get(player.messages.size() - 1);
    }
}
