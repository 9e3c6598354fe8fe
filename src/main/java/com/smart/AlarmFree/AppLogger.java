/*
 * Appends one timestamped line to a UTF-8 text file on external storage and echoes it to logcat,
 * but only while the boolean preference "keyenablelogout" is true. The line names the calling
 * method, file and line number. Each call reads the preference, makes sure the directory exists,
 * opens the file for appending, writes and closes it, so nothing stays open between calls.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ログ出力するロガークラス
 */
public final class AppLogger {

	/**
	 * Overwritten from preferences on every call, so toggling the setting takes effect with the
	 * next message.
	 */
	private static boolean loggingEnabled = false;
	private static final String logDir = Environment
			.getExternalStorageDirectory().getPath() + "/SmartAlarm/LogFile/";
	private static final String logFile = logDir + "logs.txt";

	/**
	 * ログ出力が有効な場合、ログファイルとAndroid標準のログにメッセージを出力する
	 *
	 * @param context
	 *            このAndroidコンポーネントに関連付けられたContextオブジェクト
	 * @param what
	 *            ログに出力するメッセージ
	 */
	public static void log(Context context, String what) {

		// 設定値の取得
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		loggingEnabled = pref.getBoolean("keyenablelogout", false);
		if (loggingEnabled) {

			// SDカードへの書込
			Date date = new Date();
			// The medium date-time style uses Japanese formatting whatever the device locale is.
			DateFormat dateformat = DateFormat.getDateTimeInstance(
					DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.JAPAN);

			// Frame 0 of the stack trace built below is this method, so frame 1 is the caller,
			// giving text like "onCreate(Foo.java:42) message".
			BufferedWriter bufferedWriter = null;

			// 出力メッセージの生成
			StackTraceElement[] ste = new Throwable().getStackTrace();

			// ステップを1つ戻して呼び出し元の情報を取得する
			String linesteg1 = ste[1].getMethodName() + "("
					+ ste[1].getFileName() + ":" + ste[1].getLineNumber()
					+ ") " + what;

			try {
				// ログディレクトリの作成
				File dir = new File(logDir);
				if (!dir.exists()) {
					// mkdirs also creates missing parent directories; its failure, or a
					// non-directory already at the path, ends the call without writing to the file
					// or to logcat.
					if (!dir.mkdirs()) {
						throw new IOException("File.mkdirs() failed.");
					}
				} else {
					if (!dir.isDirectory()) {
						throw new IOException("Cannot create path. "
								+ dir.toString() + " already exists "
								+ "and is not a directory.");
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}

			// Append mode keeps earlier lines; an opening failure is only printed and leaves the
			// writer null.
			try {
				// ログファイルへの追記
				bufferedWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(logFile, true), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			try {
				// Each entry is the date, a tab, the caller text and a newline; the logcat copy
				// under tag "log" omits the newline.
				bufferedWriter.append(dateformat.format(date) + "\t"
						+ linesteg1 + "\n");
				Log.d("log", dateformat.format(date) + "\t" + linesteg1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Closing flushes the buffer, which is what puts the line into the file.
				bufferedWriter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
