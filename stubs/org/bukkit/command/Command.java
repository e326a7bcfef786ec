// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class Command {

    private CommandExecutor _executor;

    public void setExecutor(CommandExecutor executor) {
        _executor = executor;
    }

    /**
     * A false result sends no usage message here, unlike Bukkit.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return _executor.onCommand(sender, this, label, args);
    }
}
