// Stand-in for Paper's API.
package org.bukkit;

public enum Material {
    AIR, TOTEM_OF_UNDYING, PHANTOM_MEMBRANE, SOUL_SAND, ENCHANTING_TABLE, DIAMOND_SWORD, DIAMOND_PICKAXE;

    public boolean isAir() {
        return this == AIR;
    }
}
