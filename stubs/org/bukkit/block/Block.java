// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Block implements InventoryHolder {

    private final Location _location;
    private final Inventory _inventory = new Inventory();
    private Material _type = Material.AIR;

    public Block(Location location) {
        _location = location;
    }

    public Material getType() {
        return _type;
    }

    public void setType(Material type) {
        _type = type;
    }

    public Location getLocation() {
        return _location;
    }

    /**
     * Returns the block itself, unlike Bukkit, which gives a separate BlockState snapshot.
     */
    public Block getState() {
        return this;
    }

    @Override
    public Inventory getInventory() {
        return _inventory;
    }
}
