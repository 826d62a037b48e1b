/*
 * Mutable row holder; its string fields start empty rather than null, and its numeric fields start
 * at the defaults shown.
 */
package com.solbelor.kps;

/**
 * One row of the kps table. days is -1 while the game is not found installed; goalDays is the
 * target.
 */
public final class GameInfo {
	public long rowId;
	public String packageName = "";
	public String title = "";
	public int days = -1;
	public int goalDays = 0;
	public String iconPath = "";
	public long lastCheckTime = 0;
	public long startTime = 0;
	public String marketLink = "";
}
