// Stand-in for Paper's API.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH
}
