/*
 * Handles the unlimit command for players only. "add" and "remove" store a pending action under
 * the player's name, which PlayerInteract carries out on the player's next right-click of an
 * allowed block; "cancel" clears it, and "list" prints every marked location. Because it always
 * returns true, Bukkit never shows the usage text.
 */
package beldero.Commands;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import beldero.Classes.Unlimit;
import beldero.Beldero;

public class unlimit implements CommandExecutor {
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Dieser Befehl kann nur von Spielern ausgefuehrt werden.");
            return true;
        }

        if (args.length <= 0) {
            sender.sendMessage("Bitte gib an : add / remove");
            return true;
        }

        Player p = (Player) sender;
        
        // The subcommand is lower-cased, so "ADD" works, and extra arguments are ignored. A new
        // add or remove replaces any earlier pending action for the same name.
        switch (args[0].toLowerCase()) {
            case "add":
                Beldero.setAction(p.getName(), "add");
                p.sendMessage("Bitte klicke nun mit Rechter Maustaste auf den Werfer/Spender welcher unendlich Items auswerfen soll.");
                break;
            case "remove":
                Beldero.setAction(p.getName(), "remove");
                p.sendMessage("Bitte klicke nun mit Rechter Maustaste auf den Werfer/Spender welcher Limitiert werden soll.");
                break;
            case "cancel":
                if (Beldero.isAction(p.getName())) {
                    Beldero.delAction( p.getName() );
                    p.sendMessage("Unlimit Aktion wurde abgebrochen.");
                } else {
                    p.sendMessage ( "Du hast keine Unlimit Aktion offen." );
                }
                
                break;
            case "list":
                if (Beldero.getUnlimits().size() < 1) {
                    p.sendMessage("Keine Unlimits vorhanden.");
                    break;
                }
                // Numbering starts at 1, and the order follows HashMap iteration, so it can change
                // after entries are added or removed.
                int i = 1;
                for (Map.Entry<Location, Unlimit> ent : Beldero.getUnlimits().entrySet()) {
                    // Each line shows the world, block coordinates, stored type and owner, e.g.
                    // "1. world X:10 Y:64 Z:-5 Type:DISPENSER Owner:Admin".
                    p.sendMessage(i + ". " + ent.getKey().getWorld().getName() + " X:" + ent.getKey().getBlockX() + " Y:" + ent.getKey().getBlockY() + " Z:" + ent.getKey().getBlockZ() + " Type:" + ent.getValue().getType().name() + " Owner:" + ent.getValue().getOwner()) ;
                    i++;
                }
                break;
            default:
                p.sendMessage("Falsche Parameter angabe. ( add / remove / cancel / list )");
                break;
        }
               
        return true;
    }
    
}
