// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> _data;
    private FileConfiguration _defaults;
    private boolean _copyDefaults;

    public FileConfiguration(Map<String, Object> data) {
        _data = data == null ? new LinkedHashMap<>() : data;
    }

    public void setDefaults(FileConfiguration defaults) {
        _defaults = defaults;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        _copyDefaults = copy;
    }

    private Object get(String path) {
        Object value = _data;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && _defaults != null ? _defaults.get(path) : value;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof Map;
    }

    @SuppressWarnings("unchecked")
    public FileConfiguration getConfigurationSection(String path) {
        // The section carries no defaults, unlike Bukkit, whose sections fall back to defaults at
        // the same path.
        return isConfigurationSection(path) ? new FileConfiguration((Map<String, Object>) get(path)) : null;
    }

    /**
     * deep is ignored and only top-level keys come back, without defaults, unlike Bukkit, which
     * lists nested paths when deep is true.
     */
    public Set<String> getKeys(boolean deep) {
        return _data.keySet();
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }

    // null removes
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = _data;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
        }
        map.compute(keys[keys.length - 1], (key, old) -> value);
    }

    public void save(File file) throws IOException {
        if (_copyDefaults && _defaults != null) {
            _defaults._data.forEach(_data::putIfAbsent);
        }
        Files.writeString(file.toPath(), new Yaml().dump(_data));
    }
}
