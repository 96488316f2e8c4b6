// An inventory of the stand-in server: a player's 36 slots (slot 0 is the hand) or a menu.
package standin;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class Inv implements PlayerInventory {
	private static final int MAX_STACK = 64;
	final ItemStack[] slots;
	final String title;

	Inv(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	/** Fills the similar stacks first, then the empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					if (pass == 1 && slots[slot] == null) {
						slots[slot] = items[i].clone();
						slots[slot].setAmount(0);
					}
					if (items[i].isSimilar(slots[slot])) {
						int moved = Math.min(amount, MAX_STACK - slots[slot].getAmount());
						slots[slot].setAmount(slots[slot].getAmount() + moved);
						amount -= moved;
					}
				}
			}
			putLeft(left, i, items[i], amount);
		}
		return left;
	}

	/** Takes as many of each item as its amount says from the similar stacks; returns what was not found. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (items[i].isSimilar(slots[slot])) {
					int taken = Math.min(amount, slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() - taken);
					amount -= taken;
					if (slots[slot].getAmount() == 0) {
						slots[slot] = null;
					}
				}
			}
			putLeft(left, i, items[i], amount);
		}
		return left;
	}

	private static void putLeft(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
		if (amount > 0) {
			ItemStack rest = item.clone();
			rest.setAmount(amount);
			left.put(index, rest);
		}
	}
}
