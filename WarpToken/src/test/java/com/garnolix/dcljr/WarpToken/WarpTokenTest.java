/*
 * Drives WarpToken on a StandInServer: giving tokens, the respawn and drop rules, and the menus
 * that send, accept and deny warp invites. Each test starts with op A and with player B, who has
 * only the use and respawn permissions. hand() reads a player's held item back as text for
 * comparison.
 */
package com.garnolix.dcljr.WarpToken;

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

public class WarpTokenTest {
	private static final String TOKEN = "EMERALD x1 \"\u00a7c|\u00a7aWarp Token\u00a7c|\" lore [Warp Token]";
	/**
	 * An invite's lore also names its sender.
	 */
	private static final String INVITE = "EMERALD x1 \"\u00a7c|\u00a7aWarp Invite\u00a7c|\" lore [Warp Invite, A]";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		// CloudEnchant's classes are loaded together with WarpToken, and start enables the plugins
		// in the order their depend entries allow.
		server.start("../CloudEnchant/target/classes", "target/classes");
		type("join A 10 64 -5 op");
		type("join B 0 70 0 warptoken.use warptoken.respawn");
	}

	private String type(String line) {
		out.reset();
		server.type(line);
		return out.toString();
	}

	private String hand(String player) {
		return Bukkit.getPlayer(player).getItemInHand().toString();
	}

	@Test
	public void warptokenGivesTokensToOpsAndConsoleOnly() {
		// The console gives the tokens silently, and they land in A's hand.
		assertEquals("", type("/warptoken A 2"));
		assertEquals(TOKEN.replace("x1", "x2"), hand("A"));
		assertEquals("[B] You do not have permission to perform this command\n", type("B /warptoken B 5"));
		assertEquals("", type("/warptoken B"));
		assertEquals("", type("/warptoken B x"));
		// A missing amount, a bad amount and an unknown player all print nothing, and B is given
		// nothing.
		assertEquals("", type("/warptoken Z 1"));
		assertEquals("AIR x0", hand("B"));
	}

	@Test
	public void respawnGivesOneTokenWithThePermission() {
		type("A respawn");
		type("B respawn");
		assertEquals(TOKEN, hand("B"));
		type("join C 0 0 0");
		type("C respawn");
		// C lacks the respawn permission, so respawning gives nothing.
		assertEquals("AIR x0", hand("C"));
	}

	@Test
	public void droppingATokenNeedsThePermission() {
		type("/warptoken B 1");
		assertEquals("[B] \u00a7b[WarpToken] \u00a74You do not have permission to drop warptokens\n", type("B drop"));
		assertEquals(TOKEN, hand("B"));
		type("/warptoken A 1");
		assertEquals("A dropped " + TOKEN + "\n", type("A drop"));
		assertEquals("AIR x0", hand("A"));
	}

	@Test
	public void tokenMenuSendsAnInviteForOneToken() {
		type("/warptoken A 2");
		String menu = type("A use");
		// Online players appear as heads, in the order they joined.
		assertTrue(menu, menu.startsWith("[A] opens menu \"Warp Token\"\n  0: SKULL_ITEM x1 \"A\"\n  1: SKULL_ITEM x1 \"B\"\n"));
		// Choosing B spends one of A's two tokens, sends B an invite and closes the menu.
		assertEquals("[A] closes menu \"Warp Token\"\n", type("A click 1"));
		assertEquals(TOKEN, hand("A"));
		assertEquals(INVITE, hand("B"));
		type("join C 0 0 0");
		// C holds no token, so use does nothing.
		assertEquals("", type("C use"));
		type("/warptoken C 1");
		// With a token but without the use permission, C is refused.
		assertEquals("[C] \u00a7b[WarpToken] \u00a74You do not have permission to use warp tokens\n", type("C use"));
	}

	@Test
	public void acceptTeleportsTheSenderAndDenyGivesATokenBack() {
		type("/warptoken A 2");
		type("A use");
		type("A click 1");
		// Holding an invite, B's use opens the Accept and Deny menu.
		assertTrue(type("B use").contains("\n  3: INK_SACK x1 \"Accept\"\n  5: INK_SACK x1 \"Deny\"\n"));
		assertTrue(type("B click 3").startsWith("[A] \u00a7b[WarpToken] \u00a7aB Has accepted your request\n"));
		assertEquals("AIR x0", hand("B"));
		// Accepting moves A to B's spot and uses up B's invite.
		assertTrue(type("look A").startsWith("A is at world 0.0 70.0 0.0\n"));
		type("A use");
		type("A click 1");
		assertEquals("AIR x0", hand("A"));
		type("B use");
		assertTrue(type("B click 5").startsWith("[A] \u00a7b[WarpToken] \u00a74B Has denied your request\n"));
		assertEquals("AIR x0", hand("B"));
		// Denying uses up the invite and gives A its token back.
		assertEquals(TOKEN, hand("A"));
	}

	@Test
	public void tokensAndInvitesStayWhenTheOtherPlayerIsOffline() {
		type("join C 0 0 0");
		type("/warptoken A 2");
		type("A use");
		type("C quit");
		// The target has gone offline, so the token is not spent and A still holds two.
		assertEquals("[A] \u00a7b[WarpToken] \u00a74C is not online\n[A] closes menu \"Warp Token\"\n", type("A click 2"));
		assertEquals(TOKEN.replace("x1", "x2"), hand("A"));
		type("A use");
		type("A click 1");
		type("A quit");
		type("B use");
		// With the sender offline, B keeps the invite.
		assertEquals("[B] \u00a7b[WarpToken] \u00a74A is not online\n[B] closes menu \"Warp Invite\"\n", type("B click 3"));
		assertEquals(INVITE, hand("B"));
	}
}
