/*
 * Drives ConsoleWorks on a StandInServer and checks the line the world prints for each firework
 * that goes off. Fireworks come from a player joining and from four commands: two take explicit
 * colours and a type, and two name a config pack. start() is called inside each test rather than
 * before it, so a test can write config.yml first.
 */
package com.garnolix.dcljr.ConsoleWorks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class ConsoleWorksTest {
	/**
	 * The effect that the default Crazy pack is expected to print after the location.
	 */
	private static final String CRAZY = ": BALL_LARGE colours [RED, ORANGE, YELLOW] fades [BLUE, PURPLE, GREEN]\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	private void start() throws Exception {
		server = new StandInServer(folder.getRoot(), new PrintStream(out, true));
		server.start("target/classes");
		type("join A 10 64 -5 op");
	}

	private String type(String line) {
		out.reset();
		server.type(line);
		return out.toString();
	}

	private File config() {
		return new File(folder.getRoot(), "plugins/ConsoleWorks/config.yml");
	}

	@Test
	public void joinSetsOffTheConfiguredPack() throws Exception {
		start();
		// The first start writes a config whose join pack is Crazy.
		assertTrue(new String(Files.readAllBytes(config().toPath())).contains("Firework When They Join: Crazy"));
		assertEquals("B joined the game\n* firework at world 1.0 2.0 3.0" + CRAZY, type("join B 1 2 3"));
	}

	@Test
	public void joinSetsOffNothingWhenSwitchedOffOrThePackIsMissing() throws Exception {
		config().getParentFile().mkdirs();
		// This is written before start, so the plugin reads it when it is enabled.
		Files.write(config().toPath(), "Config:\n  Firework Join: false\n".getBytes());
		start();
		assertEquals("B joined the game\n", type("join B 1 2 3"));
		Files.write(config().toPath(), "Config:\n  Firework When They Join: Gone\n".getBytes());
		// A second start builds a new server over the same folder, so the rewritten config, which
		// names a pack that does not exist, is read.
		start();
		assertEquals("C joined the game\n", type("join C 1 2 3"));
	}

	@Test
	public void cworksAtCoordinates() throws Exception {
		start();
		assertEquals("* firework at world 1.0 70.0 2.0: STAR colours [RED, BLUE] fades [LIME]\n",
				type("/cworks world 1 70 2 red,blue lime star"));
		// Three arguments instead of seven print the usage.
		assertEquals("Incorrect usage\n/cworks <world> <x> <y> <z> <Color(s)> <Fade(s)> <type>\n", type("/cworks world 1 2"));
	}

	@Test
	public void pworksAtAPlayer() throws Exception {
		start();
		assertEquals("* firework at world 10.0 64.0 -5.0: CREEPER colours [AQUA] fades [BLACK]\n",
				type("A /pworks A aqua black creeper"));
	}

	@Test
	public void ppworksAndCpworksSetOffAConfigPack() throws Exception {
		start();
		assertEquals("* firework at world 10.0 64.0 -5.0" + CRAZY, type("/ppworks A Crazy"));
		assertEquals("* firework at world 0.0 80.0 0.0" + CRAZY, type("/cpworks world 0 80 0 Crazy"));
		// An unknown pack sets off nothing and prints nothing.
		assertEquals("", type("/cpworks world 0 80 0 Gone"));
	}

	@Test
	public void playersWithoutPermissionSetOffNothing() throws Exception {
		start();
		type("join B 0 0 0");
		// B has no permissions, and each command answers with silence rather than with a message.
		assertEquals("", type("B /cworks world 1 70 2 red lime star"));
		assertEquals("", type("B /pworks A red red ball"));
		assertEquals("", type("B /ppworks A Crazy"));
		assertEquals("", type("B /cpworks world 0 80 0 Crazy"));
	}
}
