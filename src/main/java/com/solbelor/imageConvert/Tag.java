/*
 * Serializable with a fixed serialVersionUID, like HeadTag, whose length counts these entries.
 */
package com.solbelor.imageConvert;

import java.io.Serializable;

/** Where one named image lies in the blob: its byte offset and byte count. */
public class Tag implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public int seek;
	public int length;
}
