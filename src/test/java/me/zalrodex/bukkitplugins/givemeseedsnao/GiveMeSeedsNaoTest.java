/*
 * Drives the plug-in through the stub server, with each test getting a fresh plugins folder and a
 * server that prints every player message, console reply and item drop to one shared buffer. The
 * plug-in is loaded from the plugin.yml on the test class path. The run helper clears that buffer,
 * feeds input lines the way standard input would, and returns what they printed, so assertions
 * compare exact output text. Lines starting with "/" are player commands, other words are console
 * commands, and "break" and "gamemode" act on the world and player.
 */
package me.zalrodex.bukkitplugins.givemeseedsnao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in as the stand-in server loads it from its plugin.yml. */
public class GiveMeSeedsNaoTest {
    private static final String PREFIX = "§4[Seeds] §f";

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
    private Server server;

    @Before
    public void start() throws Exception {
        server = new Server(plugins.getRoot(), print);
        // The test class loader finds the plug-in's plugin.yml and its main class, so enabling
        // writes the default config before any test body runs.
        server.load(getClass().getClassLoader());
    }

    private String run(String... lines) {
        // Clearing first keeps load output and earlier calls out of the returned text.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void enableWritesTheDefaultsThatTheNextStartReadsBack() throws Exception {
        // The data folder is the plugins folder plus the name from plugin.yml.
        String config = Files.readString(plugins.getRoot().toPath().resolve("GiveMeSeedsNao/config.yml"));
        assertTrue(config.startsWith("# Percentages should be set as decimal numbers."));
        assertTrue(config.contains("pumpkin:\n") && config.contains("  chance: 0.01\n"));
        assertTrue(config.contains("settings:\n  long-grass-only: false\n"));
        List<String> log = new ArrayList<>();
        // Records only what is logged from here on, so the list holds this server's disable and
        // the next one's enable.
        Logger.getLogger("Minecraft").addHandler(new Handler() {
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        run("/seeds melon chance 0.5");
        server.stop();
        // A new server over the same temporary folder makes the plug-in read back the config
        // holding the 0.5 melon chance.
        start();
        assertEquals(List.of("[GiveMeSeedsNao 1.0] Disabled", "[GiveMeSeedsNao 1.0] Enabled"), log);
        // 0.5 is shown as 50.0%, which proves the value survived the restart.
        assertTrue(run("/seeds settings").contains("Melon seeds enabled: 50.0%"));
    }

    @Test
    public void seedsAloneOrAnUnknownWordShowsTheHelp() {
        String help = run("/seeds");
        assertTrue(help.startsWith("§6[GiveMeSeedsNao 1.0] \n"));
        assertTrue(help.contains(PREFIX + "/seeds <settings> Shows all the current settings.\n"));
        // An unknown subcommand must give exactly the same help text.
        assertEquals(help, run("/seeds what"));
    }

    /**
     * A chance of 0.05 is echoed as 5.0%. Each wrong value, and each unknown option, must print
     * exactly that seed's help.
     */
    private void assertSeedCommand(String seed, String name) {
        assertEquals(PREFIX + name + " Seeds enabled is now: false.\n", run("/seeds " + seed + " enabled false"));
        assertEquals(PREFIX + name + " Seed drop rate is now: 5.0%\n", run("/seeds " + seed + " chance 0.05"));
        assertTrue(run("/seeds settings").contains(PREFIX + name + " seeds disabled.\n"));
        String help = run("/seeds " + seed);
        assertTrue(help.contains("/seeds " + seed + " <chance> <decimal number>"));
        for (String wrong : new String[] {"enabled maybe", "chance much", "size 1"}) {
            assertEquals(help, run("/seeds " + seed + " " + wrong));
        }
    }

    @Test
    public void pumpkinSetsAndAnswers() {
        assertSeedCommand("pumpkin", "Pumpkin");
    }

    @Test
    public void melonSetsAndAnswers() {
        assertSeedCommand("melon", "Melon");
    }

    @Test
    public void grassSetsLongGrassOnly() {
        assertEquals(PREFIX + "Long grass only setting is now: true.\n", run("/seeds grass true"));
        assertTrue(run("/seeds settings").contains("Currently only long grass will drop these seeds."));
        assertTrue(run("/seeds grass maybe").contains("/seeds grass <true:false>"));
    }

    @Test
    public void settingsShowsTheDefaultsAndTheConsoleGetsNoAnswer() {
        // The 0.01 defaults are shown as 1.0%.
        assertEquals(PREFIX + "Pumpkin seeds enabled: 1.0%\n" + PREFIX + "Melon seeds enabled: 1.0%\n"
                + PREFIX + "All shrubs are allowed to drop these seeds.\n", run("/seeds settings"));
        // Without a slash the line goes to the console sender, and the empty output shows the
        // plug-in sends it nothing.
        assertEquals("", run("seeds settings"));
    }

    @Test
    public void breakingLongGrassDropsTheSeedsWhoseChanceIsOne() {
        run("/seeds pumpkin chance 1", "/seeds melon chance 1");
        // A chance of 1 makes every enabled seed drop on each break, so the output is predictable.
        assertEquals("dropped 1 PUMPKIN_SEEDS\ndropped 1 MELON_SEEDS\n", run("break LONG_GRASS 1"));
    }

    @Test
    public void shrubsOtherBlocksCancelledBreaksAndCreativePlayersGetNothing() {
        run("/seeds pumpkin chance 1", "/seeds melon enabled false", "/seeds grass true");
        // With long-grass-only on, data 0 and dirt drop nothing, and melon is off, so only pumpkin
        // could ever drop.
        assertEquals("", run("break LONG_GRASS 0", "break DIRT 1"));
        run("/seeds grass false");
        // The same data-0 break drops once the setting is off, so data 0 is what the setting
        // excludes.
        assertEquals("dropped 1 PUMPKIN_SEEDS\n", run("break LONG_GRASS 0"));
        // Built by hand because input lines have no way to cancel an event.
        BlockBreakEvent cancelled = new BlockBreakEvent(new Block(Material.LONG_GRASS, (byte) 1, new World(print)), new Player(print));
        cancelled.setCancelled(true);
        out.reset();
        server.getPluginManager().callEvent(cancelled);
        assertEquals("", out.toString());
        assertEquals("", run("gamemode CREATIVE", "break LONG_GRASS 1"));
    }
}
