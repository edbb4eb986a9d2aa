package me.quadedex.paintgun;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class Main extends JavaPlugin implements Listener {
	
	//Wool color the gun paints blocks with
	public static final byte PAINT_COLOR = COLORS.ORANGE;
	
	//List of all Blocks that the gun has changed
	private List<ChangedBlock> changedList = new LinkedList<ChangedBlock>();
	
	//Snowballs fired by the gun that have not hit yet
	private List<Snowball> gunSnowballs = new LinkedList<Snowball>();
	
	//Stores the type of item that will be used for the GUN
	public final Material TYPE = Material.getMaterial(getConfig().getString("GunItem"));
	
	public void onEnable() {
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[PaintGun]" + ChatColor.GREEN + " PaintGun is Now Enabled");
		
		getConfig();
		// Writes config.yml from the plugin jar only when the file does not exist yet.
		saveDefaultConfig();
		
		//Turn on the listener for this class
		PluginManager pm = getServer().getPluginManager();		
		pm.registerEvents(this, this);
	}
	
	public void onDisable() {
		// The server cancels the pending restores, so every block still painted is put back now.
		for (ChangedBlock cb : new ArrayList<ChangedBlock>(changedList)) {
			cb.new ResetBlock().run();
		}
		saveDefaultConfig();
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[PaintGun]" + ChatColor.RED + " PaintGun is Now Disabled");
	}
	
	// Here create commands /paint
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		//Check you if console is not console send message
		if (!(sender instanceof Player)) {
			// Returns true, so Bukkit does not also print the command usage.
			sender.sendMessage(ChatColor.RED + "You have player for execute command");
			return true;
		} else {
			Player p = (Player) sender;

			// Check if player typed commamd /paint
			if (cmd.getName().equalsIgnoreCase("paint")) {
				
				//Check if u dont have args /paint , and send message Plugin info
				if (args.length == 0) {
					p.sendMessage(ChatColor.STRIKETHROUGH + "" + ChatColor.DARK_GRAY + "---------------------");
					p.sendMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "         PaintGun");
					p.sendMessage("");
					p.sendMessage(ChatColor.GRAY + "Plugin by: "+  ChatColor.RED + " sampledev");
					p.sendMessage("");
					p.sendMessage(ChatColor.GRAY + "Version: " + ChatColor.AQUA + "1.0.0");
					p.sendMessage("");
					p.sendMessage(ChatColor.STRIKETHROUGH + "" + ChatColor.DARK_GRAY + "---------------------");
					
					//And if you write /paint reload
				} else if (args.length == 1) {
					//Check if you have permisson (paintgun.reload)
					if(args[0].equalsIgnoreCase("reload")) {
						if(p.hasPermission("paintgun.reload")) {
							reloadConfig();
							saveDefaultConfig();
							p.sendMessage("§8[§6PaintGun§8] §aConfiguration reloaded");
						}
					} else if (args.length == 1 && args[0].equalsIgnoreCase("gun")) {   //And if you typed /paint gun, give the gun when you have permission (paintgun.use)
						if (p.hasPermission("paintgun.use")) {
							p.sendMessage("§8[§6PaintGun§8] §aYou have now PaintGun");
							givePlayerPaintGun(p);
						} else {
							p.sendMessage("§8[§6PaintGun§8] §cYou dont permissions");
						}
					}
				}
			}
			return true;
		}
	}
	
	//Gives the player a PaintGun built from the config
	private void givePlayerPaintGun(Player player) {
		ItemStack gun = new ItemStack(TYPE);
		ItemMeta gunData = gun.getItemMeta();
		
		//Look in config option "NameGun"
		String gunName = getConfig().getString("NameGun").replaceAll("&", "§");
		gunData.setDisplayName(gunName);
		
		//Look in config options Lore
		String loreName = getConfig().getString("LoreName").replace("&", "§");
        String loreName2 = getConfig().getString("LoreName2").replace("&", "§");
        
        //Build the lore list and set it on the item
        ArrayList<String> lore = new ArrayList<String>();
        lore.add(loreName);
        lore.add(loreName2);
		gunData.setLore(lore);
		
		gun.setItemMeta(gunData);
		
		PlayerInventory inventory = player.getInventory();
		inventory.addItem(gun);
		
	}
	
	// Here create function onPlayerInteractEvent 
	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent event) {
		//Look what player action
		Action action = event.getAction();
		
		//If Right click orPLayer right click Air go forward
		if(action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR) {
			//If player in hand - null then go out
			ItemStack itemInHand = event.getItem();
			// Null when the hand is empty.
			if (itemInHand == null) {
				return;
			}
			
			//Determine what it is in your hand (paintGun)
			ItemMeta itemInHandData = itemInHand.getItemMeta();
			String itemInHandName = itemInHandData.getDisplayName();
			if (itemInHandName == null) {
				return;
			}
			
			//If item name and it you are in hand TYPE in main this is paintgun go forward
			String gunName = getConfig().getString("NameGun").replaceAll("&", "§");
			// The name must be translated the same way as in givePlayerPaintGun, or the given gun
			// will not match.
			if(itemInHandName.equals(gunName) && itemInHand.getType() == TYPE) {
				//Get player who clicked
				Player player = event.getPlayer();
				String SoundShot = getConfig().getString("SoundShot");
				// The config value must be the exact name of a Sound constant, or valueOf throws
				// IllegalArgumentException.
				player.playSound(player.getLocation(), Sound.valueOf(SoundShot), 1, 1);
				Snowball snowball = player.getWorld().spawn(player.getEyeLocation(), Snowball.class);
				snowball.setShooter(player);
				gunSnowballs.add(snowball);
				// Velocity is in blocks per tick, so the snowball starts at 3 blocks per tick
				// along the player's view.
				snowball.setVelocity(player.getLocation().getDirection().multiply(3));
			}
		}
	}
	
	//Paints the block hit by a snowball
	@EventHandler
	public void onProjectileHitEvent(ProjectileHitEvent event) {
		//Only snowballs fired by the gun paint
		if (!gunSnowballs.remove(event.getEntity())) {
			return;
		}
		// Walks at most 4 blocks from the projectile along its normalized flight direction and
		// stops at the first non-air block. If all are air, the last air block checked is the one
		// painted.
		BlockIterator iterator = new BlockIterator(event.getEntity().getWorld(), event.getEntity().getLocation().toVector(), event.getEntity().getVelocity().normalize(), 0, 4);
		Block hitBlock = null;
		
		while (iterator.hasNext()) {
			hitBlock = iterator.next();
			
			if (hitBlock.getType() != Material.AIR) {
				break;
			}
		}
		//A container is left as it is: wool in its place would lose what it holds
		if (hitBlock.getState() instanceof InventoryHolder) {
			return;
		}
		//If the hit block is already wool, restart its reset delay
		if (hitBlock.getType() == Material.WOOL) {
			// Every entry at this location gets its restore rescheduled.
			ListIterator<ChangedBlock> it = changedList.listIterator();
			ChangedBlock cb = null;
			while (it.hasNext()) {
				cb = it.next();
				if (cb.isSameLocation(hitBlock)) {
					cb.setDelay(30);
				}
			}
			// Any wool block stops here, even wool not in the list, so it is never recorded a
			// second time with wool as its original.
			return;
		}	
		//change new Block in a Wool
		changedList.add(new ChangedBlock(this, hitBlock, changedList, 30));
		// Must come after the ChangedBlock is built, which captures the block's current type and
		// data; reversed, the recorded original would already be wool.
		hitBlock.setType(Material.WOOL);
		hitBlock.setData(PAINT_COLOR);
	}
	
	//New class for the action of Snowball 
	private class ChangedBlock {
		
		private JavaPlugin plugin;
		private Material originalMaterial;
		private byte originalData;
		private Block original;
		private long delay;
		private int taskId;
		private List<ChangedBlock> theList;
		
		public ChangedBlock(JavaPlugin p, Block b, List<ChangedBlock> l, int d) {
			plugin = p;
			original = b;
			originalMaterial = b.getType();
			originalData = b.getData();
			theList = l;
			delay = d;
			// Schedules the restore as soon as the block is recorded. At 30 ticks that is about
			// 1.5 seconds.
			taskId = getServer().getScheduler().scheduleSyncDelayedTask(plugin, new ResetBlock(), delay);
		}
		
		public boolean isSameLocation(Block b) {
			// Equal only when X, Y and Z all match.
			if ((b.getLocation().getBlockX() != original.getLocation().getBlockX()) || (b.getLocation().getBlockY() != original.getLocation().getBlockY()) || (b.getLocation().getBlockZ() != original.getLocation().getBlockZ())) {
				return false;
			}
			return true;
		}
		
		/**
		 * Cancels the pending restore before scheduling a new one, so each entry keeps only one
		 * pending restore. The delay is in server ticks: 60 ticks is about 3 seconds at 20 ticks
		 * per second.
		 */
		public void setDelay(int d) {
			delay = 60L;
			//Cancel the other delay 
			getServer().getScheduler().cancelTask(taskId);
			//reset old delay and add new
			taskId = getServer().getScheduler().scheduleSyncDelayedTask(plugin, new ResetBlock(), delay); 
		}
		
		//Here set old Block again before change
		public class ResetBlock implements Runnable {
			public void run() {
				original.setType(originalMaterial);
				original.setData(originalData);
				// Runs on the server thread, like the event handlers, so it never overlaps the
				// list loop in the hit handler.
				theList.remove(ChangedBlock.this);
			}
		}
	}
	
	//Wool data values for the block colors
	public class COLORS {
		/**
		 * Wool data values from 0 to 15. PAINT_COLOR uses ORANGE, which is 1.
		 */
		public final static byte       WHITE = 0,
		    ORANGE = 1,
		    MAGENTA = 2,
		    LIGHT_BLUE = 3,
		    YELLOW = 4,
		    LIME = 5,
		    PINK = 6,
		    GRAY = 7,
		    LIGHT_GRAY = 8,
		    CYAN = 9,
		    PURPLE = 10,
		    BLUE = 11,
		    BROWN = 12,
		    GREEN = 13,
		    RED = 14,
		    BLACK = 15;
	}

}
