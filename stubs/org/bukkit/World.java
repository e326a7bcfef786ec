// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String _name;
    private final Map<Location, Block> _blocks = new HashMap<>();

    public World(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public Block getBlockAt(int x, int y, int z) {
        // Blocks live only in memory and start as AIR.
        return _blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }
}
