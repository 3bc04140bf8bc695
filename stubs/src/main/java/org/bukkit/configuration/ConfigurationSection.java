// Stand-in for Bukkit's configuration API (not served by any registry here): a small working replacement over SnakeYAML.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

/**
 * Lacks getKeys, contains, getParent and getRoot, which Bukkit's interface has.
 */
public interface ConfigurationSection {
    Object get(String path);
    Object get(String path, Object def);
    void set(String path, Object value);
    Map<String, Object> getValues(boolean deep);
    ConfigurationSection createSection(String path);
    ConfigurationSection createSection(String path, Map<?, ?> map);
    ConfigurationSection getConfigurationSection(String path);
    boolean isConfigurationSection(String path);
    boolean isList(String path);
    boolean isInt(String path);
    boolean isLong(String path);
    boolean isDouble(String path);
    boolean isBoolean(String path);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    int getInt(String path, int def);
    long getLong(String path);
    long getLong(String path, long def);
    double getDouble(String path);
    double getDouble(String path, double def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    List<?> getList(String path);
    List<String> getStringList(String path);
    List<Integer> getIntegerList(String path);
    List<Long> getLongList(String path);
    List<Double> getDoubleList(String path);
    List<Boolean> getBooleanList(String path);
    List<Map<?, ?>> getMapList(String path);
}
