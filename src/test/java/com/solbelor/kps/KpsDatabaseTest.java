/*
 * Round-trips values through KpsDatabase and TaskCache and asserts they read back unchanged. The
 * game row carries a long past the int range and a negative time, and the task cache carries a
 * multi-byte int and Integer.MIN_VALUE under negative keys. The test then resets KpsDatabase's
 * static database field.
 */
package com.solbelor.kps;

import com.solbelor.empire.db.TaskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KpsDatabaseTest {
	@Test
	public void numbersStoredAsTextReadBackAsWritten() {
		// kps.db's times (kps.ByteStringCodec) and the task counts (util.ByteCodec): one codec
		KpsManager.init(RuntimeEnvironment.getApplication());
		GameInfo game = new GameInfo();
		game.packageName = "com.example.codec";
		// 1765432109876 does not fit in 32 bits, so any step that narrowed it to an int would fail
		// the read-back; -2 checks that the sign survives.
		game.lastCheckTime = 1765432109876L;
		game.startTime = -2L;
		KpsDatabase.insert(game);
		GameInfo read = KpsDatabase.findByPackage("com.example.codec");
		assertEquals(1765432109876L, read.lastCheckTime);
		assertEquals(-2L, read.startTime);

		TaskCache.init(RuntimeEnvironment.getApplication());
		TaskCache.save(-7, 0x10203);
		// Integer.MIN_VALUE is the one int whose negation overflows, so it checks sign handling at
		// the very edge of the range.
		TaskCache.save(-1, Integer.MIN_VALUE);
		assertEquals(0x10203, TaskCache.load(-7));
		assertEquals(Integer.MIN_VALUE, TaskCache.load(-1));
		TaskCache.remove(-7);
		TaskCache.remove(-1);
		// After remove, load gives 0 for the key.
		assertEquals(0, TaskCache.load(-7));
		// the tests that follow open kps.db afresh
		ReflectionHelpers.setStaticField(KpsDatabase.class, "database", null);
	}
}
