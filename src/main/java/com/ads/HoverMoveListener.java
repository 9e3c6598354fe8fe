package com.ads;

import android.view.MotionEvent;
import android.view.View;

final class HoverMoveListener implements View.OnHoverListener {

	// this listener consumes hover move events.

	@Override
	public final boolean onHover(View v, MotionEvent event) {
		// Returns true only for hover moves, so enter and exit events still reach the view's own
		// handling.
		return (event.getAction() == MotionEvent.ACTION_HOVER_MOVE);
	}
	
}
