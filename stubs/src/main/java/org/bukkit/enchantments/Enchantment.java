// Stand-in for Paper's API.
package org.bukkit.enchantments;

public enum Enchantment {
    MENDING, SHARPNESS
}
