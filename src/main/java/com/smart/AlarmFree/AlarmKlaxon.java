/*
 * Plays an alarm's sound and vibration as a started service. onCreate saves the ringer mode and
 * stream volume and picks the alarm or music stream from the "keyspeaker" preference. onStart
 * loads the settings for the given alarm id, starts vibration depending on the ringer mode, then
 * calls setVolume, which sets the starting volume, schedules a ramp timer and calls playAlarm. The
 * player, stream type, step level and fade gain are static, so the static volumeUp, volumeDown,
 * pauseAlarm and resumeAlarm methods, called from timer tasks and other classes, act on the
 * running alarm. onDestroy cancels the three timers and then stopAlarm releases the player and
 * restores the saved volume.
 */
package com.smart.AlarmFree;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmKlaxon extends Service {
	/**
	 * True selects STREAM_ALARM, false STREAM_MUSIC; onStart can force it false when sound mode
	 * "4" finds a headset.
	 */
	static boolean speakerMode;
	/**
	 * Shared with the static volume and pause methods; stopAlarm sets it back to null, which those
	 * methods check before touching it.
	 */
	static MediaPlayer mediaPlayer = null;
	private String vibrateSetting;
	private static Vibrator vibrator;
	private static AudioManager audioManager;
	private static int streamType;
	private boolean fadeIn;
	private int fadeDuration;
	private int repeatCount;
	private int fallbackRepeatCount;
	/**
	 * Parsed in onStart to choose the settings source, and also used as the suffix of the
	 * "snoozetimes" preference key read by getCurrentAlarm.
	 */
	private String alarmId = "0";
	private String soundMode;
	private static String vibrateMode;
	/**
	 * Step level 0..20 used only in step volume mode, read and written through getAVol and
	 * setAVol.
	 */
	private static int alarmVolumeLevel;
	/**
	 * Music stream index 0..15, derived from volumeLevel by setssoundVolume.
	 */
	static int streamVolumeIndex;
	/**
	 * Linear gain 0..1 for non-step speaker mode; it is applied to the player squared.
	 */
	private static float fadeVolume;
	/**
	 * Set in setVolume when the alarm stream has exactly 7 steps; volume is then split into a
	 * stream step plus a player gain.
	 */
	static boolean stepVolumeMode = false;
	/**
	 * Both originals are read in onCreate, before anything changes them, and stopAlarm restores
	 * them.
	 */
	private int originalStreamVolume;
	private int originalRingerMode;
	private static boolean alarmActive;
	private static boolean vibrationActive;
	private SharedPreferences preferences;

	int stepCount = 0;
	int playCount = 0;

	/**
	 * Alarm volume on a 1..20 scale taken from the alarm settings.
	 */
	int volumeLevel;
	private Uri alarmUri;
	private boolean snoozeEnabled;
	private Uri snoozeUri1;
	private Uri snoozeUri2;
	private Uri snoozeUri3;

	private int alarmSourceType;
	private int snoozeType1;
	private int snoozeType2;
	private int snoozeType3;
	/**
	 * Set by getCurrentAlarm. Type 0 plays the URI itself and may loop; any other type resolves a
	 * song through Alarms and plays once, then a completion listener takes over.
	 */
	private int playbackSourceType = 0;
	/**
	 * When true, playAlarm defers start by 2000 ms through a timer task.
	 */
	private static boolean delayPlayback;

	
	/**
	 * Vibrator patterns: millisecond durations that alternate wait and vibrate, starting with a
	 * wait; playvib repeats them from index 0 until cancelled.
	 */
	private static final long[] vibrateShortPattern = new long[] { 500, 500 };
	private static final long[] vibrateLongPattern = new long[] { 500, 200,
			1800 };
	private static final long[] vibrateRingPattern = new long[] { 500, 60, 300,
			60, 1200 };

	/**
	 * Started, not bound: binding is refused by returning null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		AppLogger.log(this, "LaunchKlaxon");
		alarmActive = false;
		vibrationActive = false;

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		speakerMode = preferences.getBoolean("keyspeaker", true);
		if (speakerMode) {
			streamType = AudioManager.STREAM_ALARM;
		} else {
			streamType = AudioManager.STREAM_MUSIC;
		}

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		originalRingerMode = audioManager.getRingerMode();
		AppLogger.log(this, "OriginalRingerMode:" + originalRingerMode);

		// Reads the volume of the stream picked above; onStart reads it again if it switches to
		// the music stream.
		originalStreamVolume = audioManager.getStreamVolume(streamType);
		delayPlayback = preferences.getBoolean("keydelayalarmplayback", false);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Missing extras throw here, and the service stops without sound or vibration.
		try {
			alarmId = (String) intent.getExtras().get("alarmid");
			
		} catch (Exception e) {
			AppLogger.log(this, "OccurreExceptionKlaxon!!" + "\t" + "alarmID:" + alarmId);
			this.stopSelf();
			return;
		}

		// Ids -1 and 10000 take settings from SettingAlarm, 0 from SetAlarm, and any other id
		// loads a stored Alarm.
		switch ((Integer.parseInt(alarmId))) {
		case -1:
			setperfAsSettingAlarm();
			break;
		case 0:
			setperfAsSetAlarm();
			break;
		case 10000:
			setperfAsSettingAlarm();
			break;
		default:
			setperfAsList(alarmId);
			break;
		}

		// Vibrate settings per ringer mode: vibrate mode allows "0","1","4","5", normal allows
		// "0","2","5", silent allows "0","1". For example, setting "2" vibrates only when the
		// ringer is normal.
		switch (originalRingerMode) {
		case AudioManager.RINGER_MODE_VIBRATE:
			if ("0".equals(vibrateSetting) || "1".equals(vibrateSetting) || "4".equals(vibrateSetting)
					|| "5".equals(vibrateSetting)) {
				playvib(this);
			}
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			if ("0".equals(vibrateSetting) || "2".equals(vibrateSetting) || "5".equals(vibrateSetting)) {
				playvib(this);
			}
			break;
		case AudioManager.RINGER_MODE_SILENT:
			if ("0".equals(vibrateSetting) || "1".equals(vibrateSetting)) {
				playvib(this);
			}
			break;
		default:
			break;
		}

		// A normal ringer always plays. Silent or vibrate plays only for sound modes "0","2","3",
		// or "4" with a wired headset or Bluetooth A2DP. The headset case moves to the music
		// stream and re-reads its volume so stopAlarm restores that stream.
		switch (originalRingerMode) {
		case AudioManager.RINGER_MODE_SILENT:
		case AudioManager.RINGER_MODE_VIBRATE:

			if ("0".equals(soundMode) || "2".equals(soundMode) || "3".equals(soundMode)) {
				setVolume();
			}else if("4".equals(soundMode) && (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn())){		
				speakerMode = false;
				streamType = AudioManager.STREAM_MUSIC;
				originalStreamVolume = audioManager
						.getStreamVolume(streamType);
				setVolume();
				
			}else if (repeatCount == -1) {
				// With no sound allowed and a play-once alarm, getMediaFinish only measures the
				// track and ends the service after its length.
				getMediaFinish();
			}
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			setVolume();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Timers are cancelled before stopAlarm so that no ramp tick or delayed start runs against
		// the released player.
		if (volumeTimer != null) {
			volumeTimer.cancel();
			volumeTimer.purge();
			volumeTimer = null;
		}
		if (delayTimer != null) {
			delayTimer.cancel();
			delayTimer.purge();
			delayTimer = null;
		}

		if (finishTimer != null) {
			finishTimer.cancel();
			finishTimer.purge();
			finishTimer = null;
		}

		stopAlarm();
	}

	/**
	 * Only this path sets snoozeEnabled, so alarms loaded from SetAlarm or SettingAlarm always use
	 * the main sound.
	 */
	private void setperfAsList(String alarmid2) {
		Alarm alarm = new Alarm(this, alarmid2);
		alarmUri = alarm.alarmSound;
		alarmSourceType = alarm.alarmSoundId;
		volumeLevel = alarm.volume.getValue();
		fadeIn = alarm.fadeIn;
		fadeDuration = Integer.parseInt(alarm.fadeInSpeed);
		vibrateSetting = alarm.vibrate;
		vibrateMode =alarm.vibrateMode;
		soundMode = alarm.manner;
		streamVolumeIndex = setssoundVolume(volumeLevel);
		repeatCount = Integer.parseInt(alarm.duration);
		fallbackRepeatCount = Integer.parseInt(alarm.customDuration);
		snoozeEnabled = alarm.snoozeAlarmSound;
		snoozeUri1 = alarm.snoozeSound1;
		snoozeUri2 = alarm.snoozeSound2;
		snoozeUri3 = alarm.snoozeSound3;

		snoozeType1 = alarm.alarmSoundId1;
		snoozeType2 = alarm.alarmSoundId2;
		snoozeType3 = alarm.alarmSoundId3;

	}

	/**
	 * Maps level 1..20 onto stream index 1..15, about three quarters of it: 10 gives 7 and 20
	 * gives 15. Any other value gives 0.
	 */
	public static int setssoundVolume(int volumeLevel) {
		int streamVolumeIndex = 0;
		switch (volumeLevel) {
		case 1:
		case 2:
			streamVolumeIndex = 1;
			break;
		case 3:

			streamVolumeIndex = 2;
			break;
		case 4:

			streamVolumeIndex = 3;
			break;
		case 5:
		case 6:

			streamVolumeIndex = 4;
			break;
		case 7:

			streamVolumeIndex = 5;
			break;
		case 8:
			streamVolumeIndex = 6;
			break;
		case 9:
		case 10:
			streamVolumeIndex = 7;
			break;
		case 11:

			streamVolumeIndex = 8;
			break;
		case 12:

			streamVolumeIndex = 9;
			break;
		case 13:
		case 14:
			streamVolumeIndex = 10;
			break;

		case 15:

			streamVolumeIndex = 11;
			break;
		case 16:

			streamVolumeIndex = 12;
			break;
		case 17:
		case 18:
			streamVolumeIndex = 13;
			break;
		case 19:

			streamVolumeIndex = 14;
			break;
		case 20:
			streamVolumeIndex = 15;
			break;
		default:
			break;
		}
		return streamVolumeIndex;
	}

	/**
	 * Maps level 1..20 onto a 7-step stream, mostly three levels per step: 10 gives 4 and 20 gives
	 * 7. Any other value, including 0, gives 0.
	 */
	public static int getStVol(int volumeLevel) {
		int stVol = 0;
		switch (volumeLevel) {
		case 1:
		case 2:
			stVol = 1;
			break;
		case 3:
		case 4:
		case 5:

			stVol = 2;
			break;
		case 6:
		case 7:
		case 8:

			stVol = 3;
			break;
		case 9:
		case 10:
		case 11:
			stVol = 4;
			break;
		case 12:
		case 13:
		case 14:

			stVol = 5;
			break;
		case 15:
		case 16:
		case 17:
			stVol = 6;
			break;
		case 18:
		case 19:
		case 20:
			stVol = 7;
			break;

		default:

			break;

		}
		return stVol;
	}

	/**
	 * Player gain within a stream step. Levels 3..20 cycle 0.55, 0.70, 1.0 in line with getStVol's
	 * groups: 9, 10 and 11 share step 4 with gains 0.55, 0.70 and 1.0. Levels 1 and 2 share step 1
	 * with 0.40 and 1.0, and 0 gives 0.
	 */
	public static float getPlVol(int volumeLevel) {
		float plVol = 0.00f;
		switch (volumeLevel) {
		case 1:
			plVol = 1.0f * 0.40f;
			break;
		case 2:
			plVol = (1.0f * 1.0f);
			break;
		case 3:
			plVol = 1.0f * 0.55f;

			break;
		case 4:
			plVol = 1.0f * 0.70f;

			break;
		case 5:
			plVol = (1.0f * 1.0f);
			break;
		case 6:
			plVol = 1.0f * 0.55f;

			break;
		case 7:
			plVol = 1.0f * 0.70f;

			break;
		case 8:
			plVol = (1.0f * 1.0f);
			break;
		case 9:
			plVol = 1.0f * 0.55f;
			break;
		case 10:
			plVol = 1.0f * 0.70f;

			break;
		case 11:
			plVol = (1.0f * 1.0f);
			break;

		case 12:
			plVol = 1.0f * 0.55f;

			break;
		case 13:
			plVol = 1.0f * 0.70f;

			break;
		case 14:
			plVol = (1.0f * 1.0f);
			break;
		case 15:
			plVol = 1.0f * 0.55f;
			break;
		case 16:
			plVol = 1.0f * 0.70f;

			break;
		case 17:
			plVol = (1.0f * 1.0f);
			break;
		case 18:
			plVol = 1.0f * 0.55f;
			break;
		case 19:
			plVol = 1.0f * 0.70f;

			break;
		case 20:
			plVol = (1.0f * 1.0f);
			break;
		default:
			break;
		}
		return plVol;
	}

	private void setperfAsSetAlarm() {
		alarmUri = Uri.parse(SetAlarm.getAlarmSound());
		alarmSourceType = SetAlarm.getAlarmSoundId();
		vibrateSetting = SetAlarm.getVibrate();
		vibrateMode = SetAlarm.getVibrateMode();
		volumeLevel = SetAlarm.getVolume();
		fadeIn = SetAlarm.isFadeIn();
		// Unparseable numbers fall back to 0: no fade duration and repeatCount 0, which loops and
		// ramps every 2 s.
		try {
			fadeDuration = Integer.parseInt(SetAlarm.getFadeInSpeed());

		} catch (Exception e) {
			fadeDuration = 0;
		}
		soundMode = SetAlarm.getManner();
		streamVolumeIndex = setssoundVolume(volumeLevel);
		try {
			repeatCount = Integer.parseInt(SetAlarm.getDuration());
		} catch (Exception e) {
			repeatCount = 0;
		}
		try {
			fallbackRepeatCount = Integer.parseInt(SetAlarm.getCustomDuration());
		} catch (Exception e) {
			fallbackRepeatCount = 0;
		}
	}

	private void setperfAsSettingAlarm() {
		alarmUri = Uri.parse(SettingAlarm.getAlarmSound());
		alarmSourceType = SettingAlarm.getAlarmSoundId();
		vibrateSetting = SettingAlarm.getVibrate();
		vibrateMode = SettingAlarm.getVibrateMode();
		volumeLevel = SettingAlarm.getVolume();
		fadeIn = SettingAlarm.isFadeIn();
		try {
			fadeDuration = Integer.parseInt(SettingAlarm.getFadeInSpeed());

		} catch (Exception e) {
			fadeDuration = 0;
		}
		soundMode = SettingAlarm.getManner();
		streamVolumeIndex = setssoundVolume(volumeLevel);
		try {
			repeatCount = Integer.parseInt(SettingAlarm.getDuration());
		} catch (Exception e) {
			repeatCount = 0;
		}
		try {
			fallbackRepeatCount = Integer.parseInt(SettingAlarm.getCustomDuration());
		} catch (Exception e) {
			fallbackRepeatCount = 0;
		}
	}

	/**
	 * volumeTimer drives VolumeRampTask, delayTimer defers the start, and finishTimer ends a
	 * silent play-once alarm; onDestroy cancels all three.
	 */
	Timer volumeTimer;
	Timer delayTimer;
	Timer finishTimer;

	private TimerTask volumeTask;

	private void setVolume() {
		mediaPlayer = new MediaPlayer();
		volumeTimer = new Timer();
		volumeTask = new VolumeRampTask(this);

		// Step mode applies only on the alarm stream with a 7-step maximum.
		if (speakerMode && audioManager.getStreamMaxVolume(streamType) == 7) {
			stepVolumeMode = true;
		}

		if (fadeIn && volumeLevel > 0) {
			if (speakerMode) {

				if (stepVolumeMode) {
					// Fade starts from level 0. The period fadeDuration*1000/volumeLevel spreads
					// volumeLevel ticks over fadeDuration seconds: 10 s at level 20 gives 500 ms.
					setAVol(0);
					audioManager.setStreamVolume(streamType,
							getStVol(getAVol()), 0);
					mediaPlayer.setVolume(getPlVol(getAVol()),
							getPlVol(getAVol()));

					if (fadeDuration > 0) {
						volumeTimer.schedule(volumeTask, 0, (fadeDuration
								* 1000)
								/ volumeLevel);
					} else {
						// A repeatCount of -2 means fallbackRepeatCount is used. For 0, -1, -2
						// with no custom value, or a duration above twice the level, the tick is 2
						// s; otherwise the duration is spread over the level. For example,
						// duration 30 at level 20 is not above 40, so the tick is 30000/20 = 1500
						// ms.
						if (repeatCount == 0
								|| repeatCount == -1
								|| ((repeatCount == -2
										&& fallbackRepeatCount == 0)
										? true
										: ((repeatCount == -2) ? fallbackRepeatCount
												: repeatCount) > volumeLevel << 1)) {
							volumeTimer.schedule(volumeTask, 0, 2000);
						} else {
							volumeTimer
									.schedule(
											volumeTask,
											0,
											((repeatCount == -2) ? fallbackRepeatCount
													: repeatCount)
													* 1000 / volumeLevel);
						}
					}
				} else {
					// Without step mode the stream is held at its maximum and only the player gain
					// ramps, starting from 0.
					audioManager.setStreamVolume(streamType,
							audioManager.getStreamMaxVolume(streamType), 0);

					setAv(0);
					mediaPlayer.setVolume(getAv() * 1f, getAv() * 1f);

					if (fadeDuration > 0) {
						// 20/4 is the integer 5, so the period is
						// fadeDuration*1000/(volumeLevel*5): 10 s at level 20 gives 100 ms.
						volumeTimer.schedule(volumeTask, 0, (fadeDuration
								* 1000)
								/ (volumeLevel * (20 / 4)));
					} else {

						// The tick is 300 ms when duration*10 exceeds level*15; otherwise it is
						// duration*1000/(level*5). For example, duration 20 at level 20 compares
						// 200 with 300 and gives 20000/100 = 200 ms.
						if (repeatCount == 0
								|| repeatCount == -1
								|| ((repeatCount == -2
										&& fallbackRepeatCount == 0)
										? true
										: ((repeatCount == -2) ? fallbackRepeatCount
												: repeatCount) * 10 > volumeLevel
												* (15 - 0))) {
							volumeTimer.schedule(volumeTask, 0, 300);
						} else {
							volumeTimer
									.schedule(
											volumeTask,
											0,
											((repeatCount == -2) ? fallbackRepeatCount
													: repeatCount)
													* 1000
													/ (volumeLevel * (20 / 4)));
						}
					}
				}
			} else {
				// The music stream starts at index 1, and lastSetStreamVolume records this so
				// volumeUp steps up from it. At level 20 (index 15) with a 15 s fade, the period
				// is 1000 ms.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
				lastSetStreamVolume = 1;

				if (fadeDuration > 0) {
					volumeTimer.schedule(volumeTask, 0, (fadeDuration * 1000)
							/ streamVolumeIndex);
				} else {
					if (repeatCount == 0
							|| repeatCount == -1
							|| ((repeatCount == -2 && fallbackRepeatCount == 0) ? true
									: ((repeatCount == -2) ? fallbackRepeatCount
											: repeatCount) > streamVolumeIndex << 1)) {
						volumeTimer.schedule(volumeTask, 0, 2000);
					} else {
						volumeTimer
								.schedule(
										volumeTask,
										0,
										((repeatCount == -2) ? fallbackRepeatCount
												: repeatCount)
												* 1000 / streamVolumeIndex);
					}
				}

			}
		} else {
			if (speakerMode) {

				if (stepVolumeMode) {
					// Without fade the target is set at once. In the gain path, level 10 gives a
					// gain of 0.5, applied as 0.25.
					setAVol(volumeLevel);

					audioManager.setStreamVolume(streamType,
							getStVol(volumeLevel), 0);
					mediaPlayer.setVolume(getPlVol(volumeLevel),
							getPlVol(volumeLevel));
				} else {
					audioManager.setStreamVolume(streamType,
							audioManager.getStreamMaxVolume(streamType), 0);

					setAv((float) volumeLevel / 20.0f);
					mediaPlayer.setVolume(getAv() * getAv(), getAv() * getAv());
				}
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						streamVolumeIndex, 0);
				lastSetStreamVolume = streamVolumeIndex;
			}
		}

		playAlarm();
	}

	final void playAlarm() {
		String artistName = null;
		String albumName = null;
		// Also sets playbackSourceType, which decides looping and the completion listener below.
		Uri alarmUri = getCurrentAlarm();

		Ringtone r = RingtoneManager.getRingtone(this, alarmUri);
		if (r == null) {
			AlarmMediaState.setTitle(getString(R.string.alarm_sound) + getString(R.string.silent_alarm));

		} else {

			albumName = getString(R.string.alarm_sound) + r.getTitle(this);
			artistName = Alarms.getArtistNameForKlaxon(this, alarmUri);
			AlarmMediaState.setTitle(albumName);
			AlarmMediaState.setArtist(artistName);
		}

		alarmActive = true;

		// alarmActive is already true here, so pause and volume calls may still reach a player
		// that has no data source.
		if (!"".equals(alarmUri.toString())) {
			try {

				// Sound modes "3" and "4" leave the ringer mode alone; the others force it to
				// normal. stopAlarm restores it only for mode "0".
				if (!("3".equals(soundMode)  || "4".equals(soundMode))) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				}

				mediaPlayer.setDataSource(this, alarmUri);

				mediaPlayer.setAudioStreamType(streamType);
				// Gain is applied again after the data source is set; in fade mode these are the
				// starting values from setVolume.
				if (speakerMode) {
					if (stepVolumeMode) {
						mediaPlayer.setVolume(getPlVol(volumeLevel),
								getPlVol(volumeLevel));
					} else {
						mediaPlayer.setVolume(getAv() * getAv(), getAv()
								* getAv());
					}
				}

				// Only a source type 0 that is not play-once loops. With -1,
				// PlaybackCompletionListener handles the end; other source types get
				// ReplayAlarmCompletionListener.
				if (repeatCount == -1 || playbackSourceType != 0) {
					mediaPlayer.setLooping(false);
				} else {

					mediaPlayer.setLooping(true);

				}

				// Synchronous prepare; start, direct or delayed, needs it to have finished.
				mediaPlayer.prepare();

				if (delayPlayback) {
					delayTimer = new Timer();
					StartPlaybackTask startPlaybacktask = new StartPlaybackTask(
							this);
					delayTimer.schedule(startPlaybacktask, 2000);
				} else {
					mediaPlayer.start();
				}

				AppLogger.log(this, "Volume:" + volumeLevel + "\t" + "Sound:"
						+ alarmUri.toString());

				if (repeatCount == -1) {
					mediaPlayer
							.setOnCompletionListener(new PlaybackCompletionListener(
									this));
				} else if (playbackSourceType != 0) {
					mediaPlayer.setOnCompletionListener(new ReplayAlarmCompletionListener(this));
				}

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// On an I/O failure it shows an error toast, resets the player to idle so a new
				// source can be set, and plays the system default sound with the same looping and
				// delay rules.
				try {

					Toast toast = Toast.makeText(this,
							getString(R.string.error_mediaplayer),
							Toast.LENGTH_LONG);
					ToastManager.show(toast);
					toast.show();

					mediaPlayer.reset();
					mediaPlayer.setDataSource(this, RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_ALL));
					mediaPlayer.setAudioStreamType(streamType);
					if (repeatCount == -1) {
						mediaPlayer.setLooping(false);
					} else {
						mediaPlayer.setLooping(true);
					}
					mediaPlayer.prepare();
					if (delayPlayback) {
						delayTimer = new Timer();
						StartPlaybackDelayTask startPlaybackDelaytask = new StartPlaybackDelayTask(
								this);
						delayTimer.schedule(startPlaybackDelaytask, 2000);
					} else {
						mediaPlayer.start();
					}

					AppLogger.log(this, "Error!" + e.toString() +
							"\t" + "Volume:" + volumeLevel + "\t" + "Sound:"
							+ alarmUri.toString());

					if (repeatCount == -1) {
						mediaPlayer
								.setOnCompletionListener(new StopOnCompletionListener(
										this));
					}

				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		} else {
			AppLogger.log(this, "Error! can't find sound" + "\t" + "Volume:" + volumeLevel + "\t" + "Sound:"
					+ alarmUri.toString());
		}

	}

	/**
	 * Prepares the track without starting it, only to learn its length. StopTimerTask then fires
	 * after getDuration() milliseconds.
	 */
	private void getMediaFinish() {
		mediaPlayer = new MediaPlayer();
		Uri alarmUri = getCurrentAlarm();

		try {
			mediaPlayer.setDataSource(this, alarmUri);
			mediaPlayer.setAudioStreamType(streamType);

			mediaPlayer.prepare();

			finishTimer = new Timer();
			StopTimerTask stopTimerTask = new StopTimerTask(this);
			finishTimer.schedule(stopTimerTask, mediaPlayer.getDuration());

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Last index written to the music stream; volumeUp and volumeDown step from it rather than
	 * reading the stream.
	 */
	private static int lastSetStreamVolume;

	/**
	 * Step mode rises one level up to 20. Gain mode adds 0.05 while the gain is below 0.96,
	 * reaching about 1.0 after 20 calls from 0. The music path adds 1 up to the stream maximum. A
	 * failing player call is ignored after the level has already changed.
	 */
	static void volumeUp() {
		if (mediaPlayer != null) {
			if (speakerMode) {
				if (stepVolumeMode) {
					if (getAVol() < 20) {
						setAVol(getAVol() + 1);
						audioManager.setStreamVolume(streamType,
								getStVol(getAVol()), 0);
						try {
							mediaPlayer.setVolume(getPlVol(getAVol()),
									getPlVol(getAVol()));
						} catch (Exception e) {

						}
					}
				} else {
					if (getAv() < 0.96f) {
						setAv(getAv() + 0.05f);
						try {
							mediaPlayer.setVolume(getAv() * getAv(), getAv()
									* getAv());
						} catch (Exception e) {

						}
					}
				}
			} else {
				if (lastSetStreamVolume < audioManager
						.getStreamMaxVolume(streamType)) {
					lastSetStreamVolume++;
					audioManager.setStreamVolume(streamType,
							lastSetStreamVolume, 0);
				}
			}
		}
	}

	/**
	 * Mirrors volumeUp downward, but only while the alarm is active. Gain stops once it falls to
	 * 0.04 or below, and the music stream stops at index 0.
	 */
	static void volumeDown() {
		if (mediaPlayer != null && alarmActive) {
			if (speakerMode) {
				if (stepVolumeMode) {
					if (getAVol() > 0) {
						setAVol(getAVol() - 1);

						audioManager.setStreamVolume(streamType,
								getStVol(getAVol()), 0);
						try {
							mediaPlayer.setVolume(getPlVol(getAVol()),
									getPlVol(getAVol()));
						} catch (Exception e) {

						}
					}
				} else {
					if (getAv() > 0.04f) {
						setAv(getAv() - 0.05f);

						try {
							mediaPlayer.setVolume(getAv() * getAv(), getAv()
									* getAv());
						} catch (Exception e) {

						}
					}
				}
			} else {
				if (lastSetStreamVolume > 0) {
					lastSetStreamVolume--;
					audioManager.setStreamVolume(streamType,
							lastSetStreamVolume, 0);

				}
			}

		}
	}

	/**
	 * Finer fade step of 0.01, so a ramp from 0 takes about 100 calls to pass 0.99.
	 */
	static void volumeUpfadein() {
		if (mediaPlayer != null && alarmActive && getAv() < 0.99f) {
			setAv(getAv() + 0.01f);
			try {
				mediaPlayer.setVolume(getAv() * getAv(), getAv() * getAv());
			} catch (Exception e) {

			}
		}
	}

	private static void playvib(Context context) {

		AppLogger.log(context, "Vibemode:" + vibrateMode);

		// The previous pattern is cancelled first so patterns never overlap. Mode "0" picks the
		// short pattern, "1" the ring pattern, and any other value the long one.
		vibrator.cancel();
		vibrationActive = true;

		if ("0".equals(vibrateMode)) {
			vibrator.vibrate(vibrateShortPattern, 0);

		} else if ("1".equals(vibrateMode)) {
			vibrator.vibrate(vibrateRingPattern, 0);

		} else {
			vibrator.vibrate(vibrateLongPattern, 0);
		}
	}

	public static void pauseAlarm() {
		if (alarmActive && mediaPlayer != null) {
			mediaPlayer.pause();
		}
		if (vibrationActive) {
			vibrator.cancel();
		}
	}

	/**
	 * Vibration restarts from the start of its pattern, because pauseAlarm cancelled it.
	 */
	public static void resumeAlarm(Context context) {
		if (alarmActive && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrationActive) {
			playvib(context);
		}

	}

	private void stopAlarm() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// streamType may have been switched to music in onStart, and originalStreamVolume was
		// re-read for it there, so the same stream is restored.
		audioManager.setStreamVolume(streamType, originalStreamVolume, 0);

		if ("0".equals(soundMode)) {
			audioManager.setRingerMode(originalRingerMode);
		}

		vibrator.cancel();
		AlarmMediaState.clear();
	}

	/**
	 * The snooze count under "snoozetimes"+alarmId picks the sound: 0 the main sound, 1 to 3 the
	 * matching snooze sound, and higher counts snooze 3. A "default" snooze entry falls back to
	 * the one before it; for example, count 3 with snooze 3 "default" and snooze 2 set plays
	 * snooze 2.
	 */
	Uri getCurrentAlarm() {
		Uri currentAlarm;
		if (!snoozeEnabled) {
			currentAlarm = alarmUri;
			playbackSourceType = alarmSourceType;
		} else if (preferences.getInt("snoozetimes" + alarmId, 0) == 0) {
			currentAlarm = alarmUri;
			playbackSourceType = alarmSourceType;
		} else if (preferences.getInt("snoozetimes" + alarmId, 0) == 1) {
			if ("default".equals(snoozeUri1.toString())) {
				currentAlarm = alarmUri;
				playbackSourceType = alarmSourceType;
			} else {
				currentAlarm = snoozeUri1;
				playbackSourceType = snoozeType1;
			}
		} else if (preferences.getInt("snoozetimes" + alarmId, 0) == 2) {
			if ("default".equals(snoozeUri2.toString())) {
				if ("default".equals(snoozeUri1.toString())) {
					currentAlarm = alarmUri;
					playbackSourceType = alarmSourceType;
				} else {

					currentAlarm = snoozeUri1;
					playbackSourceType = snoozeType1;
				}
			} else {
				currentAlarm = snoozeUri2;
				playbackSourceType = snoozeType2;
			}
		} else {
			if ("default".equals(snoozeUri3.toString())) {
				if ("default".equals(snoozeUri2.toString())) {
					if ("default".equals(snoozeUri1.toString())) {
						currentAlarm = alarmUri;
						playbackSourceType = alarmSourceType;
					} else {
						currentAlarm = snoozeUri1;
						playbackSourceType = snoozeType1;
					}
				} else {
					currentAlarm = snoozeUri2;
					playbackSourceType = snoozeType2;
				}
			} else {
				currentAlarm = snoozeUri3;
				playbackSourceType = snoozeType3;
			}
		}
		// A main sound of "default" becomes the system default sound of any type.
		if ("default".equals(currentAlarm.toString())) {
			currentAlarm = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_ALL);
		}

		// Source types 1 to 6 turn the chosen URI into a concrete song through the Alarms helpers;
		// 4 and 5 both use the folder lookup.
		if (playbackSourceType == 1) {
			currentAlarm = Alarms.getPlaylistSong(this, currentAlarm);
		} else if (playbackSourceType == 2) {
			currentAlarm = Alarms.getArtistSong(this, currentAlarm);
		} else if (playbackSourceType == 3) {
			currentAlarm = Alarms.getAlbumSong(this, currentAlarm);
		} else if (playbackSourceType == 4) {
			currentAlarm = Alarms.getFolderSong(this, currentAlarm);
		} else if (playbackSourceType == 5) {
			currentAlarm = Alarms.getFolderSong(this, currentAlarm);
		} else if (playbackSourceType == 6) {
			currentAlarm = Alarms.getDirectSong(this, currentAlarm);
		}
		return currentAlarm;

	}

	public static int getAVol() {
		return alarmVolumeLevel;
	}

	public static void setAVol(int vol) {
		alarmVolumeLevel = vol;
	}

	public static float getAv() {
		return fadeVolume;
	}

	public static void setAv(float vol) {
		fadeVolume = vol;
	}

}
