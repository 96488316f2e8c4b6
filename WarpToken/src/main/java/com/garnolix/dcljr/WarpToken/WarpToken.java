/*
 * Bukkit plugin that gives out emerald "Warp Token" items and turns them into teleport requests
 * between players. A token is recognised only by its first lore line. Using one opens a menu with
 * a slot for each online player; picking a player uses up one token and gives that player a "Warp
 * Invite" emerald whose second lore line holds the requester's name. Using the invite opens an
 * Accept/Deny menu: Accept teleports the requester to the invitee, and Deny returns a fresh token
 * to the requester. Tokens also come from /warptoken and, if the config flag is set, on respawn.
 */
package com.garnolix.dcljr.WarpToken;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import com.garnolix.dcljr.CloudEnchant.IconMenu;

public class WarpToken extends JavaPlugin implements Listener {

  public static WarpToken plugin;
  
  public void onEnable() {
      getLogger().info("World Token Enabled");
      PluginManager pm = this.getServer().getPluginManager();
      pm.registerEvents(this, this);
      
      FileConfiguration config = getConfig();
      
      // copyDefaults plus saveConfig writes this key to the config file when it is missing, so
      // GiveTokenDeath can always read a value for it.
      config.addDefault("config.Respawn with one", true);
      config.options().copyDefaults(true);
      saveConfig();
  }
  
