/*
 * Dialog preference for an alarm volume, shown as a seek bar of 0 to 20 steps worth 5 percent
 * each, with a button that previews the ringtone. The "keyspeaker" preference picks the alarm
 * stream when true and the music stream otherwise, and on seek release or preview the system
 * stream and player volume are set from the bar. The stream volume seen when the dialog was built
 * is restored when it closes, and the media player is released then. OK copies the bar into the
 * MutableInt and, only for alarm ids 11, 12 and 10000, writes it to preferences under "keyVolume"
 * plus the id.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

public class VolumePreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	// ボリュームコントロール（シークバー）
	private SeekBar seekBar;
	// % コントロールを表すテキスト表示
	private TextView valueText;
	// 着信音量のラベル
	private TextView titleView;
	// ダイアログ表示前のストリーム音量
	private int originalVolume;
	// アクティビティのコンテキスト
	private Context context;
	// アラームid
	private int alarmId;
	// メディアの再生
	MediaPlayer mediaPlayer;
	// 着信音の再生中フラグ
	boolean previewing;
	//スピーカー利用フラグ
	boolean speaker;
	// 着信音のタイプ
	int streamType;
	// 現在のシークバーの値（%）
	int currentVolume;
	// オーディオマネージャー
	AudioManager audioManager;
	// 設定されているボリューム
	MutableInt volume;

	/**
	 * Leaves alarmId at 0, so this form never writes the volume to preferences and takes its sound
	 * from SetAlarm.
	 */
	public VolumePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.valueText = new TextView(this.context);
		volume = new MutableInt(0);

		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		
		//スピーカー利用の判定
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	        // A missing preference counts as true, so the alarm stream is the default.
	        speaker = prefs.getBoolean("keyspeaker", true);	
		
		
		if(speaker == true){
		
		   streamType = AudioManager.STREAM_ALARM;
		}
		
		else{

		streamType = AudioManager.STREAM_MUSIC;
		}

	}

	public VolumePreference(Context context, AttributeSet attrs, int alarmId) {
		super(context, attrs);
		this.alarmId = alarmId;
		this.context = context;
		this.valueText = new TextView(this.context);
		volume = new MutableInt(0);

		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		
		 //スピーカー利用の判定
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

	        speaker = prefs.getBoolean("keyspeaker", true);	
				
		if(speaker == true){
		
		    streamType = AudioManager.STREAM_ALARM;
		}
				
		else{

		     streamType = AudioManager.STREAM_MUSIC;
		}

	}

	@Override
	// シークバーが押された時に呼び出され
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	// シークバーから手を放した時に呼び出される
	public void onStopTrackingTouch(SeekBar seek) {

		// Volume is applied only on release. With the alarm stream and a stream maximum of 7,
		// AlarmKlaxon maps the step to both stream and player levels; with another maximum the
		// stream goes to full and the player is scaled by the square of the fraction; on the music
		// stream only the stream level is set.
		if(speaker == true){
			
			
			if(audioManager.getStreamMaxVolume(streamType) ==  7){

			audioManager.setStreamVolume(streamType,
					AlarmKlaxon.getStVol(seekBar.getProgress()), 0);
		
			//ソフトウェア音量変更追加
			mediaPlayer.setVolume( AlarmKlaxon.getPlVol(seekBar.getProgress()),  AlarmKlaxon.getPlVol(seekBar.getProgress()));

		}
			
			else{

				audioManager.setStreamVolume(streamType,
						audioManager.getStreamMaxVolume(streamType), 0);
			
				//ソフトウェア音量変更追加
				mediaPlayer.setVolume( seekBar.getProgress()/20.0f *  seekBar.getProgress()/20.0f ,
						seekBar.getProgress()/20.0f *  seekBar.getProgress()/20.0f);

			}
			
		}
		
		else {

			audioManager.setStreamVolume(streamType, AlarmKlaxon.setssoundVolume(this.seekBar
					.getProgress()), 0);

		}
		// Kept so startPreview uses the last released value.
		currentVolume = this.seekBar.getProgress();
	}

	@Override
	protected View onCreateDialogView() {
		// A fresh player for each dialog; onDialogClosed releases it.
		mediaPlayer = new MediaPlayer();
		// Captured before any change so closing the dialog restores the stream as it was.
		originalVolume = audioManager.getStreamVolume(streamType);
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		// 20 steps at 5 percent each: step 20 shows 100.
		seekBar.setMax(20);
		// Starts from the shared value, which setVolume fills before the dialog opens.
		seekBar.setProgress(volume.getValue());
		currentVolume = volume.getValue();

		titleView = new TextView(context);
		// 着信音
		titleView.setTextSize((float) 17.0);
		titleView.setText(context.getText(R.string.alarm_volume).toString());

		valueText = new TextView(context);
		valueText.setGravity(Gravity.CENTER_HORIZONTAL);
		// テキストをフォントサイズを変更
		valueText.setTextSize((float) 32.0);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		valueText.setText(String.valueOf(
				(seekBar.getProgress() *5))
				+ context.getText(R.string.percent).toString());
		setSummary(valueText.getText().toString());

		Button toggle = new Button(context);
		toggle.setText(R.string.setting_alarmsound);
		toggle.setOnClickListener(new VolumeToggleClickListener(this, toggle));

		LinearLayout layout2 = new LinearLayout(context);
		layout2.setGravity(Gravity.CENTER);
		layout2.addView(toggle, new LinearLayout.LayoutParams(350,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout2.setPadding(0, 50, 0, 0);

		layout.addView(valueText, params);
		layout.addView(seekBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(layout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(titleView, params);

		ScrollView scrollView = new ScrollView(context);
		scrollView.addView(layout);
		return scrollView;
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Only the label follows the drag; audio changes wait for release.
		valueText.setText(String.valueOf((value *5))
				+ context.getText(R.string.percent).toString());
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Cancel leaves the shared value and preferences unchanged.
		if (positiveResult) {
			setSummary(valueText.getText().toString());
			volume.setValue(seekBar.getProgress());

			// アラームサウンド設定の場合のみ sharedPreferenceを更新
			if (alarmId == 11 || alarmId == 12 || alarmId == 10000) {

				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(context).edit();
				editor.putInt("keyVolume" + alarmId, volume.getValue());
				editor.commit();
			}
		}

		// Cleanup runs on both OK and Cancel.
		previewing = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (seekBar != null) {
			// Dropped here; onCreateDialogView builds a new bar for the next opening.
			seekBar = null;
		}
		// ボリュームを元に戻す
		audioManager.setStreamVolume(streamType, originalVolume, 0);
	}

	public final void setVolume(MutableInt value) {
		// Also refreshes the summary as a percentage: 12 shows 60.
		volume.copyFrom(value);
		setSummary(String.valueOf((volume.getValue() *5))
				+ context.getText(R.string.percent).toString());
	}

	/**
	 * Returns the live object that onDialogClosed updates, not a snapshot.
	 */
	public final MutableInt getVolume() {
		return volume;
	}

	final Uri getRingtoneUri() {
		Uri uri = null;
		// The same three ids that save to preferences take their sound from SettingAlarm; all
		// others from SetAlarm.
		if(alarmId == 11 || alarmId == 12 || alarmId == 10000) {
			uri = Uri.parse(SettingAlarm.getSoundName(context));
		} else {
			uri = Uri.parse(SetAlarm.getSoundName(context));
		}

		// The stored text "default" is replaced by the system default ringtone for any type.
		if ("default".equals(uri.toString())) {
			uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALL);
		}
		return uri;

	}

	// 現在の音量で着信音をプレビュー再生する
	void startPreview() {
		// Same three volume paths as onStopTrackingTouch, but driven by currentVolume, so a
		// preview before any drag uses the value loaded when the dialog opened.
		if(speaker == true){
			if(audioManager.getStreamMaxVolume(streamType) == 7){
				audioManager.setStreamVolume(streamType,
						AlarmKlaxon.getStVol(currentVolume), 0);
				mediaPlayer.setVolume(AlarmKlaxon.getPlVol(currentVolume), AlarmKlaxon.getPlVol(currentVolume));
			}
			else{
				audioManager.setStreamVolume(streamType,
						audioManager.getStreamMaxVolume(streamType), 0);
				mediaPlayer.setVolume(currentVolume/20.0f * currentVolume/20.0f,
						currentVolume/20.0f * currentVolume/20.0f);
			}
		}
		else {
			audioManager.setStreamVolume(streamType, AlarmKlaxon.setssoundVolume(currentVolume), 0);
		}

		// An empty sound setting skips playback but still applies the volume above.
		if (!"".equals(getRingtoneUri().toString())) {
			try {
				// Looping is set only after a data source succeeds, so it marks a prepared player:
				// later presses just call start, and after reset it is false again so the source
				// is set up anew.
				if (!mediaPlayer.isLooping()) {
					mediaPlayer.setDataSource(getContext(), getRingtoneUri());
					mediaPlayer.setAudioStreamType(streamType);
					mediaPlayer.setLooping(true);
					mediaPlayer.prepare();
				}
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				// reset returns the player to idle so the next preview can set a source and
				// prepare again.
				mediaPlayer.reset();
				previewing = false;
			} catch (IOException e) {
				e.printStackTrace();
				mediaPlayer.reset();
				previewing = false;
			}
		}
	}

}
