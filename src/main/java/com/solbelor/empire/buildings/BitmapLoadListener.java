/*
 * Passes each bitmap load error's asset name straight on to ImageCache.sendErrorReport.
 */
package com.solbelor.empire.buildings;

import com.solbelor.age.bitmap.ErrorListener;

final class  BitmapLoadListener  implements ErrorListener
{
	@Override
	public final void onError(String name)
	{ 
			ImageCache.sendErrorReport(name);
	}
}
