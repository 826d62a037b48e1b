/*
 * Groups a title text view and an action button for one row.
 */
package com.solbelor.empire.ui.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {
	TextView	titleView;
	Button		actionButton;
}
