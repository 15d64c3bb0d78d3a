// Stand-in for the Bukkit API: a plug-in's plugin.yml, its name, version, main class and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> description;

    public PluginDescriptionFile(InputStream stream) {
        description = new Yaml().load(stream);
    }

    /**
     * Missing keys give "null"; Bukkit rejects a plugin.yml lacking name, version or main.
     */
    public String getName() {
        return String.valueOf(description.get("name"));
    }

    public String getVersion() {
        return String.valueOf(description.get("version"));
    }

    public String getMain() {
        return String.valueOf(description.get("main"));
    }

    public Set<String> getCommands() {
        Object commands = description.get("commands");
        return commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Set.of();
    }
}
