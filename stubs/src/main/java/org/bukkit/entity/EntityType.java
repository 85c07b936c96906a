// Stand-in for Paper's API.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ENDER_DRAGON, ZOMBIE
}
