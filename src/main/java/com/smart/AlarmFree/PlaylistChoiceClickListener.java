/*
 * Handles a row chosen in the playlist dialog. Rows 0 to 4 each open ChoosePlayList for a result.
 * Each uses a request code made by adding a fixed offset to requestBase, and passes the same code
 * as the "chooseplaylist" extra. Any other row asks the system for an audio file through
 * GET_CONTENT with code requestBase + 1. Each result comes back to the SettingAlarm activity
 * tagged with the code it was started with.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class PlaylistChoiceClickListener implements DialogInterface.OnClickListener {

	private SettingAlarm alarm;
	
	/**
	 * Offsets per row are 0→7, 1→8, 2→9, 3→102 and 4→6, plus 1 for the audio picker. For example,
	 * a base of 1000 with row 3 gives request code 1102.
	 */
	private final int requestBase;
	
	PlaylistChoiceClickListener(SettingAlarm settingAlarm, int baseCode) {
		alarm = settingAlarm;
		requestBase = baseCode;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
	    	Intent intent = new Intent(alarm.getApplicationContext(), ChoosePlayList.class);
	    	intent.putExtra("chooseplaylist", requestBase + 7);
	    	alarm.startActivityForResult(intent, requestBase + 7);
        } else if(which == 1)	{
	    	Intent intent = new Intent(alarm.getApplicationContext(), ChoosePlayList.class);
	    	intent.putExtra("chooseplaylist", requestBase + 8);
	    	alarm.startActivityForResult(intent, requestBase + 8);
        } else if(which == 2)	{   
	    	Intent intent = new Intent(alarm.getApplicationContext(), ChoosePlayList.class);
	    	intent.putExtra("chooseplaylist", requestBase + 9);
	    	alarm.startActivityForResult(intent, requestBase + 9);
        } else if(which == 3)	{ 
	    	Intent intent = new Intent(alarm.getApplicationContext(), ChoosePlayList.class);
	    	intent.putExtra("chooseplaylist", requestBase + 102);
	    	alarm.startActivityForResult(intent, requestBase + 102);
        } else if(which == 4)	{ 
	    	Intent intent = new Intent(alarm.getApplicationContext(), ChoosePlayList.class);
	    	intent.putExtra("chooseplaylist", requestBase + 6);
	    	alarm.startActivityForResult(intent, requestBase + 6);
        } else {
		    try {	
			    Intent intent = new Intent("android.intent.action.GET_CONTENT");
			    intent.setType("audio/*");	
			    intent.putExtra("arg1", "prefscreen3: arg1 = from code");	 
			    alarm.startActivityForResult(intent, requestBase + 1);
		 	} catch(Exception exception) {
		 		new AlertDialog.Builder(alarm)
                .setTitle(R.string.setting_no_music)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(R.string.setting_no_music_message)
                .setPositiveButton("OK", null)
                .show();
		 	}
        }
	}

}
