/*
 * Keeps the plugin's shared state in static collections: the locations marked unlimited with their
 * owner and block type, the block types that may be marked (from the "types" config list), and
 * each player's pending "add" or "remove" action. On enable it fills the type list, loads
 * unlimited.yml into the location map, then registers listeners and the command. On disable it
 * writes the map back to the file. The command and listener classes read and change this state
 * through the static methods, and getPlugin returns null until onEnable has set it.
 */
package beldero;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import beldero.Classes.Unlimit;
import beldero.Commands.unlimit;
import beldero.Listener.BlockDispense;
import beldero.Listener.PlayerInteract;
import beldero.utils.Utils;

public class Beldero extends JavaPlugin {

    private static Beldero _p;

    @Override
    public void onEnable() {
        // Set first so that Utils.getLoc, called while loading, can reach the logger through
        // getPlugin.
        _p = this;
        if (!this.getDataFolder().exists()) {
            this.getDataFolder().mkdir();
            // Defaults are copied only on first run, when the data folder did not exist;
            // saveConfig below then writes the config file.
            this.getConfig().options().copyDefaults(true);
        }
        this.saveConfig();
        this.setTypes();
        this.getLogger().log(Level.INFO, "Beginne mit dem laden der Unlimmits.");
        this.loadUnlimits();
        this.getLogger().log(Level.INFO, "Unlimits wurden geladen.");
        this.getServer ( ).getPluginManager ( ).registerEvents ( new PlayerInteract ( ), this );
        this.getServer ( ).getPluginManager ( ).registerEvents ( new BlockDispense ( ), this);
        this.getCommand ( "unlimit" ).setExecutor ( new unlimit ( ) );
    }

    @Override
    public void onDisable() {
        this.getLogger().log(Level.INFO, "Speichere {0} Unlimits.", _unlimits.size());
        this.saveUnlimits();
        this.getLogger().log(Level.INFO, "Fertig mit dem speichern aller Unlimits.");
    }

    /**
     * Each key under "unlimits" is a location string written by Utils.getStrLoc, with "owner" and
     * "type" children. The method returns quietly when the folder, file or section is absent,
     * leaving the map empty.
     */
    private void loadUnlimits() {
        if (!this.getDataFolder().exists())
            return;

        File file = new File(this.getDataFolder(), "unlimited.yml");
        if (!file.exists()) {
            return;
        }

        FileConfiguration conf = YamlConfiguration.loadConfiguration(file);

        if (!conf.isConfigurationSection("unlimits")) {
            return;
        }

        for (String key : conf.getConfigurationSection("unlimits").getKeys(false)) {

            // Skip entries with an unknown location or type
            if (Utils.getLoc(key) == null || Material.getMaterial(conf.getString("unlimits." + key + ".type").toUpperCase()) == null) {
                continue;
            }

            // When "check" is true (the default when unset), an entry is dropped unless the block
            // now at that location has the stored type. For example, a dispenser replaced by stone
            // is not loaded, and so it disappears from the file at the next save.
            if (_p.getConfig().getBoolean("check", true) && !Utils.getLoc(key).getBlock().getType().equals(Material.getMaterial(conf.getString("unlimits." + key + ".type").toUpperCase()))) {
                continue;
            }

            // Owner falls back to "Admin" when the entry has none.
            Unlimit u = new Unlimit(conf.getString("unlimits." + key + ".owner", "Admin"), Material.getMaterial(conf.getString("unlimits." + key + ".type").toUpperCase()));
            this.addUnlimit(Utils.getLoc(key), u);
        }
    }

    /**
     * Rebuilds the whole "unlimits" section from the map. Clearing it first means removed
     * locations are not carried over from the old file, while other top-level keys survive because
     * the file is loaded before being overwritten.
     */
    private void saveUnlimits() {
        if (!this.getDataFolder().exists())
            this.getDataFolder().mkdir();

        File file = new File(this.getDataFolder(), "unlimited.yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                this.getLogger().log(Level.WARNING, "Konnte BlockLogs nicht speichern da Datei nicht erstellbar.");
                return;
            }
        }

        FileConfiguration conf = YamlConfiguration.loadConfiguration(file);
        conf.set( "unlimits" , null);

        // Each location becomes one key through getStrLoc, using block coordinates, so
        // loadUnlimits reads it back at whole-number coordinates.
        for (Map.Entry<Location, Unlimit> entry : _unlimits.entrySet()) {

            conf.set("unlimits." + Utils.getStrLoc(entry.getKey()) + ".owner", entry.getValue().getOwner());
            conf.set("unlimits." + Utils.getStrLoc(entry.getKey()) + ".type", entry.getValue().getType().name());
        }

        try {
            conf.save(file);
        } catch (IOException ex) {
            this.getLogger().log(Level.WARNING, "Konnte Unlimits nicht speichern,", ex);
        }

    }

    /**
     * Names are upper-cased before lookup, so "dispenser" in the config matches DISPENSER. Unknown
     * names are logged and skipped, and a duplicated name is added twice without affecting isType.
     */
    private void setTypes() {
        for (String type : this.getConfig().getStringList("types")) {
            if (Material.getMaterial(type.toUpperCase()) == null) {
                this.getLogger().log(Level.WARNING, "Konnte {0} nicht als Beldero Type festlegen.", type);
                continue;
            }

            setMaterial(Material.getMaterial(type.toUpperCase()));
        }
    }

    public static Beldero getPlugin() {
        return _p;
    }

    /**
     * Keyed by Location, so lookups depend on Location equality of world, coordinates, yaw and
     * pitch. Block locations and those built by getLoc both have whole coordinates and zero yaw
     * and pitch.
     */
    private static final HashMap<Location, Unlimit> _unlimits = new HashMap<>();

    /**
     * Returns the live map rather than a copy; the command iterates it directly.
     */
    public static HashMap<Location, Unlimit> getUnlimits() {
        return _unlimits;
    }

    /**
     * Returns null when the location is not marked.
     */
    public static Unlimit getUnlimit(Location loc) {
        return _unlimits.containsKey(loc) ? _unlimits.get(loc) : null;
    }

    public static boolean isUnlimit(Location loc) {
        return _unlimits.containsKey(loc);
    }

    public static void delUnlimit(Location loc) {
        _unlimits.remove(loc);
    }

    public static void addUnlimit(Location loc, Unlimit u) {
        _unlimits.put(loc, u);
    }

    /**
     * Block types that may be marked, filled once by setTypes.
     */
    private static final ArrayList<Material> _types = new ArrayList<>();

    private static void setMaterial(Material t) {
        _types.add(t);
    }

    public static boolean isType(Material t) {
        return _types.contains(t);
    }

    /**
     * Maps a player name to a pending action word; the command sets it and the player's next
     * qualifying right-click in PlayerInteract consumes it.
     */
    private static final HashMap<String, String> _action = new HashMap<>();

    public static void setAction(String name, String action) {
        _action.put(name, action);
    }

    public static void delAction(String name) {
        _action.remove(name);
    }

    public static boolean isAction(String name) {
        return _action.containsKey(name);
    }

    /**
     * With no pending action, neither case of the switch in PlayerInteract matches.
     */
    public static String getAction(String name) {
        return isAction(name) ? _action.get(name) : "";
    }

}
