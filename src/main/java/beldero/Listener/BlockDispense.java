package beldero.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.inventory.InventoryHolder;

import beldero.Beldero;

public class BlockDispense implements Listener {

    @EventHandler
    public void onBlockDispense(BlockDispenseEvent event) {
        if (!Beldero.isUnlimit(event.getBlock().getLocation())) {
            return;
        }

        // Put the dispensed item back, so that an unlimit never runs out
        ((InventoryHolder) event.getBlock().getState()).getInventory().addItem(event.getItem());
    }

}
