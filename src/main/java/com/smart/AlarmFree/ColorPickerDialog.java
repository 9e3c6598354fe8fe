/*
 * Shows an HSV colour-picker dialog seeded with an RGB colour. The constructor converts the colour
 * into the shared hsv array and inflates the view. It attaches touch listeners to the hue bar and
 * the saturation/value panel, and buttons that hold this object. The touch listeners write into
 * hsv, move the cursors with the two update methods and repaint the new-colour preview. The OK
 * listener turns hsv back into the rgb array for the ColorPickedListener.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ColorPickerDialog {
    final AlertDialog dialog;
    final ColorPickedListener listener;
    /**
     * Set by casting the listener, so the listener passed in must also be a ColorPreferenceOption
     * or the constructor throws ClassCastException.
     */
    final ColorPreferenceOption colorOption;
    final View newColorView;
    final View hueView;
    final AmbilWarnaKotak satValView;
    private ViewGroup cursorParent;
    private View oldColorView;
    private ImageView hueCursor;
    private ImageView satCursor;
    /**
     * Hue in degrees 0 to 360, then saturation and value from 0 to 1; the touch listeners and the
     * OK listener read and write this array directly.
     */
    float[] hsv = new float[3];
    /**
     * Filled only when OK is pressed and then handed to the listener; the same array is reused on
     * each press.
     */
    int[] rgb = new int[3];

    public ColorPickerDialog(final Context context, final int[] color, ColorPickedListener colorPickedListener) {
        View itemView;
        listener = colorPickedListener;
        colorOption = (ColorPreferenceOption) colorPickedListener;
        // The input array must hold at least three entries, red, green and blue, each 0 to 255.
        Color.RGBToHSV(color[0], color[1], color[2], hsv);
        itemView = LayoutInflater.from(context).inflate(R.layout.color_picker_view, null);

        hueView = itemView.findViewById(R.id.color_picker_hue_view);
        satValView = (AmbilWarnaKotak) itemView.findViewById(R.id.color_picker_sat_val_panel);
        hueCursor = (ImageView) itemView.findViewById(R.id.color_picker_hue_cursor);
        oldColorView = itemView.findViewById(R.id.color_picker_old_color_panel);
        newColorView = itemView.findViewById(R.id.color_picker_new_color_panel);
        satCursor = (ImageView) itemView.findViewById(R.id.color_picker_sat_val_cursor);
        cursorParent = (ViewGroup) itemView.findViewById(R.id.color_picker_root);

        satValView.setHue(hsv[0]);
        // Both panels start with the input colour; only the new-colour panel changes while the
        // user drags.
        oldColorView.setBackgroundColor(Color.rgb(color[0], color[1], color[2]));
        newColorView.setBackgroundColor(Color.rgb(color[0], color[1], color[2]));
        hueView.setOnTouchListener(new HueTouchListener(this));
        satValView.setOnTouchListener(new SatValTouchListener(this));

        dialog = new AlertDialog.Builder(context)
            .setPositiveButton(android.R.string.ok, new PositiveClickListener(this))
            .setNegativeButton(android.R.string.cancel, new ColorPickerOkListener(this))
            .setOnCancelListener(new ColorPickerCancelListener(this))
            .create();
        // Zero spacing lets the custom view fill the dialog.
        dialog.setView(itemView, 0, 0, 0, 0);
        // Cursor placement uses measured sizes, which are zero until layout, so a layout listener
        // is registered on the root view with this dialog.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, itemView));
    }

    protected final void updateHueCursor() {
        // Hue 0 sits at the bottom of the bar, 360 at the top; a full bar wraps to the top.
        float y = hueView.getMeasuredHeight() - (hsv[0] * hueView.getMeasuredHeight() / 360.0F);

        // For example, with a bar 200 pixels high, hue 90 gives y = 200 - 50 = 150, and hue 0
        // gives 200, which is moved to 0 at the top.
        if (y == hueView.getMeasuredHeight())
            y = 0.0f;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hueCursor.getLayoutParams();
        // Margins centre the cursor on the bar's left edge and on y, relative to the root layout's
        // padding.
        params.leftMargin = (int) (hueView.getLeft() - Math.floor(hueCursor.getMeasuredWidth() / 2) - cursorParent.getPaddingLeft());
        params.topMargin = (int) (y + hueView.getTop() - Math.floor(hueCursor.getMeasuredHeight() / 2) - cursorParent.getPaddingTop());
        hueCursor.setLayoutParams(params);
    }

    protected final void updateSatCursor() {
        // For example, on a 200 by 200 panel, saturation 0.5 gives x = 100 and value 0.25 gives y
        // = 0.75 × 200 = 150, since value grows upward.
        float x = hsv[1] * satValView.getMeasuredWidth();
        float y = 1.0f - hsv[2];
        y *= satValView.getMeasuredHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) satCursor.getLayoutParams();
        params.leftMargin = (int) (x + satValView.getLeft() - Math.floor(satCursor.getMeasuredWidth() / 2) - cursorParent.getPaddingLeft());
        params.topMargin = (int) (y + satValView.getTop() - Math.floor(satCursor.getMeasuredHeight() / 2) - cursorParent.getPaddingTop());
        satCursor.setLayoutParams(params);
    }
}
