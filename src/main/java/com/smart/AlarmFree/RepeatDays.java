/*
 * Turns a repeat rule into display text and holds the weekly part as a 7-bit mask, with bit 0 for
 * Monday through bit 6 for Sunday. describe formats raw repeat parameters. describeAlarm formats
 * an Alarm's fields and adds names from Alarm.getSPNameCharSeq plus the describeExtras line. Both
 * check the date rules in a fixed order when no weekday bit is set: single date, every N days, day
 * of month, then week and weekday of month. Otherwise they join weekday names from the mask. The
 * other methods read, set, copy and query the mask, and getNextDay counts the days to the next
 * enabled weekday.
 */
package com.smart.AlarmFree;

import android.content.Context;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 曜日ストア用データのラッパークラス.
 */
final class RepeatDays {

	// ビット位置からCalendarの曜日定数への対応
	private static int[] weekdayOrder = { 2, 3, 4, 5, 6, 7, 1 };

	/**
	 * Bit i set means weekday i is on, with bit 0 for Monday; 127 means all seven days, and 5
	 * means Monday and Wednesday.
	 */
	private int days;

	/**
	 * 曜日を設定する
	 *
	 * @param days
	 *            ビットで曜日が指定された値
	 */
	RepeatDays(int days) {
		this.days = days;
	}

	/**
	 * 表示用のリピートする日時を生成する。
	 *
	 * @param context
	 *            リソースを取得するためのContext
	 * @param altspecify
	 *            繰り返し方法の説明を付加する場合true
	 * @param specifyDay
	 *            設定された日付のミリ秒
	 * @param sYearDay
	 *            毎年その日にちをtrue
	 * @param everyNDays
	 *            Ｎ日ごとのリピートの最終開始日のミリ秒
	 * @param everyNDaysRepeat
	 *            Ｎ日後間隔リピートのＮの値
	 * @param everyMonthDayNum
	 *            毎月の指定日にリピートする場合の日にち
	 * @param specifyMonthWeek
	 *            毎月の指定週にリピートする場合 10の位が週 1の位が曜日
	 * @return リピートする日時
	 */
	public final String describe(Context context, boolean altspecify,
			long specifyDay, boolean sYearDay, long everyNDays,
			int everyNDaysRepeat, int everyMonthDayNum, int specifyMonthWeek) {
		StringBuilder sb = new StringBuilder();

		if (days == 0) {
			// With no weekday bits and every date parameter zero the rule does not repeat; when
			// altspecify is true the howtorepeat hint follows on a new line.
			if (specifyDay == 0 && everyNDays == 0 && everyMonthDayNum == 0
					&& specifyMonthWeek == 0) {
				return context.getText(R.string.never).toString()
						+ (altspecify ? "\n"
								+ context.getString(R.string.howtorepeat)
								: "");
			}

			// A single date is used only when everyNDays is 0. If both are nonzero and no monthly
			// value is set, neither date branch runs and the weekday loop below returns an empty
			// string.
			if (specifyDay != 0 && everyNDays == 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(specifyDay);
				Date date = calendar.getTime();
				String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM,
						Locale.getDefault()).format(date);

				// " (E)" adds the abbreviated weekday name in parentheses after the medium date.
				SimpleDateFormat sdf = new SimpleDateFormat(" (E)", Locale.getDefault());
				String day = sdf.format(date);

				// sYearDay appends the yearly suffix and takes precedence over altspecify;
				// otherwise altspecify decides whether the hint follows the specifiedday text.
				String ret = dateText
						+ day
						+ (sYearDay ? context.getString(R.string.repeatyearly)
								: (altspecify ? context
										.getString(R.string.specifiedday)
										+ "\n"
										+ context
												.getString(R.string.howtorepeat)
										: context
												.getString(R.string.specifiedday)));
				return ret;
			}

			if (specifyDay == 0 && everyNDays != 0) {
				Calendar calendar = Calendar.getInstance();
				// Here everyNDays is a date in milliseconds, while everyNDaysRepeat is the
				// interval N passed to the format string.
				calendar.setTimeInMillis(everyNDays);
				Date date = calendar.getTime();
				String lastrepeatdate = DateFormat.getDateInstance(
						DateFormat.MEDIUM, Locale.getDefault()).format(date);
				SimpleDateFormat imsdf = new SimpleDateFormat(" (E) ",
						Locale.getDefault());
				lastrepeatdate = lastrepeatdate + imsdf.format(date);
				// 最終リピート日は X/X/X(X) 指定です。N日ごとに繰り返します。
				String ret = context.getString(R.string.laststartdate_is,
						lastrepeatdate)
						+ " "
						+ context.getString(R.string.repeat_every_n_days,
								everyNDaysRepeat);
				return ret;
			}

			if (everyMonthDayNum != 0) {
				// 日にち指定の場合
				if (everyMonthDayNum == 32) {
					return context.getString(R.string.everymonth_lastday);
				} else {
					return context.getString(R.string.everymonth_seek_nth_day,
							everyMonthDayNum);
				}
			}

			if (specifyMonthWeek != 0) {
				// 曜日週指定の場合
				String[] stringArray_DW = context.getResources()
						.getStringArray(R.array.disp_week);
				String[] stringArray_DS = context.getResources()
						.getStringArray(R.array.disp_set);
				// The tens digit is the week and the units digit the weekday entry: 23 gives
				// d_week 2 and d_set 3, selecting disp_week[1] and disp_set[3]. d_week is 1-based
				// and d_set is 0-based.
				int d_week = (specifyMonthWeek - specifyMonthWeek % 10) / 10;
				int d_set = specifyMonthWeek % 10;

				String ret = context.getString(
						R.string.everymonth_seek_week_set,
						stringArray_DW[d_week - 1], stringArray_DS[d_set]);
				return ret;
			}
		}

