/*
 * Receives an error text from BitmapUtil.scaleBitmapSafely when scaling throws.
 */
package com.solbelor.age.bitmap;

public interface ErrorListener
{
	public void onError(String error);
}
