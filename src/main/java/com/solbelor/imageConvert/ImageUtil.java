/*
 * Serves Android bitmaps out of one packed data stream, using the name-to-Tag index read by
 * ImageCreate. Static state is shared by all callers. initTagMap must run before addTagMap or any
 * lookup, and setImageStream must supply the data stream. Every bitmap decoded here is kept in
 * cache until releaseAll recycles it. Each lookup marks the stream, skips to the Tag's offset,
 * reads its length in bytes and resets, so offsets count from the stream's position at the mark.
 */
package com.solbelor.imageConvert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ImageUtil {

	/**
	 * Must support mark and reset and sit at the start of the packed data, since Tag offsets are
	 * measured from there.
	 */
	private static InputStream _in;
	private static HashMap _map;
	private static ArrayList cache = new ArrayList();

	public static void initTagMap(InputStream is) throws IOException {
		ImageCreate comp = new ImageCreate(is);
		comp.readIndex();
		_map = comp.getMap();
		is.close();
	}

	/**
	 * Merges into the existing map, so initTagMap must have run first; a name already present is
	 * replaced by the new Tag.
	 */
	public static void addTagMap(InputStream is) throws IOException {
		ImageCreate comp = new ImageCreate(is);
		comp.readIndex();
		_map.putAll(comp.getMap());
		is.close();
	}

	public static void setImageStream(InputStream in) {
		_in = in;
	}

	public static Bitmap getBitmap(String key) {
		Tag tag = (Tag) _map.get(key);
		return decodeBitmap(_in, tag.seek, tag.length);
	}

	public static Bitmap getBitmap(Bitmap bitmap, String key) {
		Tag tag = (Tag) _map.get(key);

		return decodeBitmap(bitmap, _in, tag.seek, tag.length);
	}

	public static Bitmap[] getBitmapArray(String key, int length) {

		if (length > 0) {
			Bitmap[] bitmapArray = new Bitmap[length];
			for (int i = 0; i < length; i++) {
				// Keys are key_0 up to key_(length-1): walk with length 3 reads walk_0, walk_1 and
				// walk_2.
				String _key = key + "_" + String.valueOf(i);
				Tag tag = (Tag) _map.get(_key);
				bitmapArray[i] = decodeBitmap(_in, tag.seek, tag.length);
			}
			return bitmapArray;
		} else
			return null;
	}

	public static Bitmap[] getBitmapArray(Bitmap[] bitmapArray, String key,
			int length) {

		// Returns the given array when it is still usable, so callers can assign the result back.
		if (isNeedReloadImages(bitmapArray) && length > 0) {
			Bitmap[] bArray = new Bitmap[length];
			for (int i = 0; i < length; i++) {
				String _key = key + "_" + String.valueOf(i);
				Tag tag = (Tag) _map.get(_key);
				bArray[i] = decodeBitmap(_in, tag.seek, tag.length);
			}
			return bArray;
		} else
			return bitmapArray;
	}

	/**
	 * True for a null array or for any null or recycled element; an empty array gives false.
	 */
	public static boolean isNeedReloadImages(Bitmap[] array) {
		if (array == null)
			return true;
		else {
			if (array != null && array.length > 0) {
				for (int i = 0; i < array.length; i++) {
					if (array[i] == null) {
						return true;
					}
					if (array[i].isRecycled()) {
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}

	public static Bitmap decodeBitmap(Bitmap bitmap, InputStream is, int seek,
			int length) {
		// Decodes only when the old bitmap is missing or recycled. Otherwise it returns the old bitmap
		// and leaves the stream untouched.
		if (bitmap == null || bitmap.isRecycled()) {
			Bitmap temp = null;
			is.mark(Integer.MAX_VALUE);
			try {
				skipFully(is, seek);
				byte[] tempArray = new byte[length];
				new DataInputStream(is).readFully(tempArray);
				is.reset();
				temp = decodeBitmap(tempArray);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return temp;
		} else
			return bitmap;
	}

	public static Bitmap decodeBitmap(InputStream is, int seek, int length) {
		Bitmap result = null;
		// The huge mark limit lets reset succeed after skipping to any offset and reading the
		// slice.
		is.mark(Integer.MAX_VALUE);
		try {
			skipFully(is, seek);
			byte[] tempArray = new byte[length];
			new DataInputStream(is).readFully(tempArray);
			is.reset();
			result = decodeBitmap(tempArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * skip may return 0 before the end, so one byte is read to advance or detect end of stream;
	 * for n = 10 with a zero skip and a successful read, n becomes 9.
	 */
	private static void skipFully(InputStream is, long n) throws IOException {
		while (n > 0) {
			long skipped = is.skip(n);
			if (skipped <= 0 && is.read() < 0)
				throw new EOFException();
			n -= Math.max(skipped, 1);
		}
	}

	/**
	 * Every result is added to cache, including null from undecodable bytes, which recycle later
	 * ignores.
	 */
	public static Bitmap decodeBitmap(byte[] bitmapArray) {
		Bitmap temp = BitmapFactory.decodeByteArray(bitmapArray, 0,
				bitmapArray.length);

		synchronized (cache) {
			cache.add(temp);
		}

		return temp;
	}

	public static void releaseStream() {
		try {
			if (_in != null)
				_in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recycles each cached bitmap, so arrays returned earlier become stale and getBitmapArray with
	 * such an array will decode fresh ones.
	 */
	public static void releaseAll() {

		for (Iterator itr = cache.iterator(); itr.hasNext();) {
			recycle((Bitmap) itr.next());
		}

		cache.clear();
		System.gc();
	}

	public static void recycle(Bitmap bitmap) {
		if ((bitmap != null) && (!bitmap.isRecycled()))
			bitmap.recycle();
	}

}
