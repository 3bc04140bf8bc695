// Stand-in for Bukkit's configuration API (not served by any registry here): a small working replacement over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends MemorySection {
    public YamlConfiguration() {
    }

    public void load(Reader reader) throws IOException {
        Object root;
        try (Reader in = reader) {
            root = new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
        } catch (YAMLException e) {
            // Malformed YAML surfaces as IOException here, where Bukkit's YamlConfiguration throws
            // InvalidConfigurationException instead.
            throw new IOException("Invalid YAML: " + e.getMessage(), e);
        }
        if (root != null && !(root instanceof Map)) {
            // A top level that is not a map also gives IOException here, unlike Bukkit, which
            // reports it as InvalidConfigurationException.
            throw new IOException("YAML top level is not a map");
        }
        map.clear();
        if (root != null) {
            fill((Map<?, ?>) root);
        }
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            out.write(saveToString());
        }
    }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        Map<?, ?> root = (Map<?, ?>) plain(this);
        return root.isEmpty() ? "" : new Yaml(options).dump(root);
    }

    // Turns sections into plain maps, recursively, so SnakeYAML can write them.
    private static Object plain(Object value) {
        if (value instanceof ConfigurationSection section) {
            value = section.getValues(false);
        }
        if (value instanceof Map<?, ?> m) {
            Map<Object, Object> result = new LinkedHashMap<>();
            m.forEach((k, v) -> result.put(k, plain(v)));
            return result;
        }
        if (value instanceof List<?> list) {
            List<Object> result = new ArrayList<>();
            list.forEach(v -> result.add(plain(v)));
            return result;
        }
        return value;
    }
}
