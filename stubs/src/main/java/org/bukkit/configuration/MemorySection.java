// Stand-in for Bukkit's configuration API (not served by any registry here): a small working replacement over SnakeYAML.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();

    // Section holding the last path element; null if a section on the way is missing and create is false.
    private MemorySection parentOf(String[] keys, boolean create) {
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.map.get(keys[i]);
            if (!(next instanceof MemorySection)) {
                if (!create) {
                    return null;
                }
                next = new MemorySection();
                section.map.put(keys[i], next);
            }
            section = (MemorySection) next;
        }
        return section;
    }

    /**
     * No defaults are consulted; Bukkit falls back to the root configuration's defaults when the
     * path is unset.
     */
    public Object get(String path) {
        return get(path, null);
    }

    /**
     * For an empty path Bukkit returns this section itself; here it is looked up as an ordinary
     * key.
     */
    public Object get(String path, Object def) {
        String[] keys = path.split("\\.", -1);
        MemorySection parent = parentOf(keys, false);
        Object value = parent == null ? null : parent.map.get(keys[keys.length - 1]);
        return value == null ? def : value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", -1);
        MemorySection parent = parentOf(keys, value != null);
        if (parent == null) {
            return;
        }
        if (value == null) {
            parent.map.remove(keys[keys.length - 1]);
        } else {
            parent.map.put(keys[keys.length - 1], value);
        }
    }

    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof ConfigurationSection section) {
                for (Map.Entry<String, Object> sub : section.getValues(true).entrySet()) {
                    result.put(entry.getKey() + "." + sub.getKey(), sub.getValue());
                }
            }
        }
        return result;
    }

    public ConfigurationSection createSection(String path) {
        MemorySection section = new MemorySection();
        set(path, section);
        return section;
    }

    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        MemorySection section = new MemorySection();
        section.fill(values);
        set(path, section);
        return section;
    }

    protected void fill(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map<?, ?> nested) {
                MemorySection section = new MemorySection();
                section.fill(nested);
                // A nested map is stored under its key unsplit, whereas Bukkit's createSection
                // splits a dotted key into sections.
                map.put(key, section);
            } else if (entry.getValue() != null) {
                set(key, entry.getValue());
            }
        }
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    public boolean isLong(String path) {
        return get(path) instanceof Long;
    }

    public boolean isDouble(String path) {
        return get(path) instanceof Double;
    }

    public boolean isBoolean(String path) {
        return get(path) instanceof Boolean;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    /**
     * A list or section value gives def here; Bukkit returns its toString().
     */
    public String getString(String path, String def) {
        String value = asString(get(path));
        return value == null ? def : value;
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number n ? n.intValue() : def;
    }

    public long getLong(String path) {
        return getLong(path, 0L);
    }

    public long getLong(String path, long def) {
        return get(path) instanceof Number n ? n.longValue() : def;
    }

    public double getDouble(String path) {
        return getDouble(path, 0.0);
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number n ? n.doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean b ? b : def;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public List<String> getStringList(String path) {
        return convertList(path, MemorySection::asString);
    }

    public List<Integer> getIntegerList(String path) {
        // Strings are trimmed before parsing and Character elements dropped; Bukkit parses
        // untrimmed and converts a Character to its code.
        return convertList(path, o -> o instanceof Number n ? (Integer) n.intValue() : parse(o, Integer::valueOf));
    }

    public List<Long> getLongList(String path) {
        return convertList(path, o -> o instanceof Number n ? (Long) n.longValue() : parse(o, Long::valueOf));
    }

    public List<Double> getDoubleList(String path) {
        return convertList(path, o -> o instanceof Number n ? (Double) n.doubleValue() : parse(o, Double::valueOf));
    }

    public List<Boolean> getBooleanList(String path) {
        return convertList(path, o -> o instanceof Boolean b ? b
                : "true".equals(o) ? Boolean.TRUE : "false".equals(o) ? Boolean.FALSE : null);
    }

    public List<Map<?, ?>> getMapList(String path) {
        // Sections become their shallow values here; Bukkit keeps only plain Map elements and
        // skips sections.
        return convertList(path, o -> o instanceof ConfigurationSection s ? s.getValues(false)
                : o instanceof Map<?, ?> m ? m : null);
    }

    private static String asString(Object o) {
        return o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character
                ? o.toString() : null;
    }

    private static <T> T parse(Object o, Function<String, T> parser) {
        try {
            return o instanceof String s ? parser.apply(s.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private <T> List<T> convertList(String path, Function<Object, T> converter) {
        List<T> result = new ArrayList<>();
        if (get(path) instanceof List<?> list) {
            for (Object element : list) {
                T converted = converter.apply(element);
                if (converted != null) {
                    result.add(converted);
                }
            }
        }
        return result;
    }
}
