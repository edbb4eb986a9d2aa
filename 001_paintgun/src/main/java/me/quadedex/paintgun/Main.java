/*
 * Gives players a configured gun item and, when they right-click with it, fires a fast snowball
 * that turns the block it strikes into orange wool for a short time. The interact handler fires
 * the snowball and records it in gunSnowballs. The hit handler accepts only those snowballs,
 * traces forward to the struck block, and then either restarts an existing paint timer or records
 * a ChangedBlock and paints the block. Each ChangedBlock schedules its own ResetBlock, which
 * restores the saved block and removes the entry from changedList, the list shared with onDisable.
 */
package me.quadedex.paintgun;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import net.milkbowl.vault.economy.Economy;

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
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.BlockIterator;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Wool data value for painted blocks.
	 */
	public static final byte PAINT_COLOR = COLORS.ORANGE;
	/**
	 * Blocks painted and not yet restored; each entry removes itself when its reset runs.
	 */
	private List<ChangedBlock> changedList = new LinkedList<ChangedBlock>();
	// Snowballs fired by the gun that have not hit yet.
	private List<Snowball> gunSnowballs = new LinkedList<Snowball>();
	/**
	 * Read once from GunItem when the plugin object is built, so /paint reload changes the gun's
	 * name and lore but not its type; an unknown name leaves this null.
	 */
	public final Material TYPE = Material.getMaterial(getConfig().getString("GunItem"));
	/**
	 * Set only by setupEconomy, and stays null without Vault or a registered economy provider.
	 */
	public static Economy econ = null;
	String nopermissions = "§8[§6PaintGun§8] §cYou dont permissions for execute command!";
	String paintselect = "§8[§6PaintGun§8] §eYou select paintgun, color: ";

	
	public void onEnable(){
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[PaintGun]"+ ChatColor.GREEN + " PaintGun is Now Enabled");
		getConfig();
		saveDefaultConfig();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		setupEconomy();
	}
	
	public void onDisable(){
		// The server cancels the pending resets, so every block still painted is put back now.
		for (ChangedBlock cb : new ArrayList<ChangedBlock>(changedList)){
			cb.new ResetBlock().run();
		}
		saveDefaultConfig();
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.BLUE + "[PaintGun]"+ ChatColor.RED + " PaintGun is Now Disabled");
	}
	
    /**
     * Returns true only when Vault is loaded and an Economy provider is registered.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        if (econ != null){
        	return true;
        }
        return false;
    }
	     
	/**
	 * Non-players are refused first, and returning true in every branch keeps the server from
	 * printing usage text; two or more arguments do nothing. For example "/paint gun" from a
	 * player with paintgun.use adds the gun to their inventory.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    if (!(sender instanceof Player)) {
	    	sender.sendMessage("§8[§6PaintGun§8] §cYou must player only for execute command!");
	    	return true;}
	    Player jugador = (Player) sender;
	    if(cmd.getName().equalsIgnoreCase("paint")){
	    	if (args.length == 0){
	    		jugador.sendMessage(ChatColor.DARK_GRAY + "====== [" + ChatColor.GOLD + "PaintGun" + ChatColor.DARK_GRAY + "] ======");
	    		jugador.sendMessage("§9§lPlugin by");
	    		jugador.sendMessage("§b§lExampleDev");
	    		jugador.sendMessage("§6§lVersion:   §e§l1.0.2");
	    		jugador.sendMessage(ChatColor.DARK_GRAY + "==================");
	    	} else if (args.length == 1){
	    		if (args[0].equalsIgnoreCase("reload")){
	    			if(jugador.hasPermission("paintgun.reload")){
						// A deleted config.yml is written back before reloadConfig reads it again.
						saveDefaultConfig();
						reloadConfig();
	                      jugador.sendMessage("§8[§6PaintGun§8] §aConfiguration Reloaded");
	    			}else{
	    				jugador.sendMessage(nopermissions);
	    			}

	    		} else if (args.length == 1 && args[0].equalsIgnoreCase("gun")) {
	    			if(jugador.hasPermission("paintgun.use")){
                        jugador.sendMessage("§8[§6PaintGun§8] §aYou have now Paint Gun!!");
                        givePlayerPaintGun(jugador);
	    			} else{
	    				jugador.sendMessage(nopermissions);
	    			}
	    		}
	    	} 
	    }
		return true; 
	}
	
    /**
     * The name is built the same way onPlayerInteractEvent builds it, with & turned into the §
     * color prefix, because firing needs the held item's name to equal it: "&6Gun" becomes
     * "§6Gun".
     */
    private void givePlayerPaintGun(Player player) {
        ItemStack gun = new ItemStack(TYPE);
        ItemMeta gunData = gun.getItemMeta();
		String gunName = getConfig().getString("NameGun").replaceAll("&", "§");
        gunData.setDisplayName(gunName);
        String loreName = getConfig().getString("LoreName").replace("&", "§");
    	String loreName2 = getConfig().getString("LoreName2").replace("&", "§");
        ArrayList<String> lore = new ArrayList<String>();
        lore.add(loreName);
        lore.add(loreName2);
        gunData.setLore(lore);
        gun.setItemMeta(gunData);
         PlayerInventory inventory = player.getInventory();
            inventory.addItem(gun);
    }

   
    @EventHandler
    public void onPlayerInteractEvent(PlayerInteractEvent event)
    {
        Action action = event.getAction();
        // Did the player right click?
		if (action == Action.RIGHT_CLICK_BLOCK || action == Action.RIGHT_CLICK_AIR){
            // Make sure they're holding a gun item. No more renaming a stick!
			ItemStack itemInHand = event.getItem();
			if(itemInHand == null){
				return;
			}
			ItemMeta itemInHandData = itemInHand.getItemMeta();
			String itemInHandName = itemInHandData.getDisplayName();
			if(itemInHandName == null){
				return;
			}
            String gunName = getConfig().getString("NameGun").replaceAll("&", "§");
            // Name and material must both match, so a renamed item of another type does not fire.
            if(itemInHandName.equals(gunName) && itemInHand.getType() == TYPE){
                    // Play particles and a sound, then fire a snowball
            		Player player = event.getPlayer();
            		String SoundShot = getConfig().getString("SoundShot");
                    ParticleEffect.FLAME.display(player.getLocation(), 1.0F, 1.0F, 2.0F, 0.2f, 80);
                    // Sound.valueOf throws if SoundShot is not the exact name of a Sound constant.
                    player.playSound(player.getLocation(), Sound.valueOf(SoundShot),1,1);
                    Snowball snowball = player.getWorld().spawn(player.getEyeLocation(), Snowball.class);
                    snowball.setShooter(player);
                    // Recorded so the hit handler can tell gun shots from snowballs thrown by
                    // hand.
                    gunSnowballs.add(snowball);
                    // The look direction is a unit vector, so the snowball starts at 3 blocks per
                    // tick.
                    snowball.setVelocity(player.getLocation().getDirection().multiply(3));
              }
        }               
    }
    
    @EventHandler
    public void onProjectileHitEvent(ProjectileHitEvent event) {
        // Only snowballs fired by the gun paint.
        if (!gunSnowballs.remove(event.getEntity())){
            return;
        }
        @SuppressWarnings("deprecation")
		BlockIterator iterator = new BlockIterator(event.getEntity().getWorld(), event.getEntity().getLocation().toVector(), event.getEntity().getVelocity().normalize(), 0.0D, 4);
        Block hitBlock = null;

        // If every traced block is air, hitBlock stays at the last one traced.
        while(iterator.hasNext()) {
            hitBlock = iterator.next();
            if(hitBlock.getType() != Material.AIR) {
                //we hit something! break loop.
                break;
            }
        }
        // A container is left as it is: wool in its place would lose what it holds.
        if (hitBlock.getState() instanceof InventoryHolder){
            return;
        }
        // Wool that the gun did not paint matches no entry and is left as it is.
        if (hitBlock.getType() == Material.WOOL){
            //it's already painted, postpone the reset of the tracked block.
        	ListIterator<ChangedBlock> it = changedList.listIterator();
        	ChangedBlock cb = null;
        	while (it.hasNext()){
        		cb = it.next();
        		if (cb.isSameLocation(hitBlock)){
        			cb.setDelay(15);
        		}
        	}
        }else{
        	// The entry is created before the block changes because its constructor saves the
        	// current material and data; it also starts the 15-tick reset.
        	changedList.add(new ChangedBlock(this, hitBlock, changedList, 15));
        	hitBlock.setType(Material.WOOL);
        	
            hitBlock.setData(PAINT_COLOR);
        }
    }
    
    /**
     * Remembers one painted block's original material and data, owns the scheduled task that
     * restores them, and removes itself from its list once restored.
     */
    private class ChangedBlock{
        private JavaPlugin plugin;		// Instance of the plugin
        private Material originalMaterial;			// The original material
        private byte originalData;			// The original data
        private Block original;		// The original block
        private long delay;
        private int taskId;
        private List<ChangedBlock> theList;		// The list that the object is stored in

    	public ChangedBlock(JavaPlugin plugin, Block block, List<ChangedBlock> list, int delay){
    		this.plugin = plugin;
    		this.original = block;
    		this.originalMaterial = block.getType();
    		this.originalData = block.getData();
    		this.theList = list;
    		this.delay = delay;
    		// Delays are in server ticks, so 15 is three quarters of a second at 20 ticks per
    		// second.
    		this.taskId = getServer().getScheduler().scheduleSyncDelayedTask(plugin, new ResetBlock(), this.delay);
    	}
    	
    	public boolean isSameLocation(Block other){
    		// Only integer block coordinates are compared, so any block at (10, 64, -3) matches an
    		// entry there.
    		if (other.getLocation().getBlockX() != this.original.getLocation().getBlockX() || other.getLocation().getBlockY() != this.original.getLocation().getBlockY() || other.getLocation().getBlockZ() != this.original.getLocation().getBlockZ()){
    			return false;
    		}
    		return true;
    	}

    	// Restarts the reset timer with a fixed delay of 60 ticks
    	public void setDelay(int delay){
    		this.delay = 60;
    		// The old task is cancelled first, otherwise it would still fire at its original time
    		// and restore the block early.
    		getServer().getScheduler().cancelTask(this.taskId);
    		this.taskId = getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, new ResetBlock(), this.delay);
    	}
    	
    	public class ResetBlock implements Runnable{

    		/**
    		 * Runs on the main server thread as a sync task, and onDisable also calls it directly;
    		 * once the entry is removed, a later hit on this block is painted as new.
    		 */
    		public void run() {
    			original.setType(originalMaterial);
    			original.setData(originalData);
    			theList.remove(ChangedBlock.this);
    		}
    		
    	}
    }
    
    /**
     * Wool data values, one per dye color from 0 to 15.
     */
    public class COLORS{
    	public static final byte WHITE = 0;
    	public static final byte ORANGE = 1;
    	public static final byte MAGENTA = 2;
    	public static final byte LIGHT_BLUE = 3;
    	public static final byte YELLOW = 4;
    	public static final byte LIME = 5;
    	public static final byte PINK = 6;
    	public static final byte GRAY = 7;
    	public static final byte LIGHT_GRAY = 8;
    	public static final byte CYAN = 9;
    	public static final byte PURPLE = 10;
    	public static final byte BLUE = 11;
    	public static final byte BROWN = 12;
    	public static final byte GREEN = 13;
    	public static final byte RED = 14;
    	public static final byte BLACK = 15;
    }
   
}
