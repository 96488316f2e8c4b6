/*
 * Builds one enchanted book holding a single enchantment at the given level, used as a menu icon.
 */
package com.garnolix.dcljr.CloudEnchant;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EasyItems {

	public static ItemStack EasyBook(Enchantment enchant, int enchantnumb) {
		ItemStack is = new ItemStack(Material.ENCHANTED_BOOK, 1);
	    ItemMeta im = is.getItemMeta();
	    
	    if ((enchant != null) && (enchantnumb >= 0)) {
	    // Passing true lets levels above the normal maximum, such as 9001, be stored.
	    im.addEnchant(enchant, enchantnumb, true);
	    }
	    is.setItemMeta(im);
	    return is;
	  }
}
