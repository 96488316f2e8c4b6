// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

public enum Material {
	/**
	 * Five materials only, unlike Bukkit.
	 */
	AIR(0), INK_SACK(351), EMERALD(388), SKULL_ITEM(397), ENCHANTED_BOOK(403);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
