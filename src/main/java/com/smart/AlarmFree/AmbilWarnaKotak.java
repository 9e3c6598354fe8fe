/*
 * Draws a square whose colour at each point is the product of two gradients: a value ramp from
 * white at the top to black at the bottom, and a saturation ramp from white on the left to the
 * full colour of the current hue on the right. setHue stores the hue and invalidates, so the next
 * onDraw rebuilds both shaders for it.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Saturation/value box of ColorPickerDialog: saturation grows to the right and value upwards, for
 * the hue set with setHue.
 */
public class AmbilWarnaKotak extends View {
	private final Paint paint = new Paint();
	/**
	 * HSV triple for Color.HSVToColor; saturation and value stay at 1 and only index 0 (the hue)
	 * changes, so the right edge shows the pure hue.
	 */
	private final float[] color = { 1.0F, 1.0F, 1.0F };

	public AmbilWarnaKotak(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The shaders are rebuilt on each draw from the current measured size and hue. With
		// MULTIPLY, white times any colour leaves that colour and black times any colour gives
		// black, so the top row is the plain saturation ramp and the bottom row is all black.
		Shader value = new LinearGradient(0.0F, 0.0F, 0.0F, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		Shader saturation = new LinearGradient(0.0F, 0.0F, getMeasuredWidth(), 0.0F, Color.WHITE, Color.HSVToColor(color), Shader.TileMode.CLAMP);
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight(), paint);
	}

	void setHue(float hue) {
		color[0] = hue;
		invalidate();
	}
}
