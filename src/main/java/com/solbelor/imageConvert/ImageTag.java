/*
 * Plain holder, not Serializable, unlike HeadTag and Tag.
 */
package com.solbelor.imageConvert;

/** One image being packed: its name and its encoded bytes. */
public class ImageTag {
	public String name;
	public byte[] image;
}
