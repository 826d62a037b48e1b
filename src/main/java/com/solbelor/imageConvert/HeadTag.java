/*
 * Serializable count holder; its fixed serialVersionUID keeps stored forms readable while the
 * fields stay the same.
 */
package com.solbelor.imageConvert;

import java.io.Serializable;

/** Heads an image index: how many Tags follow it. */
public class HeadTag implements Serializable {
	private static final long serialVersionUID = 1L;

	public int length;
}
