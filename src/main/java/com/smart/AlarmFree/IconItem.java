/*
 * One list row: a label that the adapter shows through toString, an icon resource id and a key.
 */
package com.smart.AlarmFree;

public final class IconItem {
	private String label;
	public final int iconRes;
	public final String key;

	public IconItem(String label, Integer iconRes, String key) {
		this.label = label;
		this.iconRes = iconRes;
		this.key = key;
	}

	@Override
	public final String toString() {
		return label;
	}
}
