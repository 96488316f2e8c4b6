/*
 * Checks that MagicMOTD sets the ping MOTD to a random coloured line from its config, or leaves
 * the MOTD alone when the list is empty.
 */
package com.garnolix.dcljr.MagicMOTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class MagicMOTDTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	private void start() throws Exception {
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		server.start("target/classes");
	}

	private String type(String line) {
		out.reset();
		server.type(line);
		return out.toString();
	}

	@Test
	public void pingShowsARandomLineOfTheListInColour() throws Exception {
		start();
		assertTrue(new File(folder.getRoot(), "plugins/MagicMOTD/config.yml").exists());
		Set<String> lines = new HashSet<String>(Arrays.asList("MOTD: \u00a7aWelcome to the server!\n",
				"MOTD: \u00a7bMagic\u00a7dMOTD \u00a77says \u00a7ehello\n", "MOTD: \u00a76Have fun and \u00a7cplay fair\n"));
		Set<String> seen = new HashSet<String>();
		// If each ping picks evenly from three lines, all 30 pings match with a chance of
		// 3×(1/3)^30, so seeing more than one line is nearly certain.
		for (int i = 0; i < 30; i++) {
			seen.add(type("ping"));
		}
		// Every line seen must be a known one, and at least two of them must differ.
		assertTrue(seen.toString(), lines.containsAll(seen) && seen.size() > 1);
	}

	@Test
	public void emptyListKeepsTheServersMotd() throws Exception {
		File config = new File(folder.getRoot(), "plugins/MagicMOTD/config.yml");
		config.getParentFile().mkdirs();
		// The empty list is written before start, so the plugin loads it.
		Files.write(config.toPath(), "motd: []\n".getBytes());
		start();
		// StandInServer's own default MOTD, unchanged.
		assertEquals("MOTD: A Minecraft Server\n", type("ping"));
	}
}
