// Stand-in for the Bukkit API: a YAML file of nested maps, addressed by dotted paths, read and
// written through SnakeYAML.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>();
    private String[] header = {};

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            Object loaded = new Yaml().load(in);
            root = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
        } catch (IOException e) {
            root = new LinkedHashMap<>();
        }
    }

    public boolean save() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            for (String line : header) {
                out.write(line + "\n");
            }
            new Yaml(options).dump(root, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setHeader(String... header) {
        this.header = header;
    }

    public void setProperty(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new LinkedHashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
    }

    private Object getProperty(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Both getters return the default for a missing or mistyped value without storing it; Bukkit's
     * Configuration also sets that default at the path, so a later save writes it.
     */
    public boolean getBoolean(String path, boolean def) {
        Object value = getProperty(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public double getDouble(String path, double def) {
        Object value = getProperty(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }
}
