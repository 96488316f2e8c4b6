/*
 * Builds one FireworkEffect from loose text and hands it, with the world and location, to a
 * FireworkEffectPlayer. Colors and fades are matched by substring against ten known names, and the
 * type by exact, case-insensitive name.
 */
package com.garnolix.dcljr.ConsoleWorks;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class FireworkHandler
{
	private Plugin plugin;

	public FireworkHandler(Plugin instance)
	{
		plugin = instance;
	}



	/**
	 * The world name is resolved with Bukkit.getWorld when playing, while loc carries its own
	 * world.
	 */
	public void spawnWork(String world, Location loc, String Colors, String fades, String Type) {
		FireworkEffectPlayer fplayer = new FireworkEffectPlayer();
		FireworkEffect.Builder fw = FireworkEffect.builder();
		// contains matches substrings case-sensitively, so order follows these checks, not the
		// input: "yellow,red" adds RED then YELLOW, "Red" matches nothing, and any text holding
		// "red" counts.
		if(Colors.contains("red")) {
			fw.withColor(Color.RED);}
		if(Colors.contains("blue")) {
			fw.withColor(Color.BLUE);}
		if(Colors.contains("black")) {
			fw.withColor(Color.BLACK);}
		if(Colors.contains("purple")) {
			fw.withColor(Color.PURPLE);}
		if(Colors.contains("aqua")) {
			fw.withColor(Color.AQUA);}
		if(Colors.contains("gray")) {
			fw.withColor(Color.GRAY);}
		if(Colors.contains("green")) {
			fw.withColor(Color.GREEN);}
		if(Colors.contains("lime")) {
			fw.withColor(Color.LIME);}
		if(Colors.contains("orange")) {
			fw.withColor(Color.ORANGE);}
		if(Colors.contains("yellow")) {
			fw.withColor(Color.YELLOW);}
		if(fades.contains("red")) {
			fw.withFade(Color.RED);}
		if(fades.contains("blue")) {
			fw.withFade(Color.BLUE);}
		if(fades.contains("black")) {
			fw.withFade(Color.BLACK);}
		if(fades.contains("purple")) {
			fw.withFade(Color.PURPLE);}
		if(fades.contains("aqua")) {
			fw.withFade(Color.AQUA);}
		if(fades.contains("gray")) {
			fw.withFade(Color.GRAY);}
		if(fades.contains("green")) {
			fw.withFade(Color.GREEN);}
		if(fades.contains("lime")) {
			fw.withFade(Color.LIME);}
		if(fades.contains("orange")) {
			fw.withFade(Color.ORANGE);}
		if(fades.contains("yellow")) {
			fw.withFade(Color.YELLOW);}

		// Only ball, bball, creeper, burst and star set a type; other text leaves the builder's
		// default.
		if(Type.equalsIgnoreCase("ball")) {
			fw.with(FireworkEffect.Type.BALL);}
		if(Type.equalsIgnoreCase("bball")) {
			fw.with(FireworkEffect.Type.BALL_LARGE);}
		if(Type.equalsIgnoreCase("creeper")) {
			fw.with(FireworkEffect.Type.CREEPER);}
		if(Type.equalsIgnoreCase("burst")) {
			fw.with(FireworkEffect.Type.BURST);}
		if(Type.equalsIgnoreCase("star")) {
			fw.with(FireworkEffect.Type.STAR);}

		// Any exception from building or playing is printed and swallowed, so the caller's command
		// or join task carries on.
		try
		{
			fplayer.playFirework(Bukkit.getWorld(world), loc, fw.build());
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
