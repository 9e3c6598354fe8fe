/*
 * Caps the log file, whose path matches the one AppLogger writes, at its newest 2000 lines. It
 * reads every line into memory and rewrites the file with the tail only when there are more than
 * 2000. A missing file leaves the count at zero, so nothing is written.
 */
package com.smart.AlarmFree;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ログファイルを最新の2000行までに切り詰めるクラス。<br>
 */
public final class LogFileTrimmer {

	private static final String logDir = Environment
			.getExternalStorageDirectory().getPath() + "/SmartAlarm/LogFile/";
	private static final String logFile = logDir + "logs.txt";

	/**
	 * ログファイルからトリムする。<br>
	 * <br>
	 */
	public static void trimLog() {

		// ログファイルから文字列配列にログをプールする
		ArrayList<String> logs = new ArrayList<String>();
		int count = 0;
		String line = null;

		BufferedReader bufferedReader;
		try {
			bufferedReader = new BufferedReader(new FileReader(new File(
					logFile)));
			while ((line = bufferedReader.readLine()) != null) {
				logs.add(line);
				count++;
			}
			bufferedReader.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (count > 2000) {
			// 最新の2000件だけをファイルに書き戻す
			BufferedWriter bufferedWriter;
			try {
				// FileWriter without append mode truncates the file first; for 2500 lines the loop
				// writes indexes 500 to 2499.
				bufferedWriter = new BufferedWriter(new FileWriter(new File(
						logFile)));
				for (int i = count - 2000; i < count; i++) {
					// readLine strips line endings, so each kept line is written back ending in
					// "\n".
					bufferedWriter.write(logs.get(i) + "\n");
				}
				bufferedWriter.flush();
				bufferedWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
