/*
 * Lets the user pick the sleep start time (pickerMode 1) or end time (pickerMode 0) in a
 * TimePickerDialog seeded from the stored "HH:mm" preference, with defaults of 22:00 or 06:00.
 * onTimeSet broadcasts a close request, updates the time and AM/PM labels and stores the chosen
 * time back under the same key.
 */
package com.jalnera;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//Dialog for picking the sleep start or end time
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

	TextView timeLabel;
	/**
	 * In onCreateDialog, 1 picks the start time and 0 the end time; onTimeSet stores any value
	 * other than 1 as the end time.
	 */
	int pickerMode;
	TextView amPmLabel;
	// The system rebuilds the fragment through this one after a rotation or a restart.
	public TimePickerFragment (){
	}

	public TimePickerFragment (TextView timeLabel, int pickerMode, TextView amPmLabel){
		this.timeLabel=timeLabel;
		this.pickerMode=pickerMode;
		this.amPmLabel=amPmLabel;
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Only the mode is saved; the two labels are looked up again from
		// SetupNotificationsSleepmodeActivity in onCreateDialog.
		outState.putInt("pickerMode", pickerMode);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		// Rebuilt by the system: the mode comes back from the saved state, the labels from the new
		// sleep mode screen.
		if (savedInstanceState!=null) {
			pickerMode = savedInstanceState.getInt("pickerMode");
			SetupNotificationsSleepmodeActivity screen = (SetupNotificationsSleepmodeActivity) getActivity();
			timeLabel = pickerMode==1 ? screen.startTimeView : screen.endTimeView;
			amPmLabel = pickerMode==1 ? screen.startAmPm : screen.endAmPm;
		}
		// Use the stored time as the default values for the picker
		SharedPreferences prefs = getActivity().getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);

		String unformattedTime = "";
		if (pickerMode==1) {
			unformattedTime = prefs.getString("attentive_sleep_start", "22:00");
		}
		if (pickerMode==0) {
			unformattedTime = prefs.getString("attentive_sleep_end", "06:00");
		}

		String timeDigits;
		if ("0".equals(Character.valueOf(unformattedTime.charAt(0)))) {
			timeDigits = unformattedTime.replaceFirst("0", "");
		}
		else {
			timeDigits = unformattedTime;
		}
		// For example, "22:00" becomes "2200" and "06:00" becomes "0600".
		timeDigits = timeDigits.replace(":", "");

		int hour;
		int minute;
		// Four digits split two and two: "2200" gives hour 22, minute 0, and "0600" gives 6 and 0
		// because parseInt drops the leading zero. Any other length takes a single hour digit, so
		// "600" gives 6 and 0.
		if (timeDigits.length() == 4) {
			hour = Integer.parseInt(timeDigits.substring(0, 2));
			minute = Integer.parseInt(timeDigits.substring(2, 4));
		}
		else {
			hour = Integer.parseInt(timeDigits.substring(0, 1));
			minute = Integer.parseInt(timeDigits.substring(1, 3));
		}

		return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));

	}

	@Override
	public void onTimeSet(TimePicker view, int hour, int minute){
		/**
		 * Show and store the selected time
		 */

		Intent closertimeservice = new Intent ("serviceCloser");

		closertimeservice.putExtra("close", "true");

		getActivity().sendBroadcast(closertimeservice);

		//Simply for display purposes.
		if (hour >= 12) {
			amPmLabel.setText("PM");
		}
		else {
			amPmLabel.setText("AM");
		}
		// For hour 14, minute 5, the 12-hour label shows "2:05" next to "PM", while the 24-hour
		// label shows "14:05".
		if (!DateFormat.is24HourFormat(getActivity())) {
			Date dateF;
			try {
				dateF = new SimpleDateFormat("H:mm").parse(hour + ":" + minute);
				timeLabel.setText(new SimpleDateFormat("h:mm").format(dateF));
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}
		else {
			Date dateF;
			try {
				dateF = new SimpleDateFormat("H:mm").parse(hour + ":" + minute);
				timeLabel.setText(new SimpleDateFormat("HH:mm").format(dateF));
			}
			catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// The stored form is zero-padded 24-hour "HH:mm", such as "14:05", which matches what
		// onCreateDialog parses; "00:00" remains only if parsing fails.
		String finishedTime = "00:00";

		Date dateF;
		try {
			dateF = new SimpleDateFormat("H:mm").parse(hour + ":" + minute);
			finishedTime = new SimpleDateFormat("HH:mm").format(dateF);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}


		// Save the selected time
		if (pickerMode==1) {
			AttentiveUtils.putStringPref("attentive_sleep_start", finishedTime, getActivity());
		} else {
			AttentiveUtils.putStringPref("attentive_sleep_end", finishedTime, getActivity());
		}

	}

}
