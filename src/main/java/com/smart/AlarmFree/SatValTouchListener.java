/*
 * Turns touches on the saturation/value panel into the picker's saturation and value. The touch
 * point is clamped to the panel, then the horizontal position sets saturation and the vertical
 * position sets value. The cursor is moved and the preview repainted each time.
 */
package com.smart.AlarmFree;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class SatValTouchListener implements View.OnTouchListener {
	private ColorPickerDialog picker;
	
	SatValTouchListener(ColorPickerDialog colorPickerDialog) {
		picker = colorPickerDialog;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		boolean flag = true;
		// Only down, move and up update the colour and are consumed; any other action returns
		// false.
		if (motionevent.getAction() == MotionEvent.ACTION_MOVE
			|| motionevent.getAction() == MotionEvent.ACTION_DOWN
			|| motionevent.getAction() == MotionEvent.ACTION_UP) {
			float x = motionevent.getX();
            float y = motionevent.getY();
			if (x < 0)
				x = 0.0F;
			if (x > picker.satValView.getMeasuredWidth())
				x = picker.satValView.getMeasuredWidth();
			if (y < 0)
				y = 0.0F;
			if (y > picker.satValView.getMeasuredHeight())
				y = picker.satValView.getMeasuredHeight();
			// Saturation grows to the right, value grows upwards.
			picker.hsv[1] = 1.0f * (x * (1.0F / picker.satValView.getMeasuredWidth()));
			picker.hsv[2] = 1.0f - y * (1.0F / picker.satValView.getMeasuredHeight());
			picker.updateSatCursor();
			picker.newColorView.setBackgroundColor(Color.HSVToColor(picker.hsv));
		} else {
			flag = false;
		}
		return flag;
	}
}
