// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    /**
     * Only five materials exist here, unlike Bukkit's full list.
     */
    AIR, STONE, DISPENSER, DROPPER, ARROW;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
