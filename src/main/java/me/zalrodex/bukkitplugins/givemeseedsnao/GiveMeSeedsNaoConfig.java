/*
 * Wraps a Bukkit Configuration backed by config.yml, which holds the long-grass-only flag and, for
 * each seed type, an enabled flag and a drop chance. A missing file is seeded with defaults and
 * written out, while an existing one is loaded. The typed getters fall back to the same defaults
 * when a key is absent, and every setProperty call writes the file straight away.
 */
package me.zalrodex.bukkitplugins.givemeseedsnao;

import java.io.File;
import java.util.HashMap;

import org.bukkit.util.config.Configuration;

public class GiveMeSeedsNaoConfig {
    
    private Configuration config;
    /**
     * Filled only while seeding a new file; afterwards the getters carry their own fallback
     * values.
     */
    private HashMap<String, Object> configDefaults = new HashMap<String, Object>();
    
    public GiveMeSeedsNaoConfig(File configFile) {
        config = new Configuration(configFile);
        // An absent file is seeded and saved rather than loaded, so the first run creates it on
        // disk.
        if (!configFile.exists()) {
            configDefaults.put("settings.long-grass-only", false);
            configDefaults.put("pumpkin.enabled", true);
            configDefaults.put("pumpkin.chance", 0.01);
            configDefaults.put("melon.enabled", true);
            configDefaults.put("melon.chance", 0.01);
            for (String key : configDefaults.keySet()) {
                config.setProperty(key, configDefaults.get(key));
            }
            save();
            return;
        }
        load();
    }
    
    public void save() {
        // The header is set again before each save so that it is written into the file every time.
        config.setHeader(new String[] {
                "# Percentages should be set as decimal numbers. Setting them over 1 will still only create a 100% chance.",
        "# For example: .01 means 1% chance of happening.",
        "# long-grass-only: if false then shrubs will also drop the seeds, like with wheat seeds.",
        ""});
        config.save();
    }
    public void load() {
        config.load();
    }
    public boolean getLongGrassOnly() {
        return config.getBoolean("settings.long-grass-only", false);
    }
    public boolean getPumpkinEnabled() {
        return config.getBoolean("pumpkin.enabled", true);
    }
    public double getPumpkinChance() {
        return config.getDouble("pumpkin.chance", 0.01);
    }
    public boolean getMelonEnabled() {
        return config.getBoolean("melon.enabled", true);
    }
    public double getMelonChance() {
        return config.getDouble("melon.chance", 0.01);
    }
    
    /**
     * Each change is saved at once, so the file on disk matches memory after every command.
     */
    public void setProperty(String key, Object value) {
        config.setProperty(key, value);
        save();
    }

}
