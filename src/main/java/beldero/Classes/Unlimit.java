/*
 * Holds who marked a location unlimited and which block type it had at that moment; it is stored
 * as the map value and saved as "owner" and "type".
 */
package beldero.Classes;

import org.bukkit.Material;

public class Unlimit {
    
    private final String _owner;
    private final Material _type;

    public Unlimit(String owner, Material type) {
        this._owner = owner;
        this._type = type;
    }

    public String getOwner() {
        return _owner;
    }

    public Material getType() {
        return _type;
    }
    
}
