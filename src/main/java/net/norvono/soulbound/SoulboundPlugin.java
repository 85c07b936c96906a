/*
 * Starts the plugin: sets up debug logging, tops up the on-disk config, and creates the shared
 * soulbound key. It then registers the event listeners, commands, custom items and recipes, and
 * starts bStats metrics. SOULBOUND_KEY is a static field assigned only here, so anything reading
 * it before onEnable sees null.
 */
package net.norvono.soulbound;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.InputStreamReader;

import org.bstats.bukkit.Metrics;
import net.norvono.soulbound.custom.RegisterCustomItems;
import net.norvono.soulbound.custom.RegisterRecipes;
import net.norvono.soulbound.listener.DeathListener;
import net.norvono.soulbound.listener.EnchantListener;
import net.norvono.soulbound.listener.EnderdragonDeathListener;
import net.norvono.soulbound.listener.TotemPopListener;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class SoulboundPlugin extends JavaPlugin {

    public final Plugin PLUGIN = this;

    public static NamespacedKey SOULBOUND_KEY;

    @Override
    public void onEnable() {
        // Runs first because Debug.log drops every message until a Debug instance exists.
        new Debug(this);
        checkConfigVersion();
        saveDefaultConfig();
        // Scoped to this plugin's namespace, so the key is the plugin's lowercased name plus
        // soulbound.
        SOULBOUND_KEY = new NamespacedKey(this, "soulbound");

        // register events
        getServer().getPluginManager().registerEvents(new EnchantListener(this), this);
        getServer().getPluginManager().registerEvents(new DeathListener(this), this);
        getServer().getPluginManager().registerEvents(new TotemPopListener(this), this);
        getServer().getPluginManager().registerEvents(new EnderdragonDeathListener(this), this);
        getServer().getPluginManager().registerEvents(new onInventoryEvent(), this);

        // Commands go through Paper's lifecycle COMMANDS event, and both command trees are built
        // inside the handler whenever the event fires.
        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, (commands) -> {
                    commands.registrar().register(new SoulboundPluginCommands(this).buildCommands().build());
                    commands.registrar().register(new SBCommands(this).buildCommands().build());
                }
        );
        new RegisterCustomItems(this);
        new RegisterRecipes(this);

        int pluginId = 30725;

        new Metrics(this, pluginId);
    }

    private void checkConfigVersion() {
        FileConfiguration config = getConfig();
        // getInt returns 0 when config-version is absent, which equals latestVersion, so a missing
        // key triggers no update; only a negative stored value reaches updateConfig.
        int currentVersion = config.getInt("config-version");
        int latestVersion = 0;

        if (currentVersion < latestVersion) {
            getLogger().info("Outdated config detected. Updating to the latest version...");
            updateConfig(currentVersion, latestVersion);
        }
    }

    private void updateConfig(int oldVersion, int newVersion) {
        // fetch default config from resources
        FileConfiguration currents = getConfig();
        FileConfiguration defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml")));

        // fill missing keys
        for (String key : defaults.getKeys(true)) {
            // getKeys(true) walks nested paths as well, so default sections are merged key by key,
            // and values the user already set are kept.
            if (!currents.contains(key)) {
                currents.set(key, defaults.get(key));
            }
        }

        // mark as latest
        currents.set("config-version", newVersion);
        // Writes the merged tree back to config.yml so the added keys and the new version survive
        // a restart.
        saveConfig();
        getLogger().info("Config updated to version " + newVersion);
    }
}
