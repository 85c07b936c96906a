/*
 * Runs the soulbound command, typed as soulbound or its alias sb, through Server.dispatch as
 * Steve, as non-operator Alex and as the console, and checks chat replies, console messages and
 * the item in the main hand. Each test gets a fresh server, folder and plug-in from PluginTest, so
 * consoleMessages starts empty and index 0 is the first reply of that test.
 */
package net.norvono.soulbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {
    @Test
    void enableSavesConfigRegistersRecipeAndStartsMetricsOptedOut() throws Exception {
        assertTrue(new File(folder, "plugins/Soulbound/config.yml").isFile());
        assertTrue(server.getRecipe(new NamespacedKey("soulbound", "reincarnationtotemrecipe")) != null);
        // Server.load writes only enabled: false to this file before onEnable, so serverUuid has
        // to be added while the plug-in enables, and the opt-out must survive that.
        String bStats = Files.readString(new File(folder, "plugins/bStats/config.yml").toPath());
        assertTrue(bStats.contains("enabled: false") && bStats.contains("serverUuid"), bStats);
    }

    @Test
    void applyMarksTheHeldItemWithLoreFromTheConfig() {
        // Steve's hand starts empty, so this first apply is refused.
        server.dispatch(steve, "soulbound apply 2");
        assertEquals("§cYou have to have an item in your hand.", last(steve));

        steve.give(new ItemStack(Material.DIAMOND_SWORD));
        server.dispatch(steve, "soulbound apply 2");
        assertEquals("§aSoulbound II applied!", last(steve));
        // A second apply on the already marked sword, through sb and at level 1, must fail and
        // leave level 2 in place.
        server.dispatch(steve, "sb apply 1");
        assertEquals("§cFailed to apply soulbound.", last(steve));

        ItemStack sword = steve.getInventory().getItemInMainHand();
        assertEquals(2, sword.getItemMeta().getPersistentDataContainer().get(SoulboundPlugin.SOULBOUND_KEY, PersistentDataType.INTEGER));
        // Lore follows the config template that the reload test edits, &5Soulbound {level}, with
        // the level in Roman numerals and the & codes turned into § codes.
        assertEquals(List.of("§5Soulbound II", "§7This item stays with you", "§7when you die."), sword.getItemMeta().getLore());

        server.dispatch(server.console, "sb apply 3");
        server.dispatch(server.console, "soulbound apply 1");
        assertEquals(List.of("This command is player-only.", "This command is player-only."), server.consoleMessages);

        // Alex is no operator, so the test Player grants him no permission, and neither command
        // form may mark his sword.
        Player alex = new Player("Alex", false);
        alex.give(new ItemStack(Material.DIAMOND_SWORD));
        server.dispatch(alex, "soulbound apply 1");
        server.dispatch(alex, "sb apply 1");
        assertEquals(new ItemStack(Material.DIAMOND_SWORD), alex.getInventory().getItemInMainHand());
    }

    @Test
    void totemGoesOnlyToPlayersWithThePermission() {
        server.dispatch(steve, "soulbound totem");
        assertEquals(RegisterCustomItems.ReincarnationTotem, steve.getInventory().getItemInMainHand());

        Player alex = new Player("Alex", false);
        server.dispatch(alex, "sb totem");
        assertEquals("§cYou don't have permission to do this.", last(alex));
        assertTrue(alex.getInventory().getItemInMainHand().getType().isAir());

        server.dispatch(server.console, "soulbound totem");
        assertEquals("This command is player-only.", server.consoleMessages.get(0));
    }

    @Test
    void reloadReadsTheChangedConfigFile() throws Exception {
        File config = new File(folder, "plugins/Soulbound/config.yml");
        // Only the file on disk changes here, so the new template can reach new items only through
        // the reload command.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("&5Soulbound {level}", "&6Bound {level}"));
        server.dispatch(server.console, "soulbound reload");
        assertEquals("§aConfig reloaded!", server.consoleMessages.get(0));

        assertEquals("§6Bound III", soulbound(Material.DIAMOND_SWORD, 3).getItemMeta().getLore().get(0));
    }
}
