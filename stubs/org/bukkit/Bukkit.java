// Stand-in for the Bukkit server API and its server, which loads the plug-in of plugin.yml; main() is its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit _server;
    private final Map<String, World> _worlds = new HashMap<>();
    private final Map<String, CommandSender> _senders = new HashMap<>();
    private final List<Listener> _listeners = new ArrayList<>();
    private final JavaPlugin _plugin;

    @SuppressWarnings("unchecked")
    public Bukkit(File folder) throws ReflectiveOperationException {
        _server = this;
        for (String name : List.of("world", "world_nether", "world_the_end")) {
            _worlds.put(name, new World(name));
        }
        _senders.put("console", new CommandSender("console"));
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        _plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        new File(folder, "plugins").mkdirs();
        _plugin.init(this, new File(folder, "plugins/" + yml.get("name")), ((Map<String, ?>) yml.get("commands")).keySet());
    }

    public static void main(String[] args) throws Exception {
        new Bukkit(new File(".")).console(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static World getWorld(String name) {
        return _server._worlds.get(name);
    }

    /**
     * Returns the server itself, unlike Bukkit, whose static getPluginManager gives a separate
     * PluginManager.
     */
    public Bukkit getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, unlike Bukkit, which registers the listener under that
     * plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        _listeners.add(listener);
    }

    private void call(Object event) throws ReflectiveOperationException {
        for (Listener listener : _listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order with no priorities or ignoreCancelled, unlike
                // Bukkit; here every @EventHandler method whose first parameter accepts the event
                // is invoked.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    // Enables the plug-in, runs each line until "stop" or the end, then disables it
    public void console(BufferedReader in) throws Exception {
        _plugin.onEnable();
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("Cannot read '" + line + "': " + e.getMessage());
            }
        }
        _plugin.onDisable();
    }

    private void run(String[] words) throws ReflectiveOperationException {
        if (words[0].equals("place")) {
            Block block = block(words, 1);
            block.setType(Material.valueOf(words[5]));
            block.getInventory().clear();
            for (int i = 0; words.length > 6 && i < Integer.parseInt(words[7]); i++) {
                block.getInventory().addItem(new ItemStack(Material.valueOf(words[6])));
            }
        } else if (words[0].equals("dispense")) {
            Block block = block(words, 1);
            if (block.getInventory().isEmpty()) {
                System.out.println("Nothing to dispense");
                return;
            }
            ItemStack item = block.getInventory().remove(0);
            call(new BlockDispenseEvent(block, item));
            System.out.println("Dispensed " + item.getType() + ", " + block.getInventory().size() + " left");
        } else if (!words[1].startsWith("/")) {
            Action action = Action.valueOf(words[1].toUpperCase() + "_CLICK_BLOCK");
            call(new PlayerInteractEvent((Player) sender(words[0]), action, block(words, 2)));
        } else {
            String label = words[1].substring(1);
            Command command = _plugin.getCommand(label);
            if (command == null) {
                System.out.println("Unknown command " + words[1]);
            } else {
                command.execute(sender(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
            }
        }
    }

    private CommandSender sender(String name) {
        return _senders.computeIfAbsent(name, Player::new);
    }

    private Block block(String[] words, int at) {
        return getWorld(words[at]).getBlockAt(Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]), Integer.parseInt(words[at + 3]));
    }
}
