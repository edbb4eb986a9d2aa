// Stand-in for a Minecraft server, not a real one: loads one plug-in and lets a person drive it
// by typed lines, in a flat world with one player.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;

public class Host {
	public final Server server = new Server();
	public final World world = new World();
	// Stands on the stone at x 0, z 0, looking along +z.
	public final Player player = new Player(new Location(world, 0.5, 64, 0.5));
	private JavaPlugin plugin;

	public Host() {
		Bukkit.setServer(server);
	}

	public void load(File jar, File pluginsFolder) throws Exception {
		plugin = JavaPluginLoader.load(jar, pluginsFolder);
		plugin.onEnable();
	}

	// Runs one typed line; false after stop.
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "stop":
				plugin.onDisable();
				return false;
			case "op", "deop":
				player.setOp(words[0].equals("op"));
				break;
			case "look":
				player.getLocation().setDirection(new Vector(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
				break;
			case "click":
				server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(0)));
				break;
			case "tick":
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					tick();
				}
				break;
			case "block":
				Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				System.out.println(block.getType() + " " + block.getData());
				break;
			case "":
				break;
			default:
				command(words[0].startsWith("/") ? player : server.getConsoleSender(), words);
			}
		} catch (Exception e) {
			System.out.println("error: " + (e.getCause() == null ? e : e.getCause()));
		}
		return true;
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(sender == player ? 1 : 0);
		Command command = plugin.getCommand(label);
		if (command == null) {
			System.out.println("Unknown command: " + words[0]);
		} else {
			plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	// Runs the due tasks, then moves each projectile by its velocity; one whose path this tick
	// reaches a non-air block hits it from where it was and is gone.
	private void tick() throws ReflectiveOperationException {
		server.getScheduler().tick();
		for (Entity entity : new ArrayList<>(world.getEntities())) {
			Vector velocity = entity.getVelocity();
			BlockIterator path = new BlockIterator(world, entity.getLocation().toVector(), velocity, 0, (int) Math.ceil(velocity.length()));
			boolean hit = false;
			while (path.hasNext() && !hit) {
				hit = path.next().getType() != Material.AIR;
			}
			if (hit) {
				world.getEntities().remove(entity);
				System.out.println("[hit] Snowball at " + entity.getLocation());
				server.getPluginManager().callEvent(new ProjectileHitEvent(entity));
			} else {
				entity.getLocation().add(velocity);
			}
		}
	}

	// Usage: java -jar stubs.jar <plug-in jar>; the data folders go under plugins/ here.
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Host host = new Host();
		host.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (host.run(line == null ? "stop" : line));
	}
}