  @EventHandler
  public void GiveTokenDeath(PlayerRespawnEvent event) {
	  final Player player = event.getPlayer();
	  FileConfiguration config = this.getConfig();
	  if(config.getBoolean("config.Respawn with one") && player.hasPermission("warptoken.respawn")){
		  // The token is added three server ticks after the respawn event rather than inside the
		  // event handler itself.
		  getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() { 
			  
		        public void run() {

		    		  // The handlers only test the first lore line "Warp Token", so that line must
		    		  // stay at index 0; the coloured display name is never checked.
		    		  ItemStack is = new ItemStack(Material.EMERALD,1);
					  ItemMeta im = is.getItemMeta();
				      List<String> lore = new ArrayList<String>();
				      lore.add("Warp Token");
				      im.setDisplayName(ChatColor.RED + "|" + ChatColor.GREEN + "Warp Token" + ChatColor.RED + "|");
				      im.setLore(lore);
				      is.setItemMeta(im);

		    		  player.getInventory().addItem(is);
		    		  
		        }
		      }, 3L);
	  }
  }
  
  @EventHandler
  public void nodropofthem(PlayerDropItemEvent event)
  {
    Player player = event.getPlayer();
    ItemMeta im = event.getItemDrop().getItemStack().getItemMeta();
    // Prevent players from dropping our items unless they have the warptoken.drop permission
    if (!player.hasPermission("warptoken.drop"))
    {
      // Only lore index 0 is compared, so items with no lore, or with other lore, drop normally.
      if(im.hasLore() && (im.getLore().get(0).equals("Warp Token") || im.getLore().get(0).equals("Warp Invite"))){
    	  event.setCancelled(true);
          player.sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.DARK_RED + "You do not have permission to drop warptokens");
      }
    }else if(player.hasPermission("warptoken.drop"))
    	event.setCancelled(false);
  }
  
  @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
  public void useWarpInvite(PlayerInteractEvent e) {
	  final Player p = e.getPlayer();
	  // The meta is final so the click handler below can still read the requester's name from lore
	  // index 1 of the invite held when the menu opened.
	  final ItemMeta im = p.getItemInHand().getItemMeta();
	  if(p.getItemInHand().getType() == Material.EMERALD){
		  if(im.hasLore()){
			  if(im.getLore().get(0).equals("Warp Invite")){
				  if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
				  }
					  // The menu has nine slots, with Accept in slot 3 and Deny in slot 5.
					  IconMenu warpinvite = new IconMenu("Warp Invite", 9, new IconMenu.OptionClickEventHandler() {
								@Override
								public void onOptionClick(IconMenu.OptionClickEvent event) {
									  event.setWillClose(true);
									  event.setWillDestroy(true);
									  // If the requester is offline the clicker gets a message and
									  // returns early, so the invite is not removed and can be
									  // used again later.
									  if(Bukkit.getPlayer(im.getLore().get(1)) == null){
										  event.getPlayer().sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.DARK_RED + im.getLore().get(1) + " is not online");
										  return;
									  }
									  if(event.getName().equals("Accept")){
										  event.getPlayer().getInventory().removeItem(event.getPlayer().getItemInHand());
										  // The requester named on the invite is moved to the
										  // clicking player's location, not the other way round.
										  Bukkit.getPlayer(im.getLore().get(1)).teleport(event.getPlayer().getLocation());
										  Bukkit.getPlayer(im.getLore().get(1)).sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.GREEN + event.getPlayer().getName() + " Has accepted your request");
									   }else if(event.getName().equals("Deny")){
											  event.getPlayer().getInventory().removeItem(event.getPlayer().getItemInHand());
											  Bukkit.getPlayer(im.getLore().get(1)).sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.DARK_RED + event.getPlayer().getName() + " Has denied your request");
											  
											  // On Deny the requester gets one new token, so a
											  // refused request does not cost them a token.
											  ItemStack is2 = new ItemStack(Material.EMERALD,1);
											  ItemMeta im2 = is2.getItemMeta();
										      List<String> lore2 = new ArrayList<String>();
										      lore2.add("Warp Token");
										      im2.setDisplayName(ChatColor.RED + "|" + ChatColor.GREEN + "Warp Token" + ChatColor.RED + "|");
										      im2.setLore(lore2);
										      is2.setItemMeta(im2);
										      
											  Bukkit.getPlayer(im.getLore().get(1)).getInventory().addItem(is2);
									   }
										  
									
								}
					      }, this);
					  
					  // Both icons are ink-sack items and differ only in their data value.
					  ItemStack accept = new ItemStack(Material.INK_SACK,1,(short)10);
					  ItemStack deny = new ItemStack(Material.INK_SACK,1,(short)1);
					  warpinvite.setOption(3, accept, "Accept");
					  warpinvite.setOption(5, deny, "Deny");
					  warpinvite.open(p);
			  }
		  }
	  }
  }
  

  @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
  public void useWarpToken(PlayerInteractEvent e) {
	  final Player p = e.getPlayer();
	  ItemMeta im = p.getItemInHand().getItemMeta();
	  // Without the use permission the else branch below sends a message only when the held item
	  // is a token; any other emerald is ignored.
	  if(p.hasPermission("warptoken.use")){
		  if(p.getItemInHand().getType() == Material.EMERALD){
			  if(im.hasLore()){
				  if(im.getLore().get(0).equals("Warp Token")){
					  if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
					  }
					      // i is the next free menu slot; it stops at 54, the menu size, so online
					      // players beyond the first 54 get no slot.
					      int i = 0;
						  IconMenu warptoken = new IconMenu("Warp Token", 54, new IconMenu.OptionClickEventHandler() {
							    @Override
								public void onOptionClick(IconMenu.OptionClickEvent event) {
							      event.setWillClose(true);
							      event.setWillDestroy(true);
							      // The option name is the player name set in the loop below, so
							      // it is used to look that player up again.
							      if(Bukkit.getPlayer(event.getName()) == null){
							    	  event.getPlayer().sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.DARK_RED + event.getName() + " is not online");
							    	  return;
							      }
							      ItemStack emerald = event.getPlayer().getItemInHand();
							      // The held stack loses one emerald, for example 3 becomes 2; a
							      // stack of exactly one is removed from the inventory.
							      if(emerald.getAmount() > 1){
							    	  int amount = emerald.getAmount() - 1;
							    	  emerald.setAmount(amount);
							    	  p.updateInventory();
							      }else{
								      p.getInventory().removeItem(emerald);
								      p.updateInventory();
							      }
							      ItemStack is = new ItemStack(Material.EMERALD,1);
								  ItemMeta im = is.getItemMeta();
							      List<String> lore = new ArrayList<String>();
							      lore.add("Warp Invite");
							      // The requester's name goes in the second lore line, which
							      // useWarpInvite reads back at index 1.
							      lore.add(event.getPlayer().getName());
							      im.setDisplayName(ChatColor.RED + "|" + ChatColor.GREEN + "Warp Invite" + ChatColor.RED + "|");
							      im.setLore(lore);
							      is.setItemMeta(im);
							      
							      
							      Bukkit.getPlayer(event.getName()).getInventory().addItem(is);
								}
						      }, this);
						  // getOnlinePlayers includes the user as well, so they also get a slot
						  // and can send an invite to themselves.
						  for (final Player player : Bukkit.getOnlinePlayers()) {
							  if(i < 54){
									 ItemStack head = new ItemStack(397,1,(short)3);
									  warptoken.setOption(i, head, player.getName());
									  i++;
							  }
						  
						  }
						warptoken.open(p);
				  }
			  }
		  }
	  }else{
		  if(!p.hasPermission("warptoken.use") && p.getItemInHand().getType() == Material.EMERALD && im.hasLore() && im.getLore().get(0).equals("Warp Token")){
			  p.sendMessage(ChatColor.AQUA + "[WarpToken] " + ChatColor.DARK_RED + "You do not have permission to use warp tokens");
		  } 
	  }
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
      if (cmd.getName().equalsIgnoreCase("warptoken")){ // If the player typed /warptoken then do the following...
          // Both a player name and an amount are needed; returning false lets Bukkit show the
          // command's usage text.
          if(args.length < 2){
              return false;
          }
          Player target = Bukkit.getPlayer(args[0]);
          final int amount;
          try{
              // The amount is parsed before the permission check, so a non-numeric amount returns
              // false even for senders without permission.
              amount = Integer.parseInt(args[1]);
          }catch(NumberFormatException e){
              return false;
          }
        	  if(sender.isOp() || sender.hasPermission("warptokens.spawn")){
        		  if(target == null){
        			  return false;
        		  }
        		  
        		  // The parsed amount becomes the size of one emerald stack carrying the same
        		  // token lore as the other token sources.
        		  ItemStack is = new ItemStack(Material.EMERALD,amount);
				  ItemMeta im = is.getItemMeta();
			      List<String> lore = new ArrayList<String>();
			      lore.add("Warp Token");
			      im.setDisplayName(ChatColor.RED + "|" + ChatColor.GREEN + "Warp Token" + ChatColor.RED + "|");
			      im.setLore(lore);
			      is.setItemMeta(im);

			    target.getInventory().addItem(is);
			        
        	  }else{
        		  sender.sendMessage("You do not have permission to perform this command");
        	  }
      	}
      	return false;
 }
 

  public void onDisable(){
	  getLogger().info("Warp Token Disabled");
  }
  
}
