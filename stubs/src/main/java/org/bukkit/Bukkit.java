// Stand-in for Paper's API.
package org.bukkit;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) {
        // Overwrites any earlier server; Bukkit's setServer throws once one is set.
        Bukkit.server = server;
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
