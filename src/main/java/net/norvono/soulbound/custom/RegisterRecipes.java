package net.norvono.soulbound.custom;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

public class RegisterRecipes {
    public RegisterRecipes(Plugin plugin) {
        // Create a new recipe for the Reincarnation Totem
        NamespacedKey key = new NamespacedKey(plugin, "ReincarnationTotemRecipe");
        ShapedRecipe reincarnationTotemRecipe = new ShapedRecipe(key, RegisterCustomItems.ReincarnationTotem);

        // Define the crafting pattern for the recipe
        // P = Phantom membrane (used as Dragon Hide)
        // T = Totem of Undying
        // Pattern:
        // P P P
        // P T P
        // P P P
        reincarnationTotemRecipe.shape("PPP",
                "PTP",
                "PPP");

        // Set the ingredients for the recipe
        reincarnationTotemRecipe.setIngredient('P', RegisterCustomItems.DragonHide);
        reincarnationTotemRecipe.setIngredient('T', Material.TOTEM_OF_UNDYING);

        // Add the recipe to the server
        plugin.getServer().addRecipe(reincarnationTotemRecipe);
    }
}
