// Stand-in for Paper's API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World world, int x, int y, int z) {
    public Material getType() {
        return world.getType(x, y, z);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
