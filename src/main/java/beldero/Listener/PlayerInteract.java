/*
 * Completes a pending add or remove when a player right-clicks a block whose type is in the
 * allowed list: it marks the clicked location with the player as owner, or unmarks it. The checks
 * return early, so clicks on other blocks, or by players without a pending action, pass through
 * untouched.
 */
package beldero.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import beldero.Classes.Unlimit;
import beldero.Beldero;

public class PlayerInteract implements Listener {
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            return;
        }
        
        if (!Beldero.isType(event.getClickedBlock().getType())) {
            return;
        }

        if (!Beldero.isAction(event.getPlayer().getName())) {
            return;
        }

        // The stored value is only ever "add" or "remove", as set by the command.
        switch (Beldero.getAction(event.getPlayer().getName()).toLowerCase()) {
            case "add":
                if (Beldero.isUnlimit(event.getClickedBlock().getLocation())) {
                    event.getPlayer().sendMessage("Dieser ist bereits Unlimit.");
                    break;
                }
                Unlimit u = new Unlimit(event.getPlayer().getName(), event.getClickedBlock().getType());
                Beldero.addUnlimit(event.getClickedBlock().getLocation(), u);
                event.getPlayer().sendMessage("Erfolgreich auf Unlimit gesetzt.");
                break;
            case "remove":
                if (!Beldero.isUnlimit(event.getClickedBlock().getLocation())) {
                    event.getPlayer().sendMessage("Dieser ist nicht Unlimit.");
                    break;
                }
                Beldero.delUnlimit(event.getClickedBlock().getLocation());
                event.getPlayer().sendMessage("Erfolgreich aus der Unlimit liste gelöscht.");
                break;
        }

        // The pending action is cleared after one click whether it succeeded or not, so a refused
        // attempt needs the command again.
        Beldero.delAction(event.getPlayer().getName());
        
        // Cancelling stops the click from also opening the block's inventory.
        event.setCancelled(true);
    }
    
}
