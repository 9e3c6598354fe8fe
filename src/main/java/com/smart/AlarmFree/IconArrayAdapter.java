/*
 * Adapter for dialog lists whose rows show an icon beside the label. The stock select_dialog_item
 * row shows each item's toString text, and getView adds the item's drawable on the left.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class IconArrayAdapter extends ArrayAdapter<IconItem> {
	private Context context = null;

	public IconArrayAdapter(Context context, IconItem[] items) {
		super(context, android.R.layout.select_dialog_item, android.R.id.text1, items);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		IconItem item = getItem(position);
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView) view.findViewById(android.R.id.text1);
		textView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		// Converts 20dp to pixels with rounding, e.g. density 2.0 gives 40.5, truncated to 40
		// pixels.
		textView.setCompoundDrawablePadding((int) (20 * context.getResources().getDisplayMetrics().density + 0.5f));
		return view;
	}
}
