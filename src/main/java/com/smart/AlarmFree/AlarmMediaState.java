package com.smart.AlarmFree;

/**
 * Static fields, so the state lasts only as long as the process.
 */
public final class AlarmMediaState {
	private static boolean active = false;
	private static String pendingId = "";
	private static String pendingLabel = "";

	public static void setActive() {
		active = true;
	}

	public static boolean isActive() {
		return active;
	}

	public static void clearActive() {
		active = false;
	}

	public static void setPendingId(String id) {
		pendingId = id;
	}

	public static String getPendingId() {
		return pendingId;
	}

	public static void setPendingLabel(String label) {
		pendingLabel = label;
	}

	public static String getPendingLabel() {
		return pendingLabel;
	}

	public static void clearPendingId() {
		// Leaves pendingLabel as it is.
		pendingId = "";
	}
}
