/*
 * Reads a packed-image index: first a serialized HeadTag whose length gives a count, then that
 * many Tag objects, stored in a map by Tag name.
 */
package com.solbelor.imageConvert;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public class ImageCreate {
	private HashMap map;
	private InputStream is;

	public ImageCreate(InputStream is) {
		map = new HashMap();
		this.is = is;
	}

	public void readIndex() throws IOException {

		ObjectInputStream ois = new ObjectInputStream(is);
		HeadTag tag;
		Tag each;
		try {
			tag = (HeadTag) ois.readObject();
			for (int i = 0; i < tag.length; i++) {
				each = (Tag) ois.readObject();
				// A repeated name keeps only the last Tag read.
				map.put(each.name, each);

			}
			ois.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The source stream is closed whether or not reading succeeded.
			is.close();
		}

	}

	public HashMap getMap() {
		return map;
	}

}
