// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private final Map<String, Command> _commands = new HashMap<>();
    private Bukkit _server;
    private File _dataFolder;
    private FileConfiguration _config;

    public void init(Bukkit server, File dataFolder, Set<String> commands) {
        _server = server;
        _dataFolder = dataFolder;
        commands.forEach(name -> _commands.put(name, new Command()));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Bukkit getServer() {
        return _server;
    }

    public File getDataFolder() {
        return _dataFolder;
    }

    public Command getCommand(String name) {
        return _commands.get(name);
    }

    public Logger getLogger() {
        return Logger.getLogger(_dataFolder.getName());
    }

    // With the bundled config.yml for what it lacks
    public FileConfiguration getConfig() {
        if (_config == null) {
            _config = YamlConfiguration.loadConfiguration(new File(_dataFolder, "config.yml"));
            _config.setDefaults(new YamlConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))));
        }
        return _config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(_dataFolder, "config.yml"));
        } catch (IOException e) {
            // Logs a failed save as WARNING, where Bukkit uses SEVERE.
            getLogger().log(Level.WARNING, "Could not save config.yml", e);
        }
    }
}
