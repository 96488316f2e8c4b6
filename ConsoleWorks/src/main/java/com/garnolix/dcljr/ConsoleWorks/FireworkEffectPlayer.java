package com.garnolix.dcljr.ConsoleWorks;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkEffectPlayer {

	/** Sets off a firework with that effect at that place at once. */
	public void playFirework(World world, Location loc, FireworkEffect effect) {
		Firework fw = world.spawn(loc, Firework.class);
		FireworkMeta meta = fw.getFireworkMeta();
		meta.addEffect(effect);
		fw.setFireworkMeta(meta);
		// Detonated straight after spawning, so the burst happens at loc with no flight.
		fw.detonate();
	}
}
