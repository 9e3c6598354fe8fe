package com.smart.AlarmFree;

/**
 * Receives the colour chosen in ColorPickerDialog when OK is pressed, as red, green and blue, each
 * 0 to 255.
 */
interface ColorPickedListener {
	void onColorPicked(int[] rgb);
}
