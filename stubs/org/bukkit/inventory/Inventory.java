// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;

public class Inventory extends ArrayList<ItemStack> {

    public void addItem(ItemStack... items) {
        addAll(Arrays.asList(items));
    }
}
