// Stand-in for Paper's API.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Integer, Integer> INTEGER = () -> Integer.class;
    PersistentDataType<Byte, Byte> BYTE = () -> Byte.class;

    /**
     * Only the complex type; no conversions.
     */
    Class<C> getComplexType();
}
