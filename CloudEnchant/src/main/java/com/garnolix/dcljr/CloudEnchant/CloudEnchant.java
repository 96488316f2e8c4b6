/*
 * Handles the cloudenchant command: a player names a level and, when permitted, gets a 27-slot
 * IconMenu of enchanted-book icons, one for each enchantment node they hold, plus Clear and All
 * buttons. onCommand parses and checks the level once, builds the icons with EasyItems.EasyBook at
 * that level, and fills the menu. The menu's click handler captures the same level and applies it
 * to whatever item the player holds at click time. The two halves are tied only by option names:
 * setOption labels each icon with a name, and the handler picks the enchantment by comparing that
 * exact string.
 */
package com.garnolix.dcljr.CloudEnchant;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CloudEnchant extends JavaPlugin implements Listener {
	public static CloudEnchant plugin;
	/**
	 * Registers this plugin instance with the server as its own event listener.
	 */
	public void onEnable ()	{
	getLogger().info("Minecloud Core Enabled");
	
	PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(this, this);

	}
	
	public void onDisable()	{
		getLogger().info("Minecloud Core Disabled");
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String commandLabel, final String[] args) {
		// The name comparison ignores case. Any other command routed here skips the whole block
		// and returns false below.
		if (cmd.getName().equalsIgnoreCase("cloudenchant")) {
		// Senders that are not players, such as the console, get no message and the method returns
		// false.
		if (!(sender instanceof Player)) {
			return false;
		}
		Player player = (Player) sender;
		if (args.length == 0) {
			// With no argument there is no level to read, so the player sees the usage line and
			// the method returns false.
			player.sendMessage(ChatColor.AQUA + "[CloudEnchant] Command Usage: /cloudechant <level>");
			return false;
		}
		final int enchantnumber;
		try {
			// Non-numeric text and numbers outside int range both throw NumberFormatException and
			// get the same usage reply. Negative numbers parse, so a level of -3 carries on past
			// this point.
			enchantnumber = Integer.parseInt(args[0]);
		} catch (NumberFormatException e) {
			player.sendMessage(ChatColor.AQUA + "[CloudEnchant] Command Usage: /cloudechant <level>");
			return false;
		}
		  // The level node is built from the raw argument text, not from the parsed number. For
		  // example, "/cloudenchant 05" parses to 5 but checks the node cloudenchant.05, so it
		  // needs that exact node or the wildcard.
		  if (player.hasPermission("cloudenchant.*") || player.hasPermission("cloudenchant."+args[0])) {
				    // Only exactly one argument opens the menu. Extra arguments fall through to
				    // the usage message in the else branch.
				    if (args.length == 1) {
				    	if (player.getItemInHand().getType() == Material.AIR) {
				    	}
			        else {
			        	// 9001 itself is accepted and 9002 or more is refused. There is no lower
			        	// bound here.
			        	if (enchantnumber > 9001) {
				        	player.sendMessage(ChatColor.AQUA + "[CloudEnchant] Maximum enchant is over 9000 (9001)");
			        	}
			        	else {
			        // i is the next free menu slot. Options are packed from slot 0 in the fixed
			        // order below, skipping the ones the player lacks. For example, with only
			        // nodes 5 and 8, Sharpness lands in slot 0 and Efficiency in slot 1.
			        int i = 0;
			    	// The handler is an anonymous class, so it can read only effectively final
			    	// locals. That is why enchantnumber is final and is captured here with the
			    	// level chosen at command time.
			    	final IconMenu cloudenchant = new IconMenu(ChatColor.DARK_AQUA +"CloudEnchant", 27, new IconMenu.OptionClickEventHandler() {
				  @Override
			      public void onOptionClick(final IconMenu.OptionClickEvent event) {
				// The held item is read when the option is clicked, not when the command ran. If
				// the player switches items while the menu is up, the newly held item is the one
				// changed.
				final ItemStack hand = event.getPlayer().getItemInHand();
			      // Both flags are set to false on every click, before any name is matched. This
			      // includes clicks whose name matches no branch.
			      event.setWillClose(false);
			      event.setWillDestroy(false);
			      // Each name must equal, character for character, the label passed to setOption
			      // further down. If one side is renamed and not the other, the click matches no
			      // branch and the item is left unchanged.
			      if (event.getName().equals("Power"))
			      {hand.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, enchantnumber);}
			   
			      else if (event.getName().equals("Flame"))
			      {hand.addUnsafeEnchantment(Enchantment.ARROW_FIRE, enchantnumber);}
			   
			      else if (event.getName().equals("Infinity"))
			      {hand.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, enchantnumber);}
			   
			      else if (event.getName().equals("Punch"))
			      {hand.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, enchantnumber);}
			   
			      else if (event.getName().equals("Sharpness"))
			      {hand.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, enchantnumber);}
			   
			      else if (event.getName().equals("Bane Of Arthropods"))
			      {hand.addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, enchantnumber);}
			   
			      else if (event.getName().equals("Smite"))
			      {hand.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, enchantnumber);}
			   
			      else if (event.getName().equals("Efficiency"))
			      {hand.addUnsafeEnchantment(Enchantment.DIG_SPEED, enchantnumber);}
			   
			      else if (event.getName().equals("Unbreaking"))
			      {hand.addUnsafeEnchantment(Enchantment.DURABILITY, enchantnumber);}
			   
			      else if (event.getName().equals("Fire Aspect"))
			      {hand.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, enchantnumber);}
			   
			      else if (event.getName().equals("Knockback"))
			      {hand.addUnsafeEnchantment(Enchantment.KNOCKBACK, enchantnumber);}
			   
			      else if (event.getName().equals("Fortune"))
			      {hand.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, enchantnumber);}
			   
			      else if (event.getName().equals("Looting"))
			      {hand.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, enchantnumber);}
			   
			      else if (event.getName().equals("Respiration"))
			      {hand.addUnsafeEnchantment(Enchantment.OXYGEN, enchantnumber);}
			   
			      else if (event.getName().equals("Protection"))
			      {hand.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, enchantnumber);}
			   
			      else if (event.getName().equals("Blast Protection"))
			      {hand.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, enchantnumber);}
			      
			      else if (event.getName().equals("Feather Falling"))
				  {hand.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, enchantnumber);}
				   
			      else if (event.getName().equals("Fire Protection"))
				  {hand.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, enchantnumber);}
				  
				  else if (event.getName().equals("Projectile Protection"))
				  {hand.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, enchantnumber);}
							   
				  else if (event.getName().equals("Silk Touch"))
				  {hand.addUnsafeEnchantment(Enchantment.SILK_TOUCH, enchantnumber);}
			      else if (event.getName().equals("Thorns"))
			      {hand.addUnsafeEnchantment(Enchantment.THORNS, enchantnumber);}
			   
			      else if (event.getName().equals("Aqua Affinity"))
			      {hand.addUnsafeEnchantment(Enchantment.WATER_WORKER, enchantnumber);}
			   
			      else if (event.getName().equals("All"))
			      {
			    	  // All applies every one of the 22 enchantments at the chosen level to the
			    	  // held item. It does not consult the numbered enchant nodes, so the all node
			    	  // alone grants each of them.
			    	  hand.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.ARROW_FIRE, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.DAMAGE_UNDEAD, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.DIG_SPEED, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.DURABILITY, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.KNOCKBACK, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.OXYGEN, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.PROTECTION_EXPLOSIONS, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.PROTECTION_PROJECTILE, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.SILK_TOUCH, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.THORNS, enchantnumber);
			    	  hand.addUnsafeEnchantment(Enchantment.WATER_WORKER, enchantnumber);
			   
			      }
			      else if (event.getName().equals("Clear"))
			      {
					  // Clear removes exactly these 22 enchantment types. Any other enchantment on
					  // the item is kept.
					  hand.removeEnchantment(Enchantment.ARROW_DAMAGE);
					  hand.removeEnchantment(Enchantment.ARROW_FIRE);
					  hand.removeEnchantment(Enchantment.ARROW_INFINITE);
					  hand.removeEnchantment(Enchantment.ARROW_KNOCKBACK);
					  hand.removeEnchantment(Enchantment.DAMAGE_ALL);
					  hand.removeEnchantment(Enchantment.DAMAGE_ARTHROPODS);
					  hand.removeEnchantment(Enchantment.DAMAGE_UNDEAD);
					  hand.removeEnchantment(Enchantment.DIG_SPEED);
					  hand.removeEnchantment(Enchantment.DURABILITY);
					  hand.removeEnchantment(Enchantment.FIRE_ASPECT);
					  hand.removeEnchantment(Enchantment.KNOCKBACK);
					  hand.removeEnchantment(Enchantment.LOOT_BONUS_BLOCKS);
					  hand.removeEnchantment(Enchantment.LOOT_BONUS_MOBS);
					  hand.removeEnchantment(Enchantment.OXYGEN);
					  hand.removeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL);
					  hand.removeEnchantment(Enchantment.PROTECTION_EXPLOSIONS);
					  hand.removeEnchantment(Enchantment.PROTECTION_FALL);
					  hand.removeEnchantment(Enchantment.PROTECTION_FIRE);
					  hand.removeEnchantment(Enchantment.PROTECTION_PROJECTILE);
					  hand.removeEnchantment(Enchantment.SILK_TOUCH);
					  hand.removeEnchantment(Enchantment.THORNS);
					  hand.removeEnchantment(Enchantment.WATER_WORKER);
			      }
				  }}, this);
			    	
				  // One icon book is built per enchantment on every command run, each showing the
				  // requested level. The same level is what the click handler later applies.
				  final ItemStack ARROW_DAMAGE = EasyItems.EasyBook(Enchantment.ARROW_DAMAGE, enchantnumber);
			      final ItemStack ARROW_FIRE = EasyItems.EasyBook(Enchantment.ARROW_FIRE, enchantnumber);
			      final ItemStack ARROW_INFINITE = EasyItems.EasyBook(Enchantment.ARROW_INFINITE, enchantnumber);
			      final ItemStack ARROW_KNOCKBACK = EasyItems.EasyBook(Enchantment.ARROW_KNOCKBACK, enchantnumber);
			      final ItemStack DAMAGE_ALL = EasyItems.EasyBook(Enchantment.DAMAGE_ALL, enchantnumber);
			      final ItemStack DAMAGE_ARTHROPODS = EasyItems.EasyBook(Enchantment.DAMAGE_ARTHROPODS, enchantnumber);
				  final ItemStack DAMAGE_UNDEAD = EasyItems.EasyBook(Enchantment.DAMAGE_UNDEAD, enchantnumber);
				  final ItemStack DIG_SPEED = EasyItems.EasyBook(Enchantment.DIG_SPEED, enchantnumber);
				  final ItemStack DURABILITY = EasyItems.EasyBook(Enchantment.DURABILITY, enchantnumber);
				  final ItemStack FIRE_ASPECT = EasyItems.EasyBook(Enchantment.FIRE_ASPECT, enchantnumber);
				  final ItemStack KNOCKBACK = EasyItems.EasyBook(Enchantment.KNOCKBACK, enchantnumber);
				  final ItemStack LOOT_BONUS_BLOCKS = EasyItems.EasyBook(Enchantment.LOOT_BONUS_BLOCKS, enchantnumber);
				  final ItemStack LOOT_BONUS_MOBS = EasyItems.EasyBook(Enchantment.LOOT_BONUS_MOBS, enchantnumber);
				  final ItemStack OXYGEN = EasyItems.EasyBook(Enchantment.OXYGEN, enchantnumber);
				  final ItemStack PROTECTION_ENVIRONMENTAL = EasyItems.EasyBook(Enchantment.PROTECTION_ENVIRONMENTAL, enchantnumber);
				  final ItemStack PROTECTION_EXPLOSIONS = EasyItems.EasyBook(Enchantment.PROTECTION_EXPLOSIONS, enchantnumber);
				  final ItemStack PROTECTION_FALL = EasyItems.EasyBook(Enchantment.PROTECTION_FALL, enchantnumber);
				  final ItemStack PROTECTION_FIRE = EasyItems.EasyBook(Enchantment.PROTECTION_FIRE, enchantnumber);
				  final ItemStack PROTECTION_PROJECTILE = EasyItems.EasyBook(Enchantment.PROTECTION_PROJECTILE, enchantnumber);
				  final ItemStack SILK_TOUCH = EasyItems.EasyBook(Enchantment.SILK_TOUCH, enchantnumber);
				  final ItemStack THORNS = EasyItems.EasyBook(Enchantment.THORNS, enchantnumber);
				  final ItemStack WATER_WORKER = EasyItems.EasyBook(Enchantment.WATER_WORKER, enchantnumber);
					  
			      // These two dye items, told apart by their data value, serve as the Clear and
			      // All icons.
			      final ItemStack CLEAR = new ItemStack(Material.INK_SACK,1,(short)1);
			      final ItemStack ALL = new ItemStack(Material.INK_SACK,1,(short)10);
			      
			      /*
			       * PERMISSION NODES:
			       * 1 : ARROW_DAMAGE	
			       * 2 : ARROW_FIRE	
			       * 3 : ARROW_INFINITE	
			       * 4 : ARROW_KNOCKBACK	
			       * 5 : DAMAGE_ALL 
			       * 6 : DAMAGE_ARTHROPODS
				   * 7 : DAMAGE_UNDEAD 
				   * 8 : DIG_SPEED
				   * 9 : DURABILITY
				   * 10 : FIRE_ASPECT
				   * 11 : KNOCKBACK
				   * 12 : LOOT_BONUS_BLOCKS
				   * 13 : LOOT_BONUS_MOBS
				   * 14 : OXYGEN
				   * 15 : PROTECTION_ENVIRONMENTAL
				   * 16 : PROTECTION_EXPLOSIONS
				   * 17 : PROTECTION_FALL
				   * 18 : PROTECTION_FIRE
				   * 19 : PROTECTION_PROJECTILE
				   * 20 : SILK_TOUCH
				   * 21 : THORNS
				   * 22 : WATER_WORKER
			       */
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.1")) {
			      // Each option is gated by the enchant wildcard or by its own numbered node from
			      // the table above. When shown, it takes slot i, and i moves on by one. With all
			      // 22 nodes the options fill slots 0 to 21, leaving 22 to 24 empty.
			      cloudenchant.setOption(i, ARROW_DAMAGE, "Power");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.2")) {
			      cloudenchant.setOption(i, ARROW_FIRE, "Flame");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.3")) {
			      cloudenchant.setOption(i, ARROW_INFINITE, "Infinity");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.4")) {
			      cloudenchant.setOption(i, ARROW_KNOCKBACK, "Punch");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.5")) {
			      cloudenchant.setOption(i, DAMAGE_ALL, "Sharpness");
			      i++;
			      }			      
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.6")) {
			      cloudenchant.setOption(i, DAMAGE_ARTHROPODS, "Bane Of Arthropods");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.7")) {
			      cloudenchant.setOption(i, DAMAGE_UNDEAD, "Smite");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.8")) {
			      cloudenchant.setOption(i, DIG_SPEED, "Efficiency");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.9")) {
			      cloudenchant.setOption(i, DURABILITY, "Unbreaking");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.10")) {
			      cloudenchant.setOption(i, FIRE_ASPECT, "Fire Aspect");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.11")) {
			      cloudenchant.setOption(i, KNOCKBACK, "Knockback");
			      i++;
			      }	
				  if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.12")) {
				  cloudenchant.setOption(i, LOOT_BONUS_BLOCKS, "Fortune");
				  i++;
				  }
				  if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.13")) {
				  cloudenchant.setOption(i, LOOT_BONUS_MOBS, "Looting");
				  i++;
				  }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.14")) {
			      cloudenchant.setOption(i, OXYGEN, "Respiration");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.15")) {
			      cloudenchant.setOption(i, PROTECTION_ENVIRONMENTAL, "Protection");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.16")) {
			      cloudenchant.setOption(i, PROTECTION_EXPLOSIONS, "Blast Protection");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.17")) {
			      cloudenchant.setOption(i, PROTECTION_FALL, "Feather Falling");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.18")) {
			      cloudenchant.setOption(i, PROTECTION_FIRE, "Fire Protection");
			      i++;
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.19")) {
				  cloudenchant.setOption(i, PROTECTION_PROJECTILE, "Projectile Protection");
				  i++;
				  }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.20")) {
				  cloudenchant.setOption(i, SILK_TOUCH, "Silk Touch");
				  i++;
				  }
				  if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.21")) {
				  cloudenchant.setOption(i, THORNS, "Thorns");
				  i++;
				  }
				  if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.22")) {
				  cloudenchant.setOption(i, WATER_WORKER, "Aqua Affinity");
				  i++;
				  }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.clear")) {
			      // Clear and All use fixed slots 25 and 26, the last two of the 27. The packed
			      // enchantment options reach at most slot 21, so these two never collide with
			      // them.
			      cloudenchant.setOption(25, CLEAR, "Clear");
			      }
			      if (player.hasPermission("cloudenchant.enchant.*") || player.hasPermission("cloudenchant.enchant.all")) {
			      // All goes in slot 26, the highest index a 27-slot menu allows.
			      cloudenchant.setOption(26, ALL, "All");
			      }
			   
			      // The menu is opened only after every permitted option is set. Options are
			      // filled for this player's permissions, and a new menu is built on each command.
			      cloudenchant.open(player);
     			}}

			    }	    	
			else {
			// Reached when more than one argument was given; the player gets the usage line.
			player.sendMessage(ChatColor.AQUA + "[CloudEnchant] Command Usage: /cloudechant <level>");

			}				
		  }
		  else {
			// Reached when the player has neither the cloudenchant.* node nor the node named after
			// the typed level.
			player.sendMessage(ChatColor.AQUA + "[CloudEnchant] " + ChatColor.DARK_RED + "You do not have permission to do this");
		  }
		
	}
		
		// Every path that passes the sender check ends here. This includes a successfully opened
		// menu, so the command always reports false.
		return false;
		}
	}
