/*
 * Downloads one game icon on its own thread and stores the result, which may be null, in
 * KpsManager's shared cache under the game's package name.
 */
package com.solbelor.kps;

import android.graphics.Bitmap;

final class BitmapThread extends Thread {

	private final String url;
	private final GameInfo game;

	BitmapThread(String url, GameInfo game) {
		this.url = url;
		this.game = game;
	}

	@Override
	public final void run() {
		Bitmap bm = KpsManager.downloadBitmap(this.url);
		KpsManager.bitmapCache.put(this.game.packageName, bm);
	}

}
