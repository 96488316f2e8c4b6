// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

import standin.Meta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short damage;
	private Meta meta = new Meta();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public ItemStack(int type, int amount, short damage) {
		this(Material.getMaterial(type), amount, damage);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void addUnsafeEnchantment(Enchantment ench, int level) {
		meta.addEnchant(ench, level, true);
	}

	public int removeEnchantment(Enchantment ench) {
		int level = meta.getEnchantLevel(ench);
		meta.removeEnchant(ench);
		return level;
	}

	public ItemMeta getItemMeta() {
		// Always a copy, even for AIR, where Bukkit gives null.
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		// A null meta throws here, while Bukkit's setItemMeta clears the meta.
		meta = ((Meta) itemMeta).clone();
		return true;
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && damage == stack.damage && meta.equals(stack.meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack stack = new ItemStack(type, amount, damage);
		stack.meta = meta.clone();
		return stack;
	}

	@Override
	public String toString() {
		return type + " x" + amount + meta;
	}
}
