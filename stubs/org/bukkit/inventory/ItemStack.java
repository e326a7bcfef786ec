// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material getType) {
}
