/*
 * Turns touches on the hue bar into a hue. The touch's height is clamped to the bar and mapped
 * linearly, top to 360 and bottom to 0. The result is stored in the picker's hsv, passed to the
 * saturation/value panel, and used to move the cursor and repaint the preview.
 */
package com.smart.AlarmFree;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class HueTouchListener implements View.OnTouchListener {
    private ColorPickerDialog picker;

    HueTouchListener(ColorPickerDialog colorPickerDialog) {
        picker = colorPickerDialog;
    }

    @Override
	public final boolean onTouch(View view, MotionEvent moEvent) {
        boolean flag = true;

        // Down, move and up are handled and consumed; other actions return false and leave the
        // colour unchanged.
        if (moEvent.getAction() == MotionEvent.ACTION_MOVE
            || moEvent.getAction() == MotionEvent.ACTION_DOWN
            || moEvent.getAction() == MotionEvent.ACTION_UP) {

            float y = moEvent.getY();
            if (y < 0F)
                y = 0.0F;
            // Clamping just below the full height keeps the hue slightly above zero at the bottom
            // edge.
            if (y > picker.hueView.getMeasuredHeight())
                y = picker.hueView.getMeasuredHeight() - 0.001F;
            // Top of the bar is 360, bottom is 0; 360 is stored as 0.
            float h = 360F - y * (360F / picker.hueView.getMeasuredHeight());
            if (h == 360F)
                h = 0.0F;
            picker.hsv[0] = h;
            picker.satValView.setHue(picker.hsv[0]);
            picker.updateHueCursor();
            picker.newColorView.setBackgroundColor(Color.HSVToColor(picker.hsv));
        } else {
            flag = false;
        }
        return flag;
    }
}
