/*
 * Tracks the one toast last shown, app-wide. show cancels the previous toast and records the new
 * one without displaying it, and cancel clears it.
 */
package com.smart.AlarmFree;

import android.widget.Toast;

public final class ToastManager {
	
	private static Toast currentToast = null;
	
	public static void show(Toast toast) {
		if (currentToast != null) 
			currentToast.cancel();
		currentToast = toast;
	}
	
	
	public static void cancel() {
		if (currentToast != null) 
			currentToast.cancel();
		currentToast = null;
	}
}