		// 127 has bits 0 to 6 all set.
		if (days == 127) {
			return context.getText(R.string.everyday).toString();
		}

		int cnt = 0;
		// Counts the set bits by shifting right, so 5 (binary 101) gives 2; the count chooses
		// short or full names and later places the separators.
		for (int i = days; i > 0; i = i >> 1) {
			if ((i & 1) == 1) {
				cnt++;
			}
		}
		DateFormatSymbols symbols = new DateFormatSymbols();
		String[] daySymbols = null;
		// More than one day uses short weekday names; a single day uses its full name.
		if (cnt > 1) {
			daySymbols = symbols.getShortWeekdays();
		} else {
			daySymbols = symbols.getWeekdays();
		}

		// Walks the bits from Monday. weekdayOrder maps bit i to the Calendar constant that
		// indexes the symbol array. The falling count puts day_concat after every name but the
		// last, so 5 gives Monday's short name, day_concat, then Wednesday's short name.
		for (int i = 0; i < 7; i++) {
			if ((days & (1 << i)) != 0) {
				sb.append(daySymbols[weekdayOrder[i]]);
				cnt--;
				if (cnt > 0) {
					sb.append(context.getText(R.string.day_concat));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * アラームに対して表示用のリピートする日時を生成する。
	 *
	 * @param context
	 *            リソースを取得するためのContext
	 * @param therealarm
	 *            アラートオブジェクト
	 * @return リピートする日時
	 */
	public final String describeAlarm(Context context, Alarm therealarm) {

		StringBuilder sb = new StringBuilder();

		// This method uses indexes 0, 1, 3 and 4 of the name array.
		CharSequence[] named = Alarm.getSPNameCharSeq(context
				.getApplicationContext());

		String ret = null;

		// With no weekday bits, the onlySpecifiedDays flags are tested in order and the first true
		// one returns its name alone; the third and fourth flags use named[3] and named[4].
		if (days == 0 && therealarm.onlySpecifiedDays) {
			return context.getString(R.string.dayspecified_and_specified,
					named[0]);
		}
		if (days == 0 && therealarm.onlySpecifiedDays2) {
			return context.getString(R.string.dayspecified_and_specified,
					named[1]);
		}

		if (days == 0 && therealarm.onlySpecifiedDays3) {
			return context.getString(R.string.dayspecified_and_specified,
					named[3]);
		}

		if (days == 0 && therealarm.onlySpecifiedDays4) {
			return context.getString(R.string.dayspecified_and_specified,
					named[4]);
		}

		// The date rules match describe, but no repeat gives an empty string. The every-N-days,
		// day-of-month and week branches add the describeExtras text on a new line when any
		// specified flag is set; the single-date branch does not.
		if (days == 0) {
			if (therealarm.specifyDay == 0 && therealarm.everyNDays == 0
					&& therealarm.nthDayRepeat == 0
					&& therealarm.nthWeekdayRepeat == 0) {
				return "";
			}

			if (therealarm.specifyDay != 0 && therealarm.everyNDays == 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(therealarm.specifyDay);
				Date date = calendar.getTime();
				String dateText = DateFormat.getDateInstance(DateFormat.MEDIUM,
						Locale.getDefault()).format(date);

				SimpleDateFormat sdf = new SimpleDateFormat(" (E)", Locale.getDefault());
				String day = sdf.format(date);

				// specifyEveryYearDay adds the yearly suffix; unlike describe, no specifiedday
				// text or hint is added.
				ret = dateText + day
						+ (therealarm.specifyEveryYearDay ? context
								.getString(R.string.repeatyearly) : "");
				return ret;
			}

			if (therealarm.specifyDay == 0 && therealarm.everyNDays != 0) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(therealarm.everyNDays);
				Date date = calendar.getTime();
				String lastrepeatdate = DateFormat.getDateInstance(
						DateFormat.MEDIUM, Locale.getDefault()).format(date);
				SimpleDateFormat imsdf = new SimpleDateFormat(" (E) ",
						Locale.getDefault());
				lastrepeatdate = lastrepeatdate + imsdf.format(date);
				// 最終リピート日は X/X/X(X) 指定です。N日ごとに繰り返します。
				sb.append(context.getString(R.string.laststartdate_is,
						lastrepeatdate)
						+ " "
						+ context.getString(R.string.repeat_every_n_days,
								therealarm.everyNDaysRepeat));
				if (therealarm.specified || therealarm.specified2
						|| therealarm.specified3 || therealarm.specified4) {
					// line.separator is the platform line break, so the extras text starts on its
					// own line.
					sb.append(System.getProperty("line.separator"));
					sb.append(describeExtras(context, therealarm.specified,
							therealarm.specified2, therealarm.specified3,
							therealarm.specified4));
				}
				return sb.toString();
			}

			if (therealarm.nthDayRepeat != 0) {
				// 日にち指定の場合
				if (therealarm.nthDayRepeat == 32) {
					sb.append(context.getString(R.string.everymonth_lastday));
				} else {
					sb.append(context.getString(
							R.string.everymonth_seek_nth_day,
							therealarm.nthDayRepeat));
				}
				if (therealarm.specified || therealarm.specified2
						|| therealarm.specified3 || therealarm.specified4) {
					sb.append(System.getProperty("line.separator"));
					sb.append(describeExtras(context, therealarm.specified,
							therealarm.specified2, therealarm.specified3,
							therealarm.specified4));
				}
				return sb.toString();
			}

			if (therealarm.nthWeekdayRepeat != 0) {
				// 曜日週指定の場合
				String[] stringArray_DW = context.getResources()
						.getStringArray(R.array.disp_week);
				String[] stringArray_DS = context.getResources()
						.getStringArray(R.array.disp_set);
				// Decoded as in describe, so 14 selects disp_week[0] and disp_set[4].
				int d_week = (therealarm.nthWeekdayRepeat - therealarm.nthWeekdayRepeat % 10) / 10;
				int d_set = therealarm.nthWeekdayRepeat % 10;
				sb.append(context.getString(R.string.everymonth_seek_week_set,
						stringArray_DW[d_week - 1], stringArray_DS[d_set]));
				if (therealarm.specified || therealarm.specified2
						|| therealarm.specified3 || therealarm.specified4) {
					sb.append(System.getProperty("line.separator"));
					sb.append(describeExtras(context, therealarm.specified,
							therealarm.specified2, therealarm.specified3,
							therealarm.specified4));
				}
				return sb.toString();
			}
		}

		if (days == 127) {
			sb.append(context.getText(R.string.everyday));
			// Every day still gets the extras line when any specified flag is set.
			if (therealarm.specified || therealarm.specified2
					|| therealarm.specified3 || therealarm.specified4) {
				sb.append(System.getProperty("line.separator"));
				sb.append(describeExtras(context, therealarm.specified,
						therealarm.specified2, therealarm.specified3,
						therealarm.specified4));
			}
			ret = sb.toString();
		} else {
			int cnt = 0;
			for (int i = days; i > 0; i = i >> 1) {
				if ((i & 1) == 1) {
					cnt++;
				}
			}
			DateFormatSymbols symbols = new DateFormatSymbols();
			String[] daySymbols = null;
			if (cnt > 1) {
				daySymbols = symbols.getShortWeekdays();
			} else {
				daySymbols = symbols.getWeekdays();
			}

			for (int i = 0; i < 7; i++) {
				if ((days & (1 << i)) != 0) {
					sb.append(daySymbols[weekdayOrder[i]]);
					cnt--;
					if (cnt > 0) {
						sb.append(context.getText(R.string.day_concat));
					}
				}
			}
			// After the weekday list, only the first two onlySpecifiedDays flags add a name,
			// joined with day_concat, and the first takes precedence.
			if (therealarm.onlySpecifiedDays) {
				sb.append(context.getString(R.string.day_concat) + named[0]);
			} else if (therealarm.onlySpecifiedDays2) {
				sb.append(context.getString(R.string.day_concat) + named[1]);
			}
			if (therealarm.specified || therealarm.specified2
					|| therealarm.specified3 || therealarm.specified4) {
				sb.append(System.getProperty("line.separator"));
				sb.append(describeExtras(context, therealarm.specified,
						therealarm.specified2, therealarm.specified3,
						therealarm.specified4));
			}
			ret = sb.toString();
		}
		return ret;
	}

	/**
	 * 追加の指定日についての説明文を生成する。
	 *
	 * @param context
	 *            リソースを取得するためのContext
	 * @param specified
	 *            1番目の指定日が有効な場合true
	 * @param specified2
	 *            2番目の指定日が有効な場合true
	 * @param specified3
	 *            3番目の指定日が有効な場合true
	 * @param specified4
	 *            4番目の指定日が有効な場合true
	 * @return 指定日の説明文
	 */
	static String describeExtras(Context context, boolean specified,
			boolean specified2, boolean specified3, boolean specified4) {

		String sexres = "";
		CharSequence[] named = Alarm.getSPNameCharSeq(context
				.getApplicationContext());
		// If any enabled slot has a name that differs from its default pref_desc_sp string, the
		// names of all enabled slots are joined with ", ". Otherwise the default descriptions are
		// joined, and pref_desc_motmot follows when at least one slot is on.
		if ((specified && (!named[0].equals(context
				.getString(R.string.pref_desc_sp1))))
				|| (specified2 && (!named[1].equals(context
						.getString(R.string.pref_desc_sp2))))
				|| (specified3 && (!named[3].equals(context
						.getString(R.string.pref_desc_sp3))))
				|| (specified4 && (!named[4].equals(context
						.getString(R.string.pref_desc_sp4))))
				) {
			if (specified) {
				// For example, with specified and specified3 set this branch yields named[0] + ",
				// " + named[3].
				sexres = sexres + named[0];
			}
			if (specified2) {
				if ("".equals(sexres)) {
					sexres = sexres + named[1];
				} else {
					sexres = sexres + ", " + named[1];
				}
			}
			if (specified3) {
				if ("".equals(sexres)) {
					sexres = sexres + named[3];
				} else {
					sexres = sexres + ", " + named[3];
				}
			}
			if (specified4) {
				if ("".equals(sexres)) {
					sexres = sexres + named[4];
				} else {
					sexres = sexres + ", " + named[4];
				}
			}
		} else {
			if (specified) {
				sexres = context.getString(R.string.pref_desc_sp1);
			}
			if (specified2) {
				if ("".equals(sexres)) {
					sexres = sexres + context.getString(R.string.pref_desc_sp2);
				} else {
					sexres = sexres + ", "
							+ context.getString(R.string.pref_desc_sp2);
				}
			}
			if (specified3) {
				if ("".equals(sexres)) {
					sexres = sexres + context.getString(R.string.pref_desc_sp3);
				} else {
					sexres = sexres + ", "
							+ context.getString(R.string.pref_desc_sp3);
				}
			}
			if (specified4) {
				if ("".equals(sexres)) {
					sexres = sexres + context.getString(R.string.pref_desc_sp4);
				} else {
					sexres = sexres + ", "
							+ context.getString(R.string.pref_desc_sp4);
				}
			}
			if ("".equals(sexres)) {
				sexres = "";
			} else {
				sexres = sexres + context.getString(R.string.pref_desc_motmot);
			}

		}
		// The joined text is inserted into the pref_desc_first format; it is empty when no slot is
		// enabled.
		return context.getString(R.string.pref_desc_first, sexres);
	}

	/**
	 * 指定したビット位置の曜日が有効かどうかを返す。
	 *
	 * @param dayOfWeek
	 *            曜日のビット位置（0が月曜日）
	 *
	 * @return 指定した曜日が設定されている場合true
	 */
	private boolean isDayEnabled(int dayOfWeek) {
		// For dayOfWeek 0 to 6 the shifted bit is positive, so > 0 holds exactly when that bit is
		// set.
		return (days & (1 << dayOfWeek)) > 0;
	}

	/**
	 * 指定したビット位置の曜日の有効・無効を設定する。
	 *
	 * @param dayOfWeek
	 *            曜日のビット位置（0が月曜日）
	 * @param enable
	 *            有効化指定の場合true
	 */
	public final void setDayEnabled(int dayOfWeek, boolean enable) {
		if (enable) {
			// OR sets the bit and AND with its complement clears it: days 1 with setDayEnabled(2,
			// true) becomes 5, and setDayEnabled(0, false) then makes it 4.
			days = days | (1 << dayOfWeek);
		} else {
			days = days & ~(1 << dayOfWeek);
		}
	}

	/**
	 * 既存のRepeatDaysオブジェクトから曜日情報をコピーする。
	 *
	 * @param from
	 *            曜日情報をコピーする元になるRepeatDaysオブジェクト
	 */
	public final void copyFrom(RepeatDays from) {
		days = from.days;
	}

	/**
	 * 曜日をビット情報として設定する。
	 *
	 * @param days
	 *            曜日の情報（ビット）
	 */
	public final void setDays(int days) {
		this.days = days;
	}

	/**
	 * 曜日をビット情報として取得する。
	 *
	 * @return days 曜日の情報（ビット）
	 */
	public final int getDays() {
		return this.days;
	}

	/**
	 * 曜日ごとの有効または無効情報をbolean型の配列で返します。
	 *
	 * @return boolean型の曜日ごとの有効+無効情報
	 */
	public final boolean[] getDayFlags() {
		// result[i] mirrors bit i, so result[0] is Monday.
		boolean[] result = new boolean[7];
		for (int i = 0; i < 7; i++) {
			result[i] = isDayEnabled(i);
		}
		return result;
	}

	/**
	 * 次に有効な曜日までの日数を返す。曜日が全く設定されていないときは-1を返す。
	 *
	 * @param now
	 *            基準となる日時
	 * @return 次に有効な曜日までの日数（該当なしの場合は7）
	 */
	public final int getNextDay(Calendar now) {
		int bittedDay = 0;
		// With no weekday bit set, -1 is returned without looking at the date.
		if (days == 0) {
			return -1;
		} else {
			// Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; adding 5 modulo 7 maps
			// Monday (2) to bit 0 and Sunday (1) to bit 6.
			bittedDay = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int i;
			// Scans forward from today, so an enabled today gives 0. On Friday (bit 4) with only
			// Monday set, i reaches 3. If days is nonzero but none of bits 0 to 6 is set, the loop
			// ends at 7.
			for (i = 0; i < 7; i++) {
				int day = (bittedDay + i) % 7;
				if (isDayEnabled(day)) {
					break;
				}
			}
			return i;
		}

	}

}
