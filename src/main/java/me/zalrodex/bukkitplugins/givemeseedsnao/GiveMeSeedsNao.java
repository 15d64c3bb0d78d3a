/*
 * Bukkit plugin entry point that, when enabled, loads or creates config.yml in the plugin's data
 * folder, registers a block-break listener and wires the /seeds command to a chain of handlers.
 * The first word of the command picks a per-topic handler. That handler checks the remaining
 * words, writes an accepted value through the shared config object and echoes it back; malformed
 * input shows the matching help text instead. The listener and the settings report read this same
 * config instance, so a change made by command applies to the next block break without a reload.
 */
package me.zalrodex.bukkitplugins.givemeseedsnao;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GiveMeSeedsNao extends JavaPlugin {
    /**
     * Only the enable and disable lines, tagged with lPrefix, are written to this shared logger
     * here.
     */
    public Logger log = Logger.getLogger("Minecraft");
    /**
     * Put in front of every chat reply; the trailing WHITE switches the message body back from
     * red.
     */
    public String mPrefix = ChatColor.DARK_RED + "[Seeds] " + ChatColor.WHITE;
    /**
     * Built in onEnable from the plugin's name and version, so it is null until then; used for log
     * lines and the help header.
     */
    public String lPrefix;
    public PluginDescriptionFile pdFile;
    
    /**
     * Created in onEnable and read by the block listener through this field, so it is null before
     * enable.
     */
    public GiveMeSeedsNaoConfig config;
    
    public void onEnable() { 
        pdFile = this.getDescription();
        // The constructor writes defaults when the file is missing and loads it otherwise, so the
        // getters are usable as soon as this returns.
        config = new GiveMeSeedsNaoConfig(new File(getDataFolder().getAbsolutePath() + File.separator + "config.yml"));
        lPrefix = "[" + pdFile.getName() + " " + pdFile.getVersion() + "] ";
        PluginManager pm = this.getServer().getPluginManager();
        // The listener returns early for events that are already cancelled and for creative-mode
        // players.
        pm.registerEvent(Event.Type.BLOCK_BREAK, new GiveMeSeedsNaoBlockListener(this), Event.Priority.High, this);
        
        getCommand("seeds").setExecutor(new CommandExecutor() {

            @Override
            public boolean onCommand(CommandSender cs, Command c, String alias, String[] args) {
                // Console and other non-player senders get no reply; returning true in every case
                // keeps Bukkit from printing the command's usage text.
                if (cs instanceof Player) {
                    Player player = (Player) cs;
                    commandHandler(player, args);
                }
                return true;
            }
        });
        log.info(lPrefix + "Enabled");
    }
    
    public void onDisable() {
        log.info(lPrefix + "Disabled");
    }
    
    private void commandHandler(Player player, String[] args) {
        // A bare /seeds or an unknown first word shows the top-level help; subcommand words are
        // matched case-insensitively.
        if (args.length == 0) {
            help(player);
            return;
        }
        if (args[0].equalsIgnoreCase("pumpkin")) {
            pumpkinHandler(player, args);
        }
        else if (args[0].equalsIgnoreCase("melon")) {
            melonHandler(player, args);
        }
        else if (args[0].equalsIgnoreCase("grass")) {
            grassHandler(player, args);
        }
        else if (args[0].equalsIgnoreCase("settings")) {
            settingsHandler(player);
        }
        else {
            help(player);
        }
    }
    
    private void pumpkinHandler(Player player, String[] args) {
        // Requires exactly /seeds pumpkin <enabled|chance> <value>; any other argument count shows
        // the pumpkin help.
        if (args.length != 3) {
            pumpkinHelp(player);
            return;
        }
        if (args[1].equalsIgnoreCase("enabled")) {
            // Only true or false, in any case, is accepted, because Boolean.parseBoolean would
            // quietly turn any other word into false.
            if (!args[2].equalsIgnoreCase("true") && !args[2].equalsIgnoreCase("false")) {
                pumpkinHelp(player);
            }
            else {
                config.setProperty("pumpkin.enabled", Boolean.parseBoolean(args[2]));
                player.sendMessage(mPrefix + "Pumpkin Seeds enabled is now: " + args[2] + ".");
            }
        }
        else if (args[1].equalsIgnoreCase("chance")) {
            // -1 is a sentinel: when parsing fails it stays negative, and the check below sends
            // the player to the help text.
            double chance = -1;
            // Uses the default locale's number format, and parse reads only a leading number, so
            // input such as 0.5x is taken as 0.5.
            NumberFormat nf = NumberFormat.getNumberInstance();
            try {
                chance = nf.parse(args[2]).doubleValue();
            } catch (ParseException e) { /* Leave our value as -1, the check will fail */ }
            // Zero and values above 1 are both accepted; for example, 0.5 is stored as 0.5 and
            // reported as 50.0%.
            if (chance >= 0) {
                config.setProperty("pumpkin.chance", chance);
                player.sendMessage(mPrefix + "Pumpkin Seed drop rate is now: " + (chance * 100) + "%");
            }
            else {
                pumpkinHelp(player);
            }
        }
        else {
            pumpkinHelp(player);
        }
    }
    
    private void melonHandler(Player player, String[] args) {
        // Same argument rules and parsing as pumpkinHandler, but it writes the melon keys.
        if (args.length != 3) {
            melonHelp(player);
            return;
        }
        if (args[1].equalsIgnoreCase("enabled")) {
            if (!args[2].equalsIgnoreCase("true") && !args[2].equalsIgnoreCase("false")) {
                melonHelp(player);
            }
            else {
                config.setProperty("melon.enabled", Boolean.parseBoolean(args[2]));
                player.sendMessage(mPrefix + "Melon Seeds enabled is now: " + args[2] + ".");
            }
        }
        else if (args[1].equalsIgnoreCase("chance")) {
            double chance = -1;
            NumberFormat nf = NumberFormat.getNumberInstance();
            try {
                chance = nf.parse(args[2]).doubleValue();
            } catch (ParseException e) { }
            if (chance >= 0) {
                config.setProperty("melon.chance", chance);
                player.sendMessage(mPrefix + "Melon Seed drop rate is now: " + (chance * 100) + "%");
            }
            else {
                melonHelp(player);
            }
        }
        else {
            melonHelp(player);
        }
    }
    
    private void grassHandler(Player player, String[] args) {
        // Expects /seeds grass <true|false>; the value sits in args[1] because this topic has no
        // sub-setting word.
        if (args.length != 2) {
            grassHelp(player);
            return;
        }
        if (!args[1].equalsIgnoreCase("true") && !args[1].equalsIgnoreCase("false")) {
            grassHelp(player);
        }
        else {
            config.setProperty("settings.long-grass-only", Boolean.parseBoolean(args[1]));
            player.sendMessage(mPrefix + "Long grass only setting is now: " + args[1] + ".");
        }
    }
    
    private void settingsHandler(Player player) {
        // Reads the current values from config, so it shows any change made by the handlers above;
        // chances are multiplied by 100 for display.
        if (config.getPumpkinEnabled()) {
            player.sendMessage(mPrefix + "Pumpkin seeds enabled: " + (config.getPumpkinChance() * 100) + "%");
        }
        else {
            player.sendMessage(mPrefix + "Pumpkin seeds disabled.");
        }
        if (config.getMelonEnabled()) {
            player.sendMessage(mPrefix + "Melon seeds enabled: " + (config.getMelonChance() * 100) + "%");
        }
        else {
            player.sendMessage(mPrefix + "Melon seeds disabled.");
        }
        if (config.getLongGrassOnly()) {
            player.sendMessage(mPrefix + "Currently only long grass will drop these seeds.");
        }
        else {
            player.sendMessage(mPrefix + "All shrubs are allowed to drop these seeds.");
        }
    }
    
    private void help(Player player) {
        // The gold header line shows the plugin name and version above the command list.
        player.sendMessage(ChatColor.GOLD + lPrefix);
        player.sendMessage(mPrefix + "/seeds <pumpkin> Change settings about pumpkins.");
        player.sendMessage(mPrefix + "/seeds <melon> Change settings about melons.");
        player.sendMessage(mPrefix + "/seeds <grass> Change settings about long grass.");
        player.sendMessage(mPrefix + "/seeds <settings> Shows all the current settings.");
    }
    
    private void pumpkinHelp(Player player) {
        player.sendMessage(mPrefix + "/seeds pumpkin <enabled> <true:false> Enables/disables pumpkin seed drops.");
        player.sendMessage(mPrefix + "/seeds pumpkin <chance> <decimal number> The chance for seeds to drop, where 1 = 100%");
    }
    
    private void melonHelp(Player player) {
        player.sendMessage(mPrefix + "/seeds melon <enabled> <true:false> Enables/disables melon seed drops.");
        player.sendMessage(mPrefix + "/seeds melon <chance> <decimal number> The chance for seeds to drop, where 1 = 100%");
    }
    
    private void grassHelp(Player player) {
        player.sendMessage(mPrefix + "/seeds grass <true:false> When enabled seeds only drop from long grass, not all shrubs.");
    }
}
