// Stand-in for the Bukkit 1.12.2 API.
package org.bukkit;

public final class Color {
	public static final Color AQUA = new Color("AQUA");
	public static final Color BLACK = new Color("BLACK");
	public static final Color BLUE = new Color("BLUE");
	public static final Color GRAY = new Color("GRAY");
	public static final Color GREEN = new Color("GREEN");
	public static final Color LIME = new Color("LIME");
	public static final Color ORANGE = new Color("ORANGE");
	public static final Color PURPLE = new Color("PURPLE");
	public static final Color RED = new Color("RED");
	public static final Color YELLOW = new Color("YELLOW");

	/**
	 * Holds only a name, unlike Bukkit, whose Color holds RGB values.
	 */
	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
