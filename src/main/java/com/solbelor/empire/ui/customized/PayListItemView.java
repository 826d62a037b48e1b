/*
 * Shows one purchase option as a row with gem count, an optional struck-through base price and the
 * price after GameState.multiplier. The constructor inflates the layout and applies the shared
 * background when one is loaded; bind fills the row from a Threshold whose level is the gem count
 * and whose value is the base price.
 */
package com.solbelor.empire.ui.customized;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.buildings.ImageCache;
import com.solbelor.empire.halloween.R;
import com.solbelor.empire.model.json.NumberFormats;
import com.solbelor.empire.model.json.ValueChecks;
import com.solbelor.empire.state.GameState;
import com.solbelor.empire.table.Threshold;

public final class PayListItemView extends RelativeLayout {

	private TextView gem = null;
	private TextView price = null;
	private TextView realPrice = null;

	private RelativeLayout layout = null;

	public PayListItemView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pay_list_item, null);

		gem = (TextView) view.findViewById(R.id.gem);
		price = (TextView) view.findViewById(R.id.price);
		realPrice = (TextView) view.findViewById(R.id.real_price);

		layout = (RelativeLayout) view.findViewById(R.id.layout);

		// The background is optional; without a loaded drawable the layout keeps the one from its
		// XML.
		if (ImageCache.payItemDrawable != null) {
			layout.setBackgroundDrawable(ImageCache.payItemDrawable);
		}
		this.addView(view);
	}

	public final void bind(Threshold item) {
		// with a discount, show the original price struck through
		if (GameState.multiplier < 1.0) {
			String priceStr = "$" + NumberFormats.formatTwoDecimals(item.value);

			SpannableStringBuilder sb = new SpannableStringBuilder(priceStr);
			StrikethroughSpan span = new StrikethroughSpan();

			sb.setSpan(span, 0, priceStr.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			price.setVisibility(View.VISIBLE);
			price.setText(sb);
		} else {
			price.setVisibility(View.GONE);
		}

		gem.setText(item.level + "  " + "Gems");

		// Example: value 10 with multiplier 0.5 shows a dollar sign and the two-decimal form of 5,
		// beside a struck-through dollar sign and the two-decimal form of 10.
		try {
			realPrice.setText("$"
					+ NumberFormats.formatTwoDecimals(ValueChecks
							.multiplyRounded(item.value, GameState.multiplier)));
		} catch (Exception e) {
			// If rounding or formatting throws, the raw double product is shown without
			// two-decimal formatting.
			realPrice.setText("$" + item.value * GameState.multiplier);
		}

	}

}
