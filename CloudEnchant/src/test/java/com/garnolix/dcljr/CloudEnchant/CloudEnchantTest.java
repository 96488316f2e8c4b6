/*
 * Drives CloudEnchant on a StandInServer by typed lines and checks the printed output and the held
 * item. Each test starts with op A and with player C, who has three cloudenchant permissions.
 * type() returns only what one line printed, so each assertion sees a single step.
 */
package com.garnolix.dcljr.CloudEnchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class CloudEnchantTest {
	private static final String USAGE = "\u00a7b[CloudEnchant] Command Usage: /cloudechant <level>\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		server.start("target/classes");
		type("join A 10 64 -5 op");
		// join takes a name, then x y z, then the permissions to grant.
		type("join C 0 0 0 cloudenchant.5 cloudenchant.enchant.5 cloudenchant.enchant.20");
	}

	private String type(String line) {
		out.reset();
		server.type(line);
		return out.toString();
	}

	@Test
	public void menuShowsThePermittedBooks() {
		type("C hold EMERALD");
		assertEquals("[C] opens menu \"\u00a73CloudEnchant\"\n  0: ENCHANTED_BOOK x1 \"Sharpness\" {DAMAGE_ALL=5}\n"
				+ "  1: ENCHANTED_BOOK x1 \"Silk Touch\" {SILK_TOUCH=5}\n", type("C /cloudenchant 5"));
		type("A hold EMERALD");
		String menu = type("A /cloudenchant 5");
		assertTrue(menu, menu.contains("\n  21: ENCHANTED_BOOK x1 \"Aqua Affinity\" {WATER_WORKER=5}\n"
				+ "  25: INK_SACK x1 \"Clear\"\n  26: INK_SACK x1 \"All\"\n"));
	}

	@Test
	public void menuRefusals() {
		// C holds nothing yet, so the command prints nothing.
		assertEquals("", type("C /cloudenchant 5"));
		type("C hold EMERALD");
		assertEquals("[C] " + USAGE, type("C /cloudenchant"));
		assertEquals("[C] " + USAGE, type("C /cloudenchant abc"));
		// Sent from the console, the command prints nothing.
		assertEquals("", type("/cloudenchant 5"));
		assertEquals("[C] \u00a7b[CloudEnchant] \u00a74You do not have permission to do this\n", type("C /cloudenchant 6"));
		type("A hold EMERALD");
		assertEquals("[A] \u00a7b[CloudEnchant] Maximum enchant is over 9000 (9001)\n", type("A /cloudenchant 9002"));
	}

	@Test
	public void clicksEnchantTheHeldItemAndKeepTheMenuOpen() {
		type("A hold EMERALD");
		type("A /cloudenchant 5");
		// No output means no closes-menu line, so the menu stays open.
		assertEquals("", type("A click 4"));
		assertEquals("EMERALD x1 {DAMAGE_ALL=5}", Bukkit.getPlayer("A").getItemInHand().toString());
		type("A click 26");
		// Counts level-5 enchantments by splitting on "=5": 22 of them give 23 parts, because the
		// trailing "}" keeps the last part, so the length minus one is 22.
		assertEquals(22, Bukkit.getPlayer("A").getItemInHand().toString().split("=5").length - 1);
		type("A click 25");
		// Slot 25 takes every enchantment off, leaving the bare emerald.
		assertEquals("EMERALD x1", Bukkit.getPlayer("A").getItemInHand().toString());
	}
}
