// Stand-in for Paper's Server and the Paper server: loads one plug-in as Paper does, ticks, takes typed lines.
package org.bukkit;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<Player> players = new ArrayList<>();
    public final List<String> consoleMessages = new ArrayList<>();
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            consoleMessages.add(message);
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new HashMap<>();
    private final Map<String, LiteralCommandNode<CommandSourceStack>> commands = new HashMap<>();
    private long ticks;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return (plugin, task, delay) -> tasks.add(Map.entry(ticks + delay, task));
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public ShapedRecipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public int broadcastMessage(String message) {
        players.forEach(player -> player.sendMessage(message));
        return players.size();
    }

    // Loads a plug-in from a jar or a classes folder: plugin.yml, the main class, onEnable, then the commands
    public JavaPlugin load(File path) throws Exception {
        File bStats = new File(folder, "plugins/bStats/config.yml");
        bStats.getParentFile().mkdirs();
        Files.writeString(bStats.toPath(), "enabled: false\n");
        URLClassLoader loader = new URLClassLoader(new URL[]{path.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugin.onEnable();
        // Each node is stored only under its own name; Paper's registrar also adds a label
        // prefixed with the plug-in's namespace.
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, () -> node -> commands.put(node.getName(), node));
        return plugin;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        CommandSourceStack source = () -> sender;
        LiteralCommandNode<CommandSourceStack> node = commands.get(words[0]);
        for (int i = 1; node != null && node.canUse(source) && i < words.length; i++) node = node.getChild(words[i]);
        if (node == null || !node.canUse(source) || node.getCommand() == null) {
            sender.sendMessage("Unknown or incomplete command: " + line);
        } else {
            node.getCommand().run(new CommandContext<>(source));
        }
    }

    public void tick() {
        ticks++;
        for (Map.Entry<Long, Runnable> task : List.copyOf(tasks)) {
            if (task.getKey() > ticks) continue;
            tasks.remove(task);
            task.getValue().run();
        }
    }

    // A held Totem of Undying saves the player unless the resurrection is cancelled; else the player dies
    public void kill(Player player) {
        PlayerInventory inventory = player.getInventory();
        boolean main = inventory.getItemInMainHand().getType() == Material.TOTEM_OF_UNDYING;
        // Fires EntityResurrectEvent only when a Totem of Undying is in a hand; the game fires it
        // on every death, already cancelled when no totem is held.
        if (main || inventory.getItemInOffHand().getType() == Material.TOTEM_OF_UNDYING) {
            EntityResurrectEvent resurrect = new EntityResurrectEvent(player);
            pluginManager.callEvent(resurrect);
            if (!resurrect.isCancelled()) {
                if (main) inventory.setItemInMainHand(null);
                else inventory.setItemInOffHand(null);
                System.out.println(player.getName() + " was saved by a Totem of Undying");
                return;
            }
        }
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) {
            if (item != null) drops.add(item.clone());
        }
        PlayerDeathEvent death = new PlayerDeathEvent(player, drops, Component.text(player.getName() + " died"));
        pluginManager.callEvent(death);
        // Clears the inventory whatever the death event asked and only prints the drops, while
        // Paper honours keep-inventory and spawns the drops in the world.
        inventory.clear();
        if (death.deathMessage() != null) {
            // The death message reaches online players only; Paper also logs it to the console.
            broadcastMessage(LegacyComponentSerializer.legacySection().serialize(death.deathMessage()));
        }
        drops.forEach(drop -> System.out.println(player.getName() + " dropped " + drop));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        Player steve = new Player("Steve", true);
        server.players.add(steve);
        server.load(new File(args[0]));
        System.out.println("Loaded " + args[0] + "; Steve is online");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; server.tick()) {
            try {
                if (line.startsWith("/")) server.dispatch(steve, line.substring(1));
                else if (line.startsWith("give ")) steve.give(new ItemStack(Material.valueOf(line.substring(5).trim())));
                else if (line.equals("kill")) server.kill(steve);
                else if (line.equals("inventory")) System.out.println("Steve holds " + steve.getInventory().getItemInMainHand()
                        + "; inventory: " + Arrays.stream(steve.getInventory().getContents()).filter(Objects::nonNull).toList());
                else if (!line.isBlank()) server.dispatch(server.console, line);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }
}
