// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class CommandSender {

    private final String _name;

    public CommandSender(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    /**
     * Messages go to standard output, prefixed by the sender's name.
     */
    public void sendMessage(String message) {
        System.out.println("[" + _name + "] " + message);
    }
}
