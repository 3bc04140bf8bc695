package com.drarivia.libpg.config;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * The storage behind a {@link Config}: typed reads and writes by path, and the file it loads from and saves to.
 * Written in Java so that its providers may hand out sections and lists with or without nullable values.
 */
public abstract class ConfigProvider {
    private final Path path;

    protected ConfigProvider(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public abstract ConfigValueType approximatePathType(String path);

    public abstract Map<String, Object> getAllRaw();
    public abstract Object getRaw(String path);
    public abstract void setRaw(String path, Object value);

    public abstract String getString(String path, String def);
    public abstract int getInt(String path, int def);
    public abstract long getLong(String path, long def);
    public abstract double getDouble(String path, double def);
    public abstract boolean getBoolean(String path, boolean def);
    public abstract Map<String, Object> getSection(String path, Map<String, Object> def);

    /** Like the other single-value reads of an entry type, an absent section gives null. */
    public Map<String, Object> getSection(String path) {
        return getSectionOrNull(path);
    }

    public abstract String getStringOrNull(String path);
    public abstract Integer getIntOrNull(String path);
    public abstract Long getLongOrNull(String path);
    public abstract Double getDoubleOrNull(String path);
    public abstract Boolean getBooleanOrNull(String path);
    public abstract Map<String, Object> getSectionOrNull(String path);

    public abstract List<String> getStringList(String path);
    public abstract List<Integer> getIntList(String path);
    public abstract List<Long> getLongList(String path);
    public abstract List<Double> getDoubleList(String path);
    public abstract List<Boolean> getBooleanList(String path);
    public abstract List<Map<String, Object>> getSectionList(String path);
    public abstract List<?> getList(String path);

    public abstract void setString(String path, String value);
    public abstract void setInt(String path, Integer value);
    public abstract void setLong(String path, Long value);
    public abstract void setDouble(String path, Double value);
    public abstract void setBoolean(String path, Boolean value);
    public abstract void setSection(String path, Map<String, Object> value);
    public abstract void setStringList(String path, List<String> value);
    public abstract void setIntList(String path, List<Integer> value);
    public abstract void setLongList(String path, List<Long> value);
    public abstract void setDoubleList(String path, List<Double> value);
    public abstract void setBooleanList(String path, List<Boolean> value);
    public abstract void setSectionList(String path, List<Map<String, Object>> value);
    public abstract void setList(String path, List<?> value);

    public abstract void load();
    public abstract void save();

    /** Writes the defaults, then applies the entries on top of them. */
    public abstract void saveDefault(Map<String, ConfigEntry<?>> entries);

    public void saveDefault() {
        saveDefault(Map.of());
    }

    /** Writes every entry's value: the stored one, or its default where none is stored. */
    public void setAllEntries(Map<String, ConfigEntry<?>> entries) {
        for (ConfigEntry<?> entry : entries.values()) setEntry(entry);
    }

    private <T> void setEntry(ConfigEntry<T> entry) {
        entry.getType().getSetter().invoke(this, entry.getPath(), entry.get());
    }
}
