package com.smart.AlarmFree;

/**
 * One row of ChoosePlayList: a playlist, artist, album or folder (name, song count, id or folder
 * path, detail), or a song (title, album, file path, artist).
 */
final class PlaylistEntry {
	final String name;
	final String count;
	final String path;
	final String detail;

	PlaylistEntry(ChoosePlayList list, String name, String count, String path, String detail) {
		this.name = name;
		this.count = count;
		this.path = path;
		this.detail = detail;
	}
}
