/*
 * Edits the sleep-mode schedule, stored in "attentivePrefsF": start and end times as "H:mm"
 * strings, plus on/off flags for sleep mode and for muting the sound scheme. onCreate runs
 * loadPrefs, bindViews, setupActionBar, bindListeners and updateTimeLabels in that order, because
 * the views are set from the fields loadPrefs fills. Click listeners open the time pickers, which
 * write into the shown TextViews. Reset writes the defaults, repeats the load, bind and label
 * steps, and then applies. The mute box is enabled only while sleep mode is on.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetupNotificationsSleepmodeActivity extends Activity {

	SharedPreferences prefs;
	TextView startTimeView;
	TextView endTimeView;
	TextView startAmPm;
	TextView endAmPm;
	LinearLayout startTimeLayout;
	LinearLayout endTimeLayout;
	String startTime;
	String endTime;
	RelativeLayout sleepModeLayout;
	RelativeLayout muteLayout;
	CheckBox muteCheckBox;
	CheckBox sleepCheckBox;
	
	int sleepActive;
	int muteActive;
	
	/**
	 * Parses "H:mm" and returns Calendar.PM for an hour of 12 or more, otherwise Calendar.AM.
	 * "22:00" gives PM and "06:00" gives AM. Unparseable text leaves the hour at 0 and so gives
	 * AM.
	 */
	public int amPmOf(String time){
		int amPm = (Calendar.AM);
		SimpleDateFormat fmt = new SimpleDateFormat("H:mm");
		int hour = 0;
		try{
			Date date = fmt.parse(time);
			hour = Integer.parseInt(new SimpleDateFormat("H").format(date));
		}
		catch(Exception e){}
			
		if (hour>=12){
			amPm = (Calendar.PM);
		}

		return amPm;
	}

	public void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(true);
    	getActionBar().setDisplayHomeAsUpEnabled(true);
    	getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
       	getActionBar().setTitle(getResources().getString(R.string.flashy_item_sleepmode));
	}
	
	/**
	 * Reformats with the "h:mm" pattern, so "22:00" becomes "10:00", "06:00" becomes "6:00" and
	 * "0:15" becomes "12:15". Unparseable text gives an empty string.
	 */
	public String to12Hour(String time){
		String time12Hour = "";
		try{
	          SimpleDateFormat fmt = new SimpleDateFormat("H:mm");
	          Date date = fmt.parse(time);
	          time12Hour = new SimpleDateFormat("h:mm").format(date);
		}catch(Exception e){}
		
		return time12Hour;
	}
	
	public void bindViews() {
		startTimeView = (TextView)findViewById(R.id.textViewStartTime);
		endTimeView = (TextView)findViewById(R.id.textViewEndTime);
		startTimeLayout = (LinearLayout)findViewById(R.id.changeStartTime);
		endTimeLayout = (LinearLayout)findViewById(R.id.changeEndTime);
		startAmPm = (TextView)findViewById(R.id.textViewStartTimePMAM);
		endAmPm = (TextView)findViewById(R.id.textViewEndTimePMAM);
		muteLayout = (RelativeLayout)findViewById(R.id.itemMuteSoundscheme);
		sleepModeLayout = (RelativeLayout)findViewById(R.id.itemSleepmodeActive);
		sleepCheckBox = (CheckBox)findViewById(R.id.checkBoxSleepmode);
		muteCheckBox = (CheckBox)findViewById(R.id.checkBoxMuteSoundscheme);
		
		// Only the value 1 counts as on for either flag; any other stored value reads as off.
		if (sleepActive==1){
			sleepCheckBox.setChecked(true);
			muteCheckBox.setEnabled(true);
		}
		else{
			sleepCheckBox.setChecked(false);
			muteCheckBox.setEnabled(false);
		}
		
		if (muteActive==1){
			muteCheckBox.setChecked(true);
		}
		else{
			muteCheckBox.setChecked(false);
		}
	}
	 
     public void loadPrefs(){
    	 prefs = getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
    	 // These defaults, 22:00 to 06:00 with both flags at 0, are the same values resetSleepmode
    	 // writes.
    	 startTime = prefs.getString("attentive_sleep_start", "22:00");
    	 endTime = prefs.getString("attentive_sleep_end", "06:00");
    	 sleepActive = prefs.getInt("attentive_sleepmode_active", 0);
    	 muteActive = prefs.getInt("attentive_sleepmode_soundschememute", 0);
     }
     
     public void updateTimeLabels() {
		// The system 24-hour setting decides the format. In 24-hour mode the stored strings are
		// shown as they are and the AM/PM labels are hidden.
		if (DateFormat.is24HourFormat(this)){
  			startAmPm.setVisibility(View.GONE);
  			endAmPm.setVisibility(View.GONE);
			startTimeView.setText(startTime);
			endTimeView.setText(endTime);
		}
		else{
			startAmPm.setVisibility(View.VISIBLE);
			endAmPm.setVisibility(View.VISIBLE);
			if (amPmOf(startTime)==Calendar.AM) startAmPm.setText("AM");
			if (amPmOf(endTime)==Calendar.AM) endAmPm.setText("AM");
			startTimeView.setText(to12Hour(startTime));
			endTimeView.setText(to12Hour(endTime));
		}
	}
     
     public void showStartPicker(){
       	  // The picker gets the time TextView to update, the value 1 here (0 in showEndPicker) and
       	  // the AM/PM label. Both pickers use the "timePicker" tag.
       	  TimePickerFragment startPickerFragment = new TimePickerFragment(startTimeView,1,startAmPm);
    	  startPickerFragment.show(getFragmentManager(), "timePicker");
     }
     
     public void showEndPicker(){
    	 TimePickerFragment endPickerFragment = new TimePickerFragment(endTimeView,0,endAmPm);
    	  endPickerFragment.show(getFragmentManager(), "timePicker");
     }
  
 	public void bindListeners(){
        startTimeLayout.setOnClickListener(new StartTimeClickListener(this));
        endTimeLayout.setOnClickListener(new EndTimeClickListener(this));
        sleepModeLayout.setOnClickListener(new SleepmodeToggleListener(this));
        muteLayout.setOnClickListener(new SleepmodeMuteToggleListener(this));
        // The apply and reset buttons are looked up directly instead of through fields.
        findViewById(R.id.sleepmodeApply).setOnClickListener(new SleepmodeApplyClickListener(this));
        findViewById(R.id.sleepmodeReset).setOnClickListener(new SleepmodeResetClickListener(this));
 	}
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_notifications_sleepmode);
        loadPrefs();
        bindViews();        
		//Setup action bar
		setupActionBar();
		//Bind Listeners
		bindListeners();
		updateTimeLabels();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home: {
            finish();
            break;
        }
    	}
        return true;
    }
    
	/**
	 * Apply: every change is saved at once, so the watchdog only restarts with the saved schedule.
	 */
	public void applySleepmode() {
		// Sends the same "serviceCloser" broadcast with close "true" that the app-selection screen
		// uses, then asks AttentiveUtils to make sure the watchdog runs.
		Intent closer = new Intent("serviceCloser");
		closer.putExtra("close", "true");
		sendBroadcast(closer);
		AttentiveUtils.ensureWatchdogRunning(getBaseContext());
	}

	/**
	 * Reset: back to the defaults that loadPrefs reads (22:00 to 06:00, sleep mode and mute off).
	 */
	public void resetSleepmode() {
		AttentiveUtils.putStringPref("attentive_sleep_start", "22:00", getBaseContext());
		AttentiveUtils.putStringPref("attentive_sleep_end", "06:00", getBaseContext());
		AttentiveUtils.putIntPref("attentive_sleepmode_active", 0, getBaseContext());
		AttentiveUtils.putIntPref("attentive_sleepmode_soundschememute", 0, getBaseContext());
		// Load, bind and label are repeated so the fields, check boxes and labels show the values
		// just written, before the schedule is applied.
		loadPrefs();
		bindViews();
		updateTimeLabels();
		applySleepmode();
	}

    @Override
    public void onPause() {
        super.onPause();
 		// The watchdog is also checked every time the screen is paused.
 		AttentiveUtils.ensureWatchdogRunning(getBaseContext());
    }
}
