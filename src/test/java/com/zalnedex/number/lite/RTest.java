/*
 * Compares, for each tested resource type, the ids and names in R's public fields with the spec
 * entries that aapt lists for the packaged archive.
 */
package com.zalnedex.number.lite;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
	// The resources of this type in target/lite.ap_ are exactly the fields of the R class, each at its id.
	static void check(Class<?> type) throws Exception {
		String kind = type.getSimpleName();
		Set<String> expected = new TreeSet<>(), packaged = new TreeSet<>();
		for (Field f : type.getFields())
			expected.add(String.format("0x%08x com.zalnedex.number.lite:%s/%s", f.getInt(null), kind, f.getName()));
		Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/lite.ap_").start();
		// The captured group has the same id-and-qualified-name shape as the expected strings, so
		// TreeSet equality matches them entry for entry.
		Matcher m = Pattern.compile("spec resource (\\S+ \\S+:" + kind + "/\\w+):").matcher(new String(aapt.getInputStream().readAllBytes()));
		while (m.find())
			packaged.add(m.group(1));
		// Output is read fully before waiting, so aapt cannot block on a full pipe.
		assertEquals(0, aapt.waitFor());
		assertEquals(expected, packaged);
	}

	@Test
	public void drawableIdsResolve() throws Exception {
		check(R.drawable.class);
	}

	@Test
	public void rawIdsResolve() throws Exception {
		check(R.raw.class);
	}
}
