/*
 * Reads the R.java source kept under src/main/r as plain text and checks each int constant it
 * lists against the compiled R class. Constants are grouped by the nested class they sit in.
 * Classes or fields the compiled R lacks are skipped, styleable entries are ignored, and at least
 * one constant must match.
 */
package com.zendaro.codelearning_kunming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every resource that res/ defines and the given R.java (src/main/r) names keeps its number there. */
public class ResourceNumbersTest {

	@Test
	public void givenNumbersAreKept() throws Exception {
		String given = new String(Files.readAllBytes(Paths.get("src/main/r/com/zendaro/codelearning_kunming/R.java")), StandardCharsets.UTF_8);
		// Group 1 captures a nested class name; groups 2 and 3 capture an int field and its hex or
		// decimal literal.
		Matcher m = Pattern.compile("class (\\w+) \\{|int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);").matcher(given);
		String type = null;
		int kept = 0;
		while (m.find()) {
			if (m.group(1) != null) {
				type = m.group(1);
				continue;
			}
			// Any int that appears before the first class header would leave type null here.
			if (type.equals("styleable"))
				continue;
			// Integer.decode reads both forms, so "0x10" and "16" both give 16.
			int number = Integer.decode(m.group(3));
			try {
				assertEquals(type + "/" + m.group(2), number, Class.forName(R.class.getName() + "$" + type).getField(m.group(2)).getInt(null));
				kept++;
			} catch (ClassNotFoundException | NoSuchFieldException notDefinedInRes) {
			}
		}
		// Stops the test from passing when no constant was compared at all.
		assertTrue(kept > 0);
	}
}
