/*
 * Drives the plug-in end to end through the stub server's console. Each test builds a fresh server
 * in a temporary folder, feeds it script lines that place blocks, click as a player, run commands
 * and dispense, then checks the captured printout or the saved unlimited.yml. run() always seeds a
 * dispenser and a dropper with one arrow each before the given lines.
 */
package beldero;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BelderoTest {

    @TempDir
    Path _dir;
    Bukkit _server;

    @BeforeEach
    void start() throws Exception {
        // The unlimits are reached statically, so they are emptied here to keep one test's entries
        // out of the next.
        Beldero.getUnlimits().clear();
        // Building the server loads the plug-in named in plugin.yml, with its data folder under
        // _dir/plugins. The plug-in is enabled only once console runs.
        _server = new Bukkit(_dir.toFile());
    }

    // Places a dispenser at world 1 1 1 and a dropper at 2 1 1, an arrow in each, and runs the lines
    String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Every sender message is printed to System.out, so redirecting it collects all replies in
        // printed until the original stream is put back.
        System.setOut(new PrintStream(printed));
        // console enables the plug-in, runs the lines and then disables it, so each run is one
        // full cycle that ends with saving.
        _server.console(new BufferedReader(new StringReader("place world 1 1 1 DISPENSER ARROW 1\nplace world 2 1 1 DROPPER ARROW 1\n" + String.join("\n", lines))));
        System.setOut(out);
        return printed.toString();
    }

    /**
     * Steve opens an add action and right-clicks block x 1 1 in world; x 1 and 2 are the seeded
     * dispenser and dropper.
     */
    static String add(int x) {
        return "Steve /unlimit add\nSteve right world " + x + " 1 1";
    }

    @Test
    void enableLoadsGoodUnlimits() throws Exception {
        // Only world_nether_1_2_3 may survive. world_4_4_4 stays AIR and claims STONE, bad has no
        // coordinates, and world mars does not exist. The lower-case type still lists as
        // DISPENSER, and the missing owner shows as Admin.
        Files.writeString(Files.createDirectories(_dir.resolve("plugins/Beldero")).resolve("unlimited.yml"), "unlimits: {world_nether_1_2_3:"
                + " {type: dispenser}, world_4_4_4: {type: STONE}, bad: {}, mars_1_1_1: {}}");
        Bukkit.getWorld("world_nether").getBlockAt(1, 2, 3).setType(Material.DISPENSER);
        assertTrue(run("Steve /unlimit list").endsWith("] 1. world_nether X:1 Y:2 Z:3 Type:DISPENSER Owner:Admin\n"));
    }

    @Test
    void disableSavesUnlimits() throws Exception {
        run(add(1), add(2));
        String saved = Files.readString(_dir.resolve("plugins/Beldero/unlimited.yml"));
        // Keys join the world and coordinates with underscores, and each type matches the block
        // that was clicked.
        assertTrue(saved.contains("world_1_1_1: {owner: Steve, type: DISPENSER}") && saved.contains("world_2_1_1: {owner: Steve, type: DROPPER}"));
    }

    @Test
    void addMakesUnlimit() throws Exception {
        // The same block added twice: the first click reports success, the second is refused.
        String out = run(add(1), add(1));
        assertTrue(out.contains("gesetzt.") && out.endsWith("Dieser ist bereits Unlimit.\n"));
    }

    @Test
    void removeEndsUnlimit() throws Exception {
        // The first remove deletes the unlimit, and the second finds none.
        String out = run(add(1), "Steve /unlimit remove\nSteve right world 1 1 1\nSteve /unlimit remove\nSteve right world 1 1 1");
        assertTrue(out.contains("gelöscht.") && out.endsWith("Dieser ist nicht Unlimit.\n"));
    }

    @Test
    void cancelDropsAction() throws Exception {
        // The first cancel closes the action, so the second one is refused, and the later
        // right-click prints nothing.
        String out = run("Steve /unlimit add", "Steve /unlimit cancel", "Steve /unlimit cancel", "Steve right world 1 1 1");
        assertTrue(out.endsWith("abgebrochen.\n[Steve] Du hast keine Unlimit Aktion offen.\n"));
    }

    @Test
    void listShowsUnlimits() throws Exception {
        // With no unlimits the list says so, and after two adds the entries are numbered from 1.
        String out = run("Steve /unlimit list", add(1), add(2), "Steve /unlimit list");
        assertTrue(out.startsWith("[Steve] Keine Unlimits") && out.contains("2. world X:") && out.contains("X:2 Y:1 Z:1 Type:DROPPER Owner:Steve\n"));
    }

    @Test
    void unlimitNeverEmpties() throws Exception {
        // Each block holds one arrow. The dispenser unlimit gets its arrow back twice (1 left, 1
        // left), while the plain dropper drops to 0 and then has nothing.
        String out = run(add(1), "dispense world 1 1 1", "dispense world 1 1 1", "dispense world 2 1 1", "dispense world 2 1 1");
        assertTrue(out.endsWith("1 left\nDispensed ARROW, 1 left\nDispensed ARROW, 0 left\nNothing to dispense\n"));
    }

    @Test
    void commandRefusals() throws Exception {
        // console is a plain CommandSender, not a Player, so its add is refused. The unknown
        // subcommand ends with the subcommand list.
        String out = run("console /unlimit add", "Steve /unlimit", "Steve /unlimit foo");
        assertTrue(out.startsWith("[console] Dieser") && out.contains("[Steve] Bitte gib an") && out.endsWith("( add / remove / cancel / list )\n"));
    }

    @Test
    void clickRulesKeepActionOpen() throws Exception {
        // A left-click and a right-click on STONE leave the add action open, so the cancel still
        // finds an action to drop.
        String out = run("place world 3 1 1 STONE", "Steve /unlimit add", "Steve left world 1 1 1", "Steve right world 3 1 1", "Steve /unlimit cancel");
        assertTrue(out.endsWith("soll.\n[Steve] Unlimit Aktion wurde abgebrochen.\n"));
    }
}
