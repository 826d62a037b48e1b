/*
 * Decodes a sign-in record written in the server's short keys with JsonCodec.decodeWorldData,
 * loads the parts into PlayerData and BuildQueue, and checks the fields the game reads. The second
 * test loads ValueChecks in a fresh class loader under a German default locale and checks that a
 * discounted price still rounds to two decimals.
 */
package com.solbelor.empire.model.json;

import com.solbelor.empire.model.PlacedBuilding;
import com.solbelor.empire.model.ProductInfo;
import com.solbelor.empire.model.WorldData;
import com.solbelor.empire.queue.BuildQueue;
import com.solbelor.empire.queue.QueueEntry;
import com.solbelor.empire.state.PlayerData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sign-in record (ecGetInitInfo) as the server sends it lands in the fields the game reads. */
@RunWith(RobolectricTestRunner.class)
public class JsonCodecTest {
	@Test
	public void initInfoLandsInThePlayerTheCityTheStorageBoxAndTheTask() throws Exception {
		// org.json accepts unquoted keys and single-quoted strings, so the record needs no escaped
		// quotes.
		String record = "{IM:[],FS:1700000000,DS:0.8,INU:true,"
				+ "PF:{LL:4,P:120,H:35,DN:'Ann',U:'dev-1',AR:1.5,C:7000,AD:2,RGC:5,EX:190,MS:24,RCC:5,D:12,"
				+ "FID:'100001',IR:false,VC:3,TL:0,IFC:false,IS:false,IF:false},"
				+ "OW:[{MU:'m-1',MX:6,MY:8,MC:2,MT:0,MD:1,BIC:1,"
				+ "BP:{PU:'p-1',PM:'m-1',PC:3,PT:0,PS:2,PD:1000,PST:2000}}],"
				+ "SB:[{C:1,T:4,CT:2,TG:'gift'}],"
				+ "CT:{TI:7,TP:4,T:'Level 5',D:'Reach level 5.',PCT:5,PCN:0,PT:0,PC:300,PX:30,IS:true}}";
		WorldData world = JsonCodec.decodeWorldData(new JSONObject(record));

		// Profile keys as the checks map them: LL level, EX exp, C coins, D gems, P population, H
		// happiness, MS map size, FID fid, DN name.
		PlayerData.load(world.profile);
		assertEquals(4, PlayerData.level);
		assertEquals(190, PlayerData.exp);
		assertEquals(7000, PlayerData.coins);
		assertEquals(12, PlayerData.gems);
		assertEquals(120, PlayerData.population);
		assertEquals(35, PlayerData.happiness);
		assertEquals(24, PlayerData.mapSize);
		assertEquals("100001", PlayerData.fid);
		assertEquals("Ann", PlayerData.name);
		assertEquals(0.8, world.discount, 0);
		assertTrue(world.isNewUser);

		// From OW: MU unitId, MX and MY the position, MC category, MT type, MD direction, BIC
		// buildingId, and BP the product inside it.
		PlacedBuilding market = (PlacedBuilding) world.ownedBuildings.get(0);
		assertEquals("m-1", market.unitId);
		assertEquals(6, market.posX);
		assertEquals(8, market.posY);
		assertEquals(2, market.category);
		assertEquals(0, market.type);
		assertEquals(1, market.direction);
		assertEquals(1, market.buildingId);
		ProductInfo product = market.product;
		assertEquals("p-1", product.productUid);
		assertEquals("m-1", product.productMark);
		assertEquals(3, product.productCount);
		assertEquals(2, product.productState);
		assertEquals(1000L, product.productStart);
		assertEquals(2000L, product.productStartTime);

		// SB's C, T, CT and TG become the queue entry's type, code, count and key.
		BuildQueue.load(world.storageBoxItems);
		QueueEntry stored = BuildQueue.queue.get(0);
		assertEquals(1, stored.type);
		assertEquals(4, stored.code);
		assertEquals(2, stored.count);
		assertEquals("gift", stored.key);

		// From CT: TI id, TP type, PCT goal, PC coinReward, PX xpReward, T title.
		assertEquals(7, world.cityInfo.id);
		assertEquals(4, world.cityInfo.type);
		assertEquals(5, world.cityInfo.goal);
		assertEquals(300, world.cityInfo.coinReward);
		assertEquals(30, world.cityInfo.xpReward);
		assertEquals("Level 5", world.cityInfo.title);
	}

	@Test
	public void aPriceRoundsOnADeviceThatWritesACommaForTheDecimalPoint() throws Exception {
		Locale device = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		// ValueChecks loaded afresh, as on a device whose locale is German from the start
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null)) {
			Object price = fresh.loadClass(ValueChecks.class.getName()).getMethod("multiplyRounded", double.class, double.class)
					.invoke(null, 19.99, 0.8);
			assertEquals(15.99, (Double) price, 0);
		} finally {
			Locale.setDefault(device);
		}
	}
}
