package me.quadedex.paintgun;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Runs in the build of each plug-in: drives it as the stand-in host loads it (from
// target/classes) and reads what it prints.
class MainTest {
	/**
	 * True only when the tests run from the 001_paintgun folder; it picks that plug-in's messages,
	 * its particle line and its tick counts.
	 */
	static final boolean V001 = new File("").getAbsoluteFile().getName().equals("001_paintgun");
	/**
	 * Relative to the working directory; the loader opens this folder as the plug-in jar, so
	 * plugin.yml and the default config.yml are read from it.
	 */
	static final File CLASSES = new File("target/classes");
	/**
	 * The inventory line for a fresh gun: item type, then the display name and the lore list, as
	 * the stub ItemMeta prints them.
	 */
	static final String GUN = "[inventory] DIAMOND_HOE §6PaintGun [§7Right click to shoot, §7paint at a block]\n";
	static final String TO_PLAYER = "[to Player] §8[§6PaintGun§8] ";
	/**
	 * A new folder for each test, so the first enable in every test starts with no config.yml.
	 */
	@TempDir
	File plugins;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Host host;

	@BeforeEach
	void enable() throws Exception {
		// Redirected before the host is built, so the enable message that load prints is captured
		// for enableWritesTheDefaultConfigOrKeepsOne.
		System.setOut(new PrintStream(out, true, UTF_8));
		host = new Host();
		host.load(CLASSES, plugins);
	}

	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			host.run(line);
		}
		return out.toString(UTF_8);
	}

	Path config() {
		return plugins.toPath().resolve("PaintGun/config.yml");
	}

	// The listener's registration shows in fire().
	@Test
	void enableWritesTheDefaultConfigOrKeepsOne() throws Exception {
		assertEquals("§9[PaintGun]§a PaintGun is Now Enabled\n", out.toString(UTF_8));
		assertEquals(Files.readString(CLASSES.toPath().resolve("config.yml")), Files.readString(config()));
		Files.writeString(config(), "GunItem: STONE\n");
		// A second load over the same folder must keep the edited file and take GunItem from it.
		host = new Host();
		host.load(CLASSES, plugins);
		assertEquals("GunItem: STONE\n", Files.readString(config()));
		assertTrue(run("op", "/paint gun").contains("[inventory] STONE §6PaintGun"));
	}

	@Test
	void disablePutsBackPaintedBlocks() {
		// With look 0 -1 2 the snowball leaves the eye at 0.5 65.62 0.5 at 3 blocks a tick; after
		// the first tick it is near 0.5 64.28 3.18, and in the second its path enters the stone
		// block 0 63 3 after about 0.62 blocks, so two ticks give the hit.
		run("op", "/paint gun", "look 0 -1 2", "click", "tick 2");
		assertEquals("§9[PaintGun]§c PaintGun is Now Disabled\n", run("stop"));
		assertEquals("STONE 0\n", run("block 0 63 3"));
	}

	@Test
	void info() {
		assertTrue(run("/paint").contains(V001 ? "[to Player] §6§lVersion:   §e§l1.0.2\n" : "[to Player] §7Version: §b1.0.0\n"));
	}

	@Test
	void reloadRereadsTheConfigButNotTheItemType() throws Exception {
		run("op", "/paint gun");
		Files.writeString(config(), "GunItem: STONE\nNameGun: '&bNew'\n");
		assertEquals(TO_PLAYER + (V001 ? "§aConfiguration Reloaded\n" : "§aConfiguration reloaded\n"), run("/paint reload"));
		// The new name '&bNew' shows as §bNew, while the item is still a diamond hoe.
		assertTrue(run("/paint gun").endsWith(GUN.replace("§6PaintGun", "§bNew")));
		// The older gun, first in the inventory, no longer fires.
		assertEquals("", run("click"));
	}

	@Test
	void gun() {
		assertEquals(TO_PLAYER + (V001 ? "§aYou have now Paint Gun!!\n" : "§aYou have now PaintGun\n") + GUN, run("op", "/paint gun"));
	}

	@Test
	void consoleCommand() {
		// Without the slash the line goes to the console sender, which prints the message with no
		// [to Player] prefix.
		assertEquals(V001 ? "§8[§6PaintGun§8] §cYou must player only for execute command!\n" : "§cYou have player for execute command\n", run("paint gun"));
	}

	@Test
	void fire() {
		run("op", "/paint gun", "look 0 0 1");
		// Particle and sound are placed at the feet, y 64; the snowball spawns at eye height, 64 +
		// 1.62.
		assertEquals((V001 ? "[particle] 80 FLAME at 0.50 64.00 0.50\n" : "") + "[sound] ENTITY_SNOWBALL_THROW at 0.50 64.00 0.50\n"
				+ "[spawn] Snowball at 0.50 65.62 0.50\n", run("click"));
		Snowball snowball = (Snowball) host.world.getEntities().get(0);
		assertSame(host.player, snowball.getShooter());
		assertEquals("0.00 0.00 3.00", snowball.getVelocity().toString());
	}

	@Test
	void paint() {
		run("op", "/paint gun", "look 0 -1 2", "click", "tick 2");
		assertEquals("WOOL 1\n", run("block 0 63 3"));
		// The painted block stays wool for this many more ticks and turns back to stone on the
		// next one.
		assertEquals("WOOL 1\n", run("tick " + (V001 ? 14 : 29), "block 0 63 3"));
		assertEquals("STONE 0\n", run("tick", "block 0 63 3"));
	}

	@Test
	void noPaintFromOtherSnowballsOrOnAChest() {
		host.world.spawn(host.player.getEyeLocation(), Snowball.class).setVelocity(new Vector(0, -1, 2).normalize().multiply(3));
		run("tick 2");
		assertEquals("STONE 0\n", run("block 0 63 3"), "a snowball the gun did not fire");
		// In the stub a chest's block state is an inventory holder, and the gun must leave it
		// unpainted.
		host.world.getBlockAt(0, 63, 3).setType(Material.CHEST);
		run("op", "/paint gun", "look 0 -1 2", "click", "tick 2");
		assertEquals("CHEST 0\n", run("block 0 63 3"));
	}

	@Test
	void withoutPermission() {
		assertEquals(V001 ? TO_PLAYER + "§cYou dont permissions for execute command!\n" : "", run("/paint reload"));
		assertEquals(TO_PLAYER + (V001 ? "§cYou dont permissions for execute command!\n" : "§cYou dont permissions\n"), run("/paint gun"));
	}

	@Test
	void onlyARightClickWithTheGunFires() throws Exception {
		assertEquals("", run("click"));
		run("op", "/paint gun");
		ItemStack gun = host.player.getInventory().getItem(0), renamed = new ItemStack(Material.STONE);
		// The stub hands out the live meta, so this renames the stone without setItemMeta, showing
		// that the gun's name alone does not fire.
		renamed.getItemMeta().setDisplayName(gun.getItemMeta().getDisplayName());
		out.reset();
		for (ItemStack item : new ItemStack[] {new ItemStack(Material.STONE), renamed}) {
			host.server.getPluginManager().callEvent(new PlayerInteractEvent(host.player, Action.RIGHT_CLICK_AIR, item));
		}
		host.server.getPluginManager().callEvent(new PlayerInteractEvent(host.player, Action.LEFT_CLICK_AIR, gun));
		assertEquals("", out.toString(UTF_8));
	}

	@Test
	void hitsOnWool() {
		run("op", "/paint gun", "look 0 -1 2", "click", "tick 2", "click", "tick 2", "tick 59");
		assertEquals("WOOL 1\n", run("block 0 63 3"), "a second hit restarts the restore at 60 ticks");
		assertEquals("STONE 0\n", run("tick", "block 0 63 3"));
		Block wool = host.world.getBlockAt(0, 63, 3);
		wool.setType(Material.WOOL);
		// Data 5 differs from the painted 1, so the check below tells wool placed by hand from
		// wool the gun painted.
		wool.setData((byte) 5);
		run("click", "tick 2");
		assertEquals("WOOL 5\n", run("block 0 63 3"), "wool the gun did not paint stays");
	}

	@Test
	void econIsTheProviderOnlyWithVaultAndAnEconomy() throws Exception {
		assumeTrue(V001, "002 has no Vault hook");
		Economy economy = new Economy() {
		};
		host = new Host();
		host.server.getServicesManager().register(Economy.class, economy);
		host.load(CLASSES, plugins);
		assertNull(Main.class.getField("econ").get(null));
		host = new Host();
		// A Plugin lambda that supplies only the name Vault, before any Economy is registered on
		// this host.
		host.server.getPluginManager().addPlugin(() -> "Vault");
		host.load(CLASSES, plugins);
		assertNull(Main.class.getField("econ").get(null));
		host.server.getServicesManager().register(Economy.class, economy);
		host.load(CLASSES, plugins);
		assertSame(economy, Main.class.getField("econ").get(null));
	}
}
