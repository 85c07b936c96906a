/*
 * Builds two tagged item templates, a reincarnation totem and a dragon hide, and exposes them
 * through static fields that stay null until the constructor runs, so it must be constructed
 * before the recipe class reads them. Each template is marked with a byte under a
 * plugin-namespaced key, and isReincarnationTotem recognises a totem by that key rather than by
 * material or display name.
 */
package net.norvono.soulbound.custom;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class RegisterCustomItems {
    /**
     * Reassigned on every construction, so callers get whichever stack was built last.
     */
    public static ItemStack ReincarnationTotem;
    public static ItemStack DragonHide;

    public RegisterCustomItems(Plugin plugin) {
        // Create a new Totem of Reincarnation
        ReincarnationTotem = new ItemStack(Material.TOTEM_OF_UNDYING);
        ItemMeta totemItemMeta = ReincarnationTotem.getItemMeta();
        totemItemMeta.setDisplayName("§6§lTotem of Reincarnation");
        totemItemMeta.setEnchantmentGlintOverride(true);
        // Add the reincarnation totem tag to the totemItemMeta PersistentDataContainer
        NamespacedKey key = new NamespacedKey(plugin, "totem_of_reincarnation");
        PersistentDataContainer container = totemItemMeta.getPersistentDataContainer();
        // Only the key's presence matters to the check below; the stored value 1 is not read
        // there.
        container.set(key, PersistentDataType.BYTE, (byte) 1);
        ReincarnationTotem.setItemMeta(totemItemMeta);

        // Create a new dragon hide
        DragonHide = new ItemStack(Material.PHANTOM_MEMBRANE);
        ItemMeta dragonHideMeta = DragonHide.getItemMeta();
        dragonHideMeta.setDisplayName("§5§lDragon Hide");
        dragonHideMeta.setEnchantmentGlintOverride(false);
        // Add the dragon hide tag to the dragonHideMeta PersistentDataContainer
        NamespacedKey dragonHideKey = new NamespacedKey(plugin, "dragon_hide");
        PersistentDataContainer dragonHideMetaContainer = dragonHideMeta.getPersistentDataContainer();
        dragonHideMetaContainer.set(dragonHideKey, PersistentDataType.BYTE, (byte) 1);
        DragonHide.setItemMeta(dragonHideMeta);
    }

    // Whether the item carries the reincarnation totem tag
    public static boolean isReincarnationTotem(Plugin plugin, ItemStack item) {
        // Returns false for a null or meta-less stack; the key string and BYTE type must match the
        // constructor's, or no stack will match.
        return item != null && item.hasItemMeta() && item.getItemMeta().getPersistentDataContainer()
                .has(new NamespacedKey(plugin, "totem_of_reincarnation"), PersistentDataType.BYTE);
    }
}
