/*
 * Converts between a location and the "world_x_y_z" keys used in unlimited.yml. getLoc reverses
 * getStrLoc, and for keys with too few parts or an unknown world it logs a warning and returns
 * null.
 */
package beldero.utils;

import java.util.Arrays;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;

import beldero.Beldero;

public final class Utils {
    
    // Transform location to string
    public static String getStrLoc(Location loc) {
        // Uses block coordinates, so fractional parts are dropped.
        return loc.getWorld().getName() + "_" + loc.getBlockX() + "_" + loc.getBlockY() + "_" + loc.getBlockZ();
    }
    
    // Get Location with string
    public static Location getLoc(String str_loc) {
        String[] data = str_loc.split("_");
        if (data.length < 4) {
            Beldero.getPlugin().getLogger().log(Level.WARNING, "{0} hat ein falsches Format.", str_loc);
            return null;
        }

        // World names may contain underscores, so only the last three parts are coordinates
        String world = String.join("_", Arrays.copyOfRange(data, 0, data.length - 3));

        if (Bukkit.getWorld (world) == null) {
            Beldero.getPlugin().getLogger().log(Level.WARNING, "Welt {0} existiert nicht.", world);
            return null;
        }

        // The last three parts become x, y and z, e.g. "my_world_10_64_-5" yields world "my_world"
        // at 10, 64, -5.
        return new Location(Bukkit.getWorld(world), Double.parseDouble(data[data.length - 3]), Double.parseDouble(data[data.length - 2]), Double.parseDouble(data[data.length - 1]));
    }
}
