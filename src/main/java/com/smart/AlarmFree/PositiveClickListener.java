/*
 * Handles OK in the colour picker. It converts the current hsv into red, green and blue and passes
 * them to the picker's listener in the shared rgb array. With no listener nothing happens.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.graphics.Color;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private ColorPickerDialog picker;

    PositiveClickListener(ColorPickerDialog colorPickerDialog) {
    	picker = colorPickerDialog;
    }

    @Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        if (picker.listener != null) {
        	ColorPickedListener onAmbilWarnaListener = picker.listener;
        	// Color.HSVToColor packs the colour into one opaque int; the channel getters then
        	// split it into 0 to 255 values.
        	int color = Color.HSVToColor(picker.hsv);
        	picker.rgb[0] = Color.red(color);
        	picker.rgb[1] = Color.green(color);
        	picker.rgb[2] = Color.blue(color);
        	onAmbilWarnaListener.onColorPicked(picker.rgb);
        }
    }
}
