/*
 * Robolectric tests that drive the settings and alarm editor screens through their own list rows
 * and dialogs. They then check shared preferences, the window background, files on emulated
 * external storage, started intents, logcat output, the alarm stream volume and the preview media
 * player. Small helpers click a preference row, pick a dialog item or press a dialog button, and
 * each one idles the main looper so that posted work runs before the assertions. HostPrefsSettings
 * points the preference-file path at Robolectric's data folder so that backup and restore can
 * succeed. The Media provider answers the media queries that the song picker makes.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Settings, colour picker, backup and restore, share and report, debug log, volume preview, song picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Every test reads and writes the app's default shared preferences through this, which is the
	 * same store the settings screens use, so values seeded here are what the activities see.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Taps the preference's row in the activity's list, as the user does. */
	static void click(PreferenceActivity a, String key) {
		// Rows are matched by object identity against the adapter's items. A key that is missing,
		// or whose preference sits on a nested screen, finds no row, and the test fails.
		Preference pref = a.findPreference(key);
		ListView list = a.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) == pref) {
				list.performItemClick(null, i, adapter.getItemId(i));
				// Idling the main looper runs whatever the click posted, such as showing a
				// preference's dialog, before the caller looks for it.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		fail("no row for " + key);
	}

	/** Opens a list preference and picks the entry with the given value. */
	static void choose(PreferenceActivity a, String key, String value) {
		click(a, key);
		// The index comes from the ListPreference's own entry values, so the test names a stored
		// value rather than a position in the shown list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(((ListPreference) a.findPreference(key)).findIndexOfValue(value));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Presses a button of the most recently shown dialog, so it must follow the step that opened
	 * that dialog. The looper is idled so that the button's handler has finished before assertions
	 * run.
	 */
	static void ok(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * String.valueOf turns a missing title into the text "null", which then fails the equality
	 * checks against resource strings instead of throwing.
	 */
	static String title() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/**
	 * Reads the colour of the window's PaintDrawable background, and the cast fails if the screen
	 * set any other drawable. The tests show it carrying the chosen RGB at alpha 0x66.
	 */
	static int background(Activity a) {
		return ((PaintDrawable) a.getWindow().getDecorView().getBackground()).getPaint().getColor();
	}

	/**
	 * setup() runs create, start, resume and visible, so the preference list is laid out and
	 * clickable when this returns.
	 */
	static SettingsActivity startSettings(Intent intent) {
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void colourPickedInPickerIsStoredAndBecomesWindowBackground() {
		// Choosing a preset stores its value under keybackground and repaints the window at once.
		SettingsActivity settings = startSettings(new Intent());
		choose(settings, "backgroundcolor", "2");
		assertEquals("2", prefs().getString("keybackground", "0"));
		assertEquals(0x66B40000, background(settings));

		// "5" opens the colour picker instead of storing.
		choose(settings, "backgroundcolor", "5");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		assertEquals("2", prefs().getString("keybackground", "0"));
		// Top right of the panel is full saturation and value; half way up the bar is hue 180.
		View panel = picker.findViewById(R.id.color_picker_sat_val_panel);
		View hue = picker.findViewById(R.id.color_picker_hue_view);
		// Together these two touches select opaque cyan, 0xFF00FFFF, which the OK press below
		// stores.
		touch(panel, panel.getMeasuredWidth(), 0);
		touch(hue, 0, hue.getMeasuredHeight() / 2f);
		ok(AlertDialog.BUTTON_POSITIVE);

		// OK stores choice 5 and keeps the opaque picked colour under keycustombackground, while
		// the window shows the same RGB at alpha 0x66.
		assertEquals("5", prefs().getString("keybackground", "0"));
		assertEquals(0xFF00FFFF, prefs().getInt("keycustombackground", 0));
		assertEquals(0x6600FFFF, background(settings));

		// Cancel keeps the stored colour.
		choose(settings, "backgroundcolor", "5");
		// Moving the hue to the top of the bar changes the picker's colour, so the unchanged
		// values below show that the negative button discards it.
		touch(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.color_picker_hue_view), 0, 0);
		ok(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0xFF00FFFF, prefs().getInt("keycustombackground", 0));
		assertEquals(0x6600FFFF, background(settings));
	}

	/**
	 * Sends a down and an up at the same point and time, in view-local coordinates, so the view
	 * handles them as a tap at that spot.
	 */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The code copies /data/data/<package>/shared_prefs/<package>_preferences.xml (prefs_dir_path). Under
	 * Robolectric that file is in the app's data folder, so this screen's prefs_dir_path names that folder.
	 */
	public static class HostPrefsSettings extends SettingsActivity {
		/**
		 * Built on the first call and reused afterwards, so every lookup through this activity
		 * sees the same wrapped Resources.
		 */
		private Resources res;

		@Override
		public Resources getResources() {
			final Resources base = super.getResources();
			if (res == null) {
				// The copy shares the base assets, display metrics and configuration, so every
				// other resource resolves as it does in the real activity.
				res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String getString(int id, Object... args) {
						// Only prefs_dir_path is replaced, with the Robolectric data directory
						// plus shared_prefs, which is where the default preference file is
						// written.
						return id == R.string.prefs_dir_path ? getDataDir() + "/shared_prefs/" : super.getString(id, args);
					}
				};
			}
			return res;
		}
	}

	/**
	 * The location that the backup writes and the restore reads, under whatever external storage
	 * directory Robolectric reports.
	 */
	static File backupFile() {
		return new File(Environment.getExternalStorageDirectory(), "SmartAlarm/backup/SmartAlarm_preferences.xml");
	}

	@Test
	public void backupWritesPrefsFileAndRestoreReadsChangedCopyBack() throws Exception {
		// Seeds alarm 1 so that the backup has a known label to find and the alarm can be
		// scheduled.
		prefs().edit().putString("keylabel1", "Morning").putString("keyID1", "1").putBoolean("keyenable1", true).commit();
		SettingsActivity settings = Robolectric.buildActivity(HostPrefsSettings.class).setup().get();
		Alarms.enableAlarm(settings, 1, true);
		AlarmManager am = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);

		// Without storage nothing is written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(settings, "backup");
		ok(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.storage_error_title), title());
		assertFalse(backupFile().exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No backup yet: the restore fails and the alarm stays set.
		click(settings, "restore");
		ok(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.restore_result_failure_title), title());
		// The alarm is found by the request code of its PendingIntent, 1, which matches the alarm
		// id, so a failed restore is shown to leave it in AlarmManager.
		assertTrue(shadowOf(am).getScheduledAlarms().stream()
				.anyMatch(a -> a.operation != null && shadowOf(a.operation).getRequestCode() == 1));

		click(settings, "backup");
		ok(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.backup_result_success_title), title());
		// The saved file is the preferences XML, so the label appears as a string element.
		String saved = new String(Files.readAllBytes(backupFile().toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("<string name=\"keylabel1\">Morning</string>"));

		// Changing the label inside the backup proves that the restore copies the file's contents
		// back, rather than leaving the current values in place.
		Files.write(backupFile().toPath(), saved.replace("Morning", "Evening shift").getBytes(StandardCharsets.UTF_8));
		click(settings, "restore");
		ok(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.restore_result_success_title), title());
		// MODE_MULTI_PROCESS makes the platform reload the preference file from disk, so the value
		// the restore wrote is read instead of a cached copy.
		SharedPreferences restored = settings.getSharedPreferences(settings.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
		assertEquals("Evening shift", restored.getString("keylabel1", ""));
	}

	@Test
	public void shareAndProblemReportSendIntents() throws Exception {
		// The host-path screen is used so that the later backup succeeds and produces a file to
		// attach.
		SettingsActivity settings = Robolectric.buildActivity(HostPrefsSettings.class).setup().get();
		click(settings, "share");
		// The share item starts a chooser, and the plain-text send intent it wraps is read from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(settings.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		// No backup and no log yet: nothing attached.
		click(settings, "sendreport");
		Intent report = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, report.getAction());
		assertEquals("message/rfc822", report.getType());
		// Exactly one recipient address is set; only the count is checked.
		assertEquals(1, report.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertTrue(report.getParcelableArrayListExtra(Intent.EXTRA_STREAM).isEmpty());

		// The report attaches the file the backup writes, and the debug log.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(settings, "backup");
		ok(AlertDialog.BUTTON_POSITIVE);
		// An empty file at this path is enough for the report to attach it.
		File log = new File(Environment.getExternalStorageDirectory(), "SmartAlarm/LogFile/logs.txt");
		log.getParentFile().mkdirs();
		log.createNewFile();
		click(settings, "sendreport");
		ArrayList<Uri> streams = shadowOf(settings).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Attachments come in a fixed order: the backup first and the log second.
		assertEquals(Uri.fromFile(backupFile()).getPath(), streams.get(0).getPath());
		assertEquals(Uri.fromFile(log).getPath(), streams.get(1).getPath());
	}

	/** AppLogger echoes each line to logcat (tag "log") only after appending it to its log file. */
	static String logged() {
		// Joins every message logged under the tag, one per line. An empty string means nothing
		// was logged in this test.
		String text = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("log")) {
			text += item.msg + "\n";
		}
		return text;
	}

	@Test
	public void debugLogIsWrittenOnlyWhenEnabled() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingsActivity settings = startSettings(new Intent());
		// The plain screen reads /data/data/..., which is missing here, so backup fails and logs.
		click(settings, "backup");
		ok(AlertDialog.BUTTON_POSITIVE);
		assertEquals(settings.getString(R.string.backup_result_failure_title), title());
		assertEquals("", logged());

		click(settings, "createlog");
		assertTrue(prefs().getBoolean("keyenablelogout", false));
		// Only after this option is on does the same failing backup produce log lines.
		click(settings, "backup");
		ok(AlertDialog.BUTTON_POSITIVE);
		String text = logged();
		// The logged stack trace names the failing method, so the exception reached the log and
		// not only the failure dialog.
		assertTrue(text, text.contains("backupPreferences(SettingsActivity.java:"));
		assertTrue(text, text.contains("FileNotFoundException"));
	}

	static SetAlarm startSetAlarm() {
		// Opens the editor for an existing alarm, with alarmid as the string id, alarmprefid as
		// the numeric id and newalarm false. It loads alarm 1's stored values, so callers seed
		// keyID1 first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetAlarm.class);
		intent.putExtra("alarmid", "1");
		intent.putExtra("alarmprefid", 1);
		intent.putExtra("newalarm", false);
		return Robolectric.buildActivity(SetAlarm.class, intent).setup().get();
	}

	@Test
	public void volumePreviewPlaysAlarmSoundAtChosenVolume() {
		String sound = "content://media/internal/audio/media/5";
		prefs().edit().putString("keyID1", "1").putString("keyalarm1", sound).putInt("keyVolume1", 10).commit();
		Context app = RuntimeEnvironment.getApplication();
		// Registering a 60-second duration for this URI lets the shadow player accept the data
		// source and prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(sound)), new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The stream starts at 6 so that the test can later check that closing the dialog restores
		// it.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 6, 0);

		SetAlarm editor = startSetAlarm();
		VolumePreference volume = (VolumePreference) editor.findPreference("keyVolume");
		click(editor, "keyVolume");
		AlertDialog dialog = (AlertDialog) volume.getDialog();
		// The controls are found by child index inside the dialog's custom view, so any change to
		// the layout's nesting breaks these lookups.
		ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		Button toggle = (Button) ((ViewGroup) ((ViewGroup) layout.getChildAt(0)).getChildAt(2)).getChildAt(0);
		toggle.performClick();
		// 50 %: the 7-step alarm stream at step 4, the player at 0.7.
		assertTrue(volume.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(app, Uri.parse(sound)), shadowOf(volume.mediaPlayer).getDataSource());
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertEquals(0.7f, shadowOf(volume.mediaPlayer).getLeftVolume(), 0.001f);

		// Full volume chosen on the seek bar.
		SeekBar bar = (SeekBar) ((ViewGroup) layout.getChildAt(0)).getChildAt(1);
		// setProgress does not call the tracking callbacks, so onStopTrackingTouch is called by
		// hand to apply the new level as a release of the thumb would.
		bar.setProgress(20);
		volume.onStopTrackingTouch(bar);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertEquals(1.0f, shadowOf(volume.mediaPlayer).getLeftVolume(), 0.001f);

		// OK stores nothing for an alarm (the editor saves it), stops the preview and puts the stream back.
		MediaPlayer player = volume.mediaPlayer;
		ok(AlertDialog.BUTTON_POSITIVE);
		// Progress 20 shows as 100%, which makes the stored 10 the 50% level of the preview. The
		// summary and the value change, while the alarm's own preference stays at 10.
		assertEquals("100%", volume.getSummary());
		assertEquals(20, volume.getVolume().getValue());
		assertEquals(10, prefs().getInt("keyVolume1", 0));
		assertFalse(player.isPlaying());
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_ALARM));
	}

	/** MediaStore with three songs in two albums, each song also standing for a playlist; Empty has none. */
	public static class Media extends ContentProvider {
		/**
		 * Columns follow COLUMNS by position. Songs of one album are adjacent, and the albums
		 * query depends on that to return each album once.
		 */
		static final String[][] SONGS = {
				{ "11", "/sdcard/Music/a.mp3", "1", "Blue", "Ann", "Song A", "Morning" },
				{ "12", "/sdcard/Music/b.mp3", "1", "Blue", "Ann", "Song B", "Road trip" },
				{ "13", "/sdcard/Music/c.mp3", "2", "Red", "Bob", "Song C", "Quiet" } };
		static final String[] COLUMNS = { "_id", "_data", "album_id", "album", "artist", "title", "name" };

		/**
		 * Subclasses override this to serve a different song list through the same query logic.
		 */
		String[][] songs() { return SONGS; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has exactly the requested columns. A column with no match in COLUMNS
			// stays null, except for numsongs.
			MatrixCursor cursor = new MatrixCursor(projection);
			boolean albums = uri.getPath().endsWith("/albums");
			String lastAlbum = "";
			String id = uri.getLastPathSegment(); // a song's own URI (Ringtone's title) gives that song
			for (String[] song : songs()) {
				// A numeric last segment keeps only the song with that _id. Otherwise a song is
				// skipped when a selection is given that is not its album_id=N, or, on an albums
				// URI, when it belongs to the album of the last kept row. For example, an albums
				// query keeps songs 11 and 13, giving albums 1 and 2, while the selection
				// album_id=1 keeps 11 and 12.
				if (id.matches("\\d+") ? !id.equals(song[0])
						: selection != null && !selection.equals("album_id=" + song[2]) || albums && lastAlbum.equals(song[2])) {
					continue;
				}
				// Updated only for kept rows, so the album check compares each song with the last
				// row actually added.
				lastAlbum = song[2];
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					// On an albums URI the _id column is filled with the album id, so each album
					// row is identified by its album.
					String column = albums && projection[i].equals("_id") ? "album_id" : projection[i];
					// numsongs is computed: album 1 has two songs and any other album has one,
					// which matches SONGS.
					row[i] = column.equals("numsongs") ? (song[2].equals("1") ? "2" : "1") : null;
					for (int c = 0; c < COLUMNS.length; c++) {
						if (COLUMNS[c].equals(column)) {
							row[i] = song[c];
						}
					}
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	public static class Empty extends Media {
		/**
		 * An empty list makes every query return a cursor with no rows.
		 */
		@Override String[][] songs() { return new String[0][]; }
	}

	/** From SetAlarm's sound row: "one song", then "albums"; returns the ChoosePlayList launch intent. */
	static Intent openAlbumPicker(SetAlarm editor) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(editor, "keyalarm");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(ChoosePlayList.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Builds a new row view for the position with no recycled view. Clicks on it still reach the
	 * listeners the adapter attached.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void songPickerListsAlbumsAndReturnsChosenSongToSetAlarm() {
		// Registers the provider under the media authority, so the MediaStore URIs used by the
		// editor and the picker reach Media.
		Robolectric.setupContentProvider(Media.class, "media");
		prefs().edit().putString("keyID1", "1").commit();
		SetAlarm editor = startSetAlarm();
		Intent intent = openAlbumPicker(editor);
		ChoosePlayList picker = Robolectric.buildActivity(ChoosePlayList.class, intent).setup().get();

		ListView list = (ListView) picker.findViewById(R.id.playlisttestlist);
		// There are two rows because the albums query collapses Song A and Song B into the album
		// Blue.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Blue", ((TextView) row(list, 0).findViewById(R.id.label)).getText().toString());
		assertEquals("Red", ((TextView) row(list, 1).findViewById(R.id.label)).getText().toString());

		// Opening Blue lists its two songs in place of the album rows; the second row is Song B.
		row(list, 0).findViewById(R.id.label_linear_layout).performClick();
		assertEquals(2, list.getAdapter().getCount());
		row(list, 1).findViewById(R.id.label_linear_layout).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// The result carries the song's file path. Once it is delivered, the editor's sound
		// becomes the external audio URI ending in Song B's _id, 12.
		assertEquals("/sdcard/Music/b.mp3", result.getStringExtra("ID"));

		shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, result);
		assertEquals("content://media/external/audio/media/12", SetAlarm.getSoundName(editor));
	}

	@Test
	public void emptyMediaStoreShowsNoSongsMessage() {
		Robolectric.setupContentProvider(Empty.class, "media");
		ChoosePlayList picker = Robolectric.buildActivity(ChoosePlayList.class,
				new Intent().putExtra("chooseplaylist", 8)).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no rows, the picker shows the nosongs message over an empty list, and the dialog's
		// OK button closes the picker.
		assertEquals(picker.getString(R.string.nosongs), shadowOf(dialog).getMessage().toString());
		assertEquals(0, ((ListView) picker.findViewById(R.id.playlisttestlist)).getAdapter().getCount());
		ok(AlertDialog.BUTTON_POSITIVE);
		assertTrue(picker.isFinishing());
	}
}
