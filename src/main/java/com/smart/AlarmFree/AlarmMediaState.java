/*
 * Keeps process-wide static values: a finished flag plus a pending id and label. stop sets the
 * flag, isPlaybackFinished reads it and resetPlaybackFinished clears it. setTitle and setArtist
 * store the id and label that getAudioTitle and getSongTag return. clear empties only the id and
 * leaves the label.
 */
package com.smart.AlarmFree;

public final class AlarmMediaState {
	private static boolean active = false;
	private static String pendingId = "";
	private static String pendingLabel = "";

	public static void stop() {
		active = true;
	}

	public static boolean isPlaybackFinished() {
		return active;
	}

	public static void resetPlaybackFinished() {
		active = false;
	}

	public static void setTitle(String id) {
		pendingId = id;
	}

	public static String getAudioTitle() {
		return pendingId;
	}

	public static void setArtist(String label) {
		pendingLabel = label;
	}

	public static String getSongTag() {
		return pendingLabel;
	}

	public static void clear() {
		pendingId = "";
	}
}
