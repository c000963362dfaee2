/*
 * Tests Weasel's command-line entry point. runMain captures what main prints in-process, and
 * assertReachedTarget checks the tail of that output for a final generation that matches the
 * target. Because Weasel's settings are static fields, tests read them after main has run, and
 * each test has them reset afterwards. Runs that end in System.exit are started as separate JVMs
 * through java, and their exit code and merged output are checked.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WeaselTest {

	// Weasel's settings are static, so every test gets the defaults back
	@AfterEach
	void restoreDefaults() {
		Weasel.TARGET = "METHINKS IT IS LIKE A WEASEL";
		Weasel.MUTATION_RATE = 0.07;
		Weasel.NUMBER_OFFSPRING = 30;
	}

	// run main with these arguments and return all it printed
	static String runMain(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Weasel.main(args);
		} finally {
			// Restoring in finally keeps later tests printing to the real console even if main
			// throws.
			System.setOut(out);
		}
		return buffer.toString();
	}

	// the last generation line must show the full fitness and the target
	static void assertReachedTarget(String output, String target) {
		String[] lines = output.trim().split("\\R");
		// The generation line sits two lines above the closing message, which is the last line
		// once trailing whitespace is trimmed.
		String last = lines[lines.length - 3];
		// The generation number is the text before the first space, e.g. "12 : 5 : HELLO" gives
		// "12".
		String generation = last.substring(0, last.indexOf(' '));
		assertEquals(generation + " : " + target.length() + " : " + target, last);
		assertEquals("Target genome achieved in " + generation + " generations.", lines[lines.length - 1]);
	}

	@Test
	void defaultRunReachesTheTarget() {
		assertReachedTarget(runMain(), "METHINKS IT IS LIKE A WEASEL");
	}

	@Test
	void argumentsAreRoutedByShapeInAnyOrder() {
		// Weasel sorts each argument by its shape: an integer sets the offspring count, a decimal
		// sets the rate and other text becomes the upper-cased target.
		String output = runMain("hello", "0.1", "50");
		assertEquals(50, Weasel.NUMBER_OFFSPRING);
		assertEquals(0.1, Weasel.MUTATION_RATE);
		assertEquals("HELLO", Weasel.TARGET);
		assertReachedTarget(output, "HELLO");
	}

	@Test
	void unknownArgumentsAreReportedAndTheRunGoesOn() {
		String output = runMain("", "0,07");
		assertTrue(output.contains("Argument [] has no known purpose."));
		assertTrue(output.contains("Argument [0,07] has no known purpose."));
		assertEquals(0.07, Weasel.MUTATION_RATE);
		assertReachedTarget(output, "METHINKS IT IS LIKE A WEASEL");

		// no children or no mutation could never breed the target, so zero is not taken
		output = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> runMain("0", "0.0"));
		assertTrue(output.contains("Argument [0] has no known purpose."));
		assertTrue(output.contains("Argument [0.0] has no known purpose."));
		assertReachedTarget(output, "METHINKS IT IS LIKE A WEASEL");
	}

	// help and too many arguments call System.exit, so they run in a child process
	static Process java(String... args) throws Exception {
		// The command has four fixed slots (java executable, -cp, this JVM's classpath, main
		// class) before the passed arguments.
		String[] command = new String[args.length + 4];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = "Weasel";
		System.arraycopy(args, 0, command, 4, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Waiting first makes exitValue valid; it throws if the process is still running.
		process.waitFor();
		return process;
	}

	@Test
	void helpAndTooManyArgumentsExit() throws Exception {
		Process help = java("-help");
		String output = new String(help.getInputStream().readAllBytes());
		assertEquals(0, help.exitValue());
		assertTrue(output.contains("Syntax:"));
		assertFalse(output.contains("Starting..."));

		Process tooMany = java("30", "0.07", "A", "B");
		assertEquals(3, tooMany.exitValue());
		assertTrue(new String(tooMany.getInputStream().readAllBytes()).contains("max of 3 arguments"));
	}

	@Test
	void helpRequestsAreTheEightFormsOnly() {
		for (String flag : new String[] {"-H", "-HELP", "--HELP", "-?", "--?", "/H", "/HELP", "/?"}) {
			assertTrue(Weasel.isHelpRequest(flag), flag);
		}
		// "--H" is rejected even though "--HELP" and "--?" are accepted.
		for (String other : new String[] {"H", "HELP", "?", "-X", "--H", "/HELPME", ""}) {
			assertFalse(Weasel.isHelpRequest(other), other);
		}
	}
}
