/*
 * Routes debug messages to a chat broadcast or the plugin logger, but only while the config's
 * debug flag is true. The constructor stores itself in a static field so that the static log
 * method can reach the plugin.
 */
package net.norvono.soulbound;

import org.bukkit.Bukkit;

public class Debug {
    private final SoulboundPlugin plugin;
    private static Debug instance;

    public Debug(SoulboundPlugin plugin) {
        this.plugin = plugin;
        instance = this;
    }

    public static void log(String message, String where) {
        // Until a Debug has been constructed, every message is dropped.
        if (instance == null) return;
        if (!instance.plugin.getConfig().getBoolean("debug")) return;
        if (message == null) return;

        switch (where) {
            case "chat" -> Bukkit.broadcastMessage(message);
            case "info" -> instance.plugin.getLogger().info(message);
            case "warn" -> instance.plugin.getLogger().warning(message);
            case "error" -> instance.plugin.getLogger().severe(message);
            // Any other target name drops the message silently.
            default -> {
            }
        }
    }
}
