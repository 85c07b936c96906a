/*
 * Fires Bukkit events through the server's plugin manager, or uses Server.kill and tick, and
 * checks how the plug-in's listeners change XP costs, lore, drops, death messages, inventories and
 * max health. Settings are changed in memory with plugin.getConfig().set before the action they
 * steer. Items kept at death vanish with the inventory and come back only after a tick runs
 * scheduled tasks, so several tests check both before and after server.tick.
 */
package net.norvono.soulbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.norvono.soulbound.custom.RegisterCustomItems;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class EventsTest extends PluginTest {
    /**
     * Every key given here is prefixed, so set("enabled", false) writes
     * soulbound.enchantment.enabled; keys outside that section, as in the totem and debug tests,
     * are set directly.
     */
    private void set(String path, Object value) {
        plugin.getConfig().set("soulbound.enchantment." + path, value);
    }

    /**
     * Empty slots are null and are filtered out, so an empty inventory equals List.of().
     */
    private List<ItemStack> inventory() {
        return Arrays.stream(steve.getInventory().getContents()).filter(Objects::nonNull).toList();
    }

    // Enchants a sword on a table at 0 64 0, soul sand under it or not; returns the event's XP cost, or -1 if no soulbound
    private int enchant(boolean soulSand, int xp, Enchantment... enchantments) {
        // A new World on each call, so soul sand set by an earlier call never remains; blocks
        // never set read as AIR.
        World world = new World();
        if (soulSand) world.setType(0, 63, 0, Material.SOUL_SAND);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        for (Enchantment enchantment : enchantments) meta.addEnchant(enchantment, 1, true);
        sword.setItemMeta(meta);
        steve.setLevel(xp);
        // The expected results are 3 plus a level's cost, so the event starts at an XP cost of 3
        // and the returned value minus 3 is what soulbound added.
        EnchantItemEvent event = new EnchantItemEvent(steve, world.getBlockAt(0, 64, 0), sword, 3);
        server.getPluginManager().callEvent(event);
        // The sword starts without lore, so lore present means soulbound was added; otherwise -1
        // is returned whatever the cost.
        return sword.getItemMeta().hasLore() ? event.getExpLevelCost() : -1;
    }

    @Test
    void enchantingAddsSoulboundAndItsXpCost() {
        set("enchant-table.chances.level-1", 0);
        set("enchant-table.chances.level-2", 0);
        set("enchant-table.chances.level-3", 0);
        set("enchant-table.soulsandbonus", 100);
        // Every level's chance is 0, so only the soul-sand bonus of 100 can add soulbound, and it
        // adds 5 levels to the cost of 3.
        assertEquals(3 + 5, enchant(true, 30));
        // Without soul sand at 0 63 0 the bonus is absent and nothing is added.
        assertEquals(-1, enchant(false, 30));
    }

    @Test
    void enchantingTakesTheFirstLevelWhoseChanceAndXpAreMet() {
        set("enchant-table.chances.level-2", 100);
        set("enchant-table.min-xp.level-1", 50);
        // At 30 XP level 1 fails its min-xp of 50, so level 2 at 100% is taken and adds 10; at 12
        // XP nothing is added at all.
        assertEquals(3 + 10, enchant(false, 30));
        assertEquals(-1, enchant(false, 12));
        set("enchant-table.chances.level-1", 100);
        // With level 1 also at 100% and 60 XP meeting its 50, level 1 is taken first and adds 50;
        // this sword carries Mending.
        assertEquals(3 + 50, enchant(false, 60, Enchantment.MENDING));
        // The same case with Sharpness added gives no soulbound, so the sword's other enchantments
        // can block it.
        assertEquals(-1, enchant(false, 60, Enchantment.MENDING, Enchantment.SHARPNESS));
        set("enabled", false);
        // With soulbound.enchantment.enabled false nothing is added, even though 60 XP meets both
        // levels at 100%.
        assertEquals(-1, enchant(false, 60));
    }

    @Test
    void soulboundItemsComeBackOneTickAfterDeath() {
        set("recovery-chance.level-2", 100);
        // give leaves the sword in the main hand and moves the pickaxe to a free slot.
        steve.give(new ItemStack(Material.DIAMOND_PICKAXE), soulbound(Material.DIAMOND_SWORD, 2));
        // Server.kill clears the inventory after the death event, so both items are gone at once.
        server.kill(steve);
        assertEquals(List.of(), inventory());
        // The death message gains a grey italic suffix when items are kept; Server.kill broadcasts
        // it, so Steve receives it too.
        assertEquals("Steve died§7§o (their soul kept some items)", last(steve));
        server.tick();
        // After one tick only the level-2 sword, whose chance is 100%, is back; the pickaxe stays
        // lost.
        assertEquals(List.of(soulbound(Material.DIAMOND_SWORD, 2)), inventory());
    }

    private PlayerDeathEvent die(ItemStack... drops) {
        // The drop list must be mutable, since the plug-in takes soulbound items out of it.
        PlayerDeathEvent event = new PlayerDeathEvent(steve, new ArrayList<>(List.of(drops)), Component.text("Steve died"));
        server.getPluginManager().callEvent(event);
        // The tick runs any scheduled give-back before the caller inspects the inventory.
        server.tick();
        return event;
    }

    private String message(PlayerDeathEvent event) {
        return LegacyComponentSerializer.legacySection().serialize(event.deathMessage());
    }

    @Test
    void lostSoulboundItemsAndTheDeathMessageFollowTheConfig() {
        set("recovery-chance.level-1", 0);
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        PlayerDeathEvent lost = die(soulbound(Material.DIAMOND_SWORD, 1), pickaxe);
        // With a 0% chance the level-1 sword is neither dropped nor returned, and the message
        // stays plain.
        assertEquals(List.of(pickaxe), lost.getDrops());
        // die() fires the event directly and never clears the inventory, so an empty inventory
        // here means nothing was given back.
        assertEquals(List.of(), inventory());
        assertEquals("Steve died", message(lost));

        set("death-message.italic", false);
        // With italic off only §7 comes before the suffix; the level-3 sword is kept under this
        // test's unchanged level-3 chance.
        assertEquals("Steve died§7 (their soul kept some items)", message(die(soulbound(Material.DIAMOND_SWORD, 3))));
        set("death-message.enabled", false);
        assertEquals("Steve died", message(die(soulbound(Material.DIAMOND_SWORD, 3))));
    }

    @Test
    void reincarnationTotemKeepsEveryOtherItemAndIsUsedUp() {
        steve.give(new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND_PICKAXE));
        server.dispatch(steve, "soulbound totem");
        server.kill(steve);
        assertEquals(List.of(), inventory());
        server.tick();
        // Both tools come back in their order, while the reincarnation totem is used up and does
        // not return.
        assertEquals(List.of(new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND_PICKAXE)), inventory());

        // renamed in an anvil, in the off hand
        ItemStack renamed = RegisterCustomItems.ReincarnationTotem.clone();
        ItemMeta meta = renamed.getItemMeta();
        meta.setDisplayName("Totem");
        renamed.setItemMeta(meta);
        // Its meta no longer equals the registered totem's, yet this off-hand copy must still keep
        // every item.
        steve.getInventory().setItemInOffHand(renamed);
        server.kill(steve);
        server.tick();
        assertEquals(List.of(new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND_PICKAXE)), inventory());
    }

    private boolean resurrects(ItemStack mainHand, ItemStack offHand) {
        steve.getInventory().setItemInMainHand(mainHand);
        steve.getInventory().setItemInOffHand(offHand);
        EntityResurrectEvent event = new EntityResurrectEvent(steve);
        server.getPluginManager().callEvent(event);
        // True when no listener cancelled the resurrection.
        return !event.isCancelled();
    }

    @Test
    void onlyAPlainTotemOfUndyingResurrects() {
        assertTrue(resurrects(new ItemStack(Material.TOTEM_OF_UNDYING), null));
        // The reincarnation totem must never resurrect, in either hand, so the death and its
        // give-back go ahead.
        assertFalse(resurrects(RegisterCustomItems.ReincarnationTotem, null));
        assertFalse(resurrects(null, RegisterCustomItems.ReincarnationTotem));
    }

    private List<ItemStack> deathDrops(EntityType type) {
        // A new entity on each call, with an empty mutable drop list for the listener to add to.
        EntityDeathEvent event = new EntityDeathEvent(new Entity(type), new ArrayList<>());
        server.getPluginManager().callEvent(event);
        return event.getDrops();
    }

    @Test
    void theDragonDropsOneOrTwoDragonHide() {
        List<Integer> amounts = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            // The inner loop allows kills that add no drop; only the drops present are checked,
            // each for DragonHide's meta and its amount.
            for (ItemStack drop : deathDrops(EntityType.ENDER_DRAGON)) {
                assertEquals(RegisterCustomItems.DragonHide.getItemMeta(), drop.getItemMeta());
                amounts.add(drop.getAmount());
            }
        }
        // Three hundred kills make it very likely that both amounts turn up, which the test
        // requires alongside no other amount.
        assertTrue(amounts.contains(1) && amounts.contains(2) && amounts.stream().allMatch(a -> a == 1 || a == 2), amounts.toString());

        // Zombies never drop hide, and turning soulbound.totem.enabled off stops the dragon's drop
        // as well.
        for (int i = 0; i < 50; i++) assertEquals(List.of(), deathDrops(EntityType.ZOMBIE));
        plugin.getConfig().set("soulbound.totem.enabled", false);
        for (int i = 0; i < 50; i++) assertEquals(List.of(), deathDrops(EntityType.ENDER_DRAGON));
    }

    @Test
    void theRecipeTurnsATotemOfUndyingInDragonHideIntoTheReincarnationTotem() {
        ShapedRecipe recipe = server.getRecipe(new org.bukkit.NamespacedKey("soulbound", "reincarnationtotemrecipe"));
        // Eight dragon hides ring a Totem of Undying in the middle.
        assertEquals(List.of("PPP", "PTP", "PPP"), List.of(recipe.getShape()));
        assertEquals(Map.of('P', RegisterCustomItems.DragonHide, 'T', new ItemStack(Material.TOTEM_OF_UNDYING)), recipe.getIngredientMap());
        assertEquals(RegisterCustomItems.ReincarnationTotem, recipe.getResult());
    }

    @Test
    void debugBroadcastsOnlyWhenEnabled() {
        deathDrops(EntityType.ENDER_DRAGON);
        // With debug off, the dragon's death sends Steve nothing.
        assertEquals(List.of(), steve.messages);
        plugin.getConfig().set("debug", true);
        deathDrops(EntityType.ENDER_DRAGON);
        // Steve is the only online player, so a broadcast line ends up last in his messages.
        assertTrue(last(steve).startsWith("Rand: "), steve.messages.toString());
    }

    @Test
    void soulboundLevelsSetThePlayersMaxHealth() {
        // A click in a chest that has no holder must leave Steve's max health at its default of
        // 20, though the chest holds a soulbound item.
        Inventory chest = new Inventory(null, 27);
        chest.addItem(soulbound(Material.DIAMOND_SWORD, 1));
        server.getPluginManager().callEvent(new InventoryClickEvent(chest));
        assertEquals(20, steve.getAttribute(Attribute.MAX_HEALTH).getBaseValue());

        steve.give(soulbound(Material.DIAMOND_SWORD, 1));
        // Two clicks give 24, not 28, so max health is set from the items, here 4 for one level-1
        // sword, rather than raised on each event.
        for (int i = 0; i < 2; i++) server.getPluginManager().callEvent(new InventoryClickEvent(steve.getInventory()));
        assertEquals(24, steve.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
    }
}
