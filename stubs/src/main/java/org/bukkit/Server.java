// Stand-in for the game server that hosts Bukkit plug-ins: it loads the jars in plugins/, then
// reads lines from standard input for one world with one player in it (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world;
    private final Player player;
    private final CommandSender console;

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        world = new World(out);
        player = new Player(out);
        console = out::println;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads, sets up and enables the plug-in whose plugin.yml the class loader finds. */
    public void load(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Handles one line of input; false once it is "stop". */
    public boolean handle(String line) {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            dispatch(player, line.substring(1));
        } else if (words[0].equals("stop")) {
            return false;
        } else if (words[0].equals("break")) {
            Block block = new Block(Material.valueOf(words[1]), Byte.parseByte(words[2]), world);
            pluginManager.callEvent(new BlockBreakEvent(block, player));
        } else if (words[0].equals("gamemode")) {
            player.setGameMode(GameMode.valueOf(words[1]));
        } else if (!line.isBlank()) {
            dispatch(console, line);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                // The executor's boolean result is dropped here, whereas Bukkit sends the
                // command's usage text from plugin.yml when an executor returns false.
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command.");
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    public static void main(String[] args) throws Exception {
        File pluginsFolder = new File("plugins");
        Server server = new Server(pluginsFolder, new PrintStream(System.out, true, StandardCharsets.UTF_8));
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
        }
        server.stop();
    }
}
