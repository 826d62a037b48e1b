/*
 * Tests the image archive: ImageLoad packs a folder of PNGs into a blob file and an index file.
 * ImageUtil reads bitmaps back by name once it is given the index (initTagMap) and the blob
 * (setImageStream), in that order. Two tests pack folders of their own. The others read the game's
 * elf1 archive from the assets and compare it to the source images in src/main/images/elf1. They
 * also check that a recycled bitmap is read again, and that streams which skip and read at most 64
 * bytes at a time still give whole images.
 */
package com.solbelor.imageConvert;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageArchiveTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void packsAFolderAndReadsEachImageBackByName() throws Exception {
		File images = folder.newFolder("images");
		// Three images of different sizes; pixel (0, 0) of image i is opaque with a low byte of
		// 0x40 × i: 0x00, 0x40, 0x80.
		int[][] sizes = { { 3, 5 }, { 7, 2 }, { 4, 4 } };
		for (int i = 0; i < sizes.length; i++) {
			BufferedImage image = new BufferedImage(sizes[i][0], sizes[i][1], BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, 0xFF000000 | (0x40 * i));
			ImageIO.write(image, "png", new File(images, "tile_" + i + ".png"));
		}
		File out = folder.newFolder("out");
		// p.dat is the blob and t.dat the index, as the reads below use them.
		new ImageLoad(images.getPath(), new File(out, "p.dat").getPath(), out.getPath() + "/")
				.convertToBytes(new File(out, "t.dat").getPath());

		ImageUtil.initTagMap(new FileInputStream(new File(out, "t.dat")));
		BufferedInputStream blob = new BufferedInputStream(new FileInputStream(new File(out, "p.dat")));
		// Marks the start with the largest read limit, so a reset can return there however far the
		// reads go.
		blob.mark(Integer.MAX_VALUE);
		ImageUtil.setImageStream(blob);

		Bitmap middle = ImageUtil.getBitmap("tile_1");
		assertEquals(7, middle.getWidth());
		assertEquals(2, middle.getHeight());
		// "tile" with 3 gives tile_0 to tile_2 in that order, checked by width and by the low byte
		// of pixel (0, 0).
		Bitmap[] all = ImageUtil.getBitmapArray("tile", 3);
		for (int i = 0; i < sizes.length; i++) {
			assertEquals(sizes[i][0], all[i].getWidth());
			assertEquals(0x40 * i, all[i].getPixel(0, 0) & 0xFF);
		}
	}

	@Test
	public void theGamesArchiveHoldsEachSourceImageByNameAndRereadsOnlyARecycledOne() throws Exception {
		android.content.res.AssetManager assets = org.robolectric.RuntimeEnvironment.getApplication().getAssets();
		ImageUtil.initTagMap(assets.open("elf1t.dat"));
		ImageUtil.setImageStream(assets.open("elf1p.dat"));
		File[] sources = new File("src/main/images/elf1").listFiles();
		for (File source : sources) {
			// The name is the file name up to its last dot, the same key the archive uses.
			String name = source.getName().substring(0, source.getName().lastIndexOf('.'));
			BufferedImage image = ImageIO.read(source);
			Bitmap bitmap = ImageUtil.getBitmap(name);
			assertEquals(name, image.getWidth(), bitmap.getWidth());
			assertEquals(name, image.getHeight(), bitmap.getHeight());
		}

		Bitmap road = ImageUtil.getBitmap(null, "stone_road_0");
		// Passing a bitmap that is still alive returns an equal bitmap; once it is recycled, a
		// new, unrecycled one of the same width is read.
		assertEquals(road, ImageUtil.getBitmap(road, "stone_road_0"));
		road.recycle();
		Bitmap again = ImageUtil.getBitmap(road, "stone_road_0");
		assertEquals(false, again.isRecycled());
		assertEquals(road.getWidth(), again.getWidth());
	}
	@Test
	public void aSubfolderAmongTheImagesStillLeavesALoadableIndex() throws Exception {
		File images = folder.newFolder("images");
		ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_ARGB), "png", new File(images, "a.png"));
		// An empty subfolder sits among the images.
		new File(images, "sub").mkdir();
		File out = folder.newFolder("out");
		new ImageLoad(images.getPath(), new File(out, "p.dat").getPath(), out.getPath() + "/")
				.convertToBytes(new File(out, "t.dat").getPath());

		ImageCreate index = new ImageCreate(new FileInputStream(new File(out, "t.dat")));
		index.readIndex();
		long total = 0;
		// The sum of all the index's lengths must equal the blob's size, so every byte of the blob
		// belongs to exactly one entry.
		for (Object tag : index.getMap().values())
			total += ((Tag) tag).length;
		assertEquals(new File(out, "p.dat").length(), total);
	}

	@Test
	public void shortSkipsAndReadsFromTheBlobStillGiveWholeImages() throws Exception {
		android.content.res.AssetManager assets = org.robolectric.RuntimeEnvironment.getApplication().getAssets();
		ImageUtil.initTagMap(assets.open("elf1t.dat"));
		// Each read and skip returns at most 64 bytes, so the reader must loop until it has
		// everything it asked for.
		ImageUtil.setImageStream(new FilterInputStream(assets.open("elf1p.dat")) {
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 64));
			}

			public long skip(long n) throws IOException {
				return super.skip(Math.min(n, 64));
			}
		});
		BufferedImage source = ImageIO.read(new File("src/main/images/elf1/stone_road_0.png"));
		assertEquals(source.getWidth(), ImageUtil.getBitmap("stone_road_0").getWidth());
		// Both getBitmap forms must return the full source size.
		assertEquals(source.getHeight(), ImageUtil.getBitmap(null, "stone_road_0").getHeight());
	}
}
