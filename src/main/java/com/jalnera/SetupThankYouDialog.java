/*
 * A modal thank-you dialog with one button, handled by ThankYouDismissListener. Back presses and
 * taps outside the dialog are ignored. On destroy it schedules ActivityHelper to start about 500
 * ms later, finishes the SetupMainActivity instance if one is set, and kills its own process, so
 * the app starts again fresh.
 */
package com.jalnera;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class SetupThankYouDialog extends Activity {

	Button rebootButton;
	
	public void bindViews(){
		rebootButton = (Button)findViewById(R.id.reboot);
	}
	
	public void setupExtras(){
	}
	
	public void bindListeners(){
		rebootButton.setOnClickListener(new ThankYouDismissListener(this));
	}
	
	   // back is disabled for this dialog
	   @Override
	    public void onBackPressed() {
	    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
 
        setContentView(R.layout.dialog_thankyou);
		
		bindViews();
		setupExtras();
		bindListeners();
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	
		// relaunch through ActivityHelper shortly after this process is killed
		Intent activityIntent = new Intent(this.getBaseContext(), ActivityHelper.class);
		// A fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent that
		// has the same code.
		PendingIntent pendingActivityIntent = PendingIntent.getActivity(this.getBaseContext(), 133799, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarm = (AlarmManager)getSystemService(ALARM_SERVICE);
		// An RTC alarm does not wake the device, and it must be set before the process kill below.
		alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 500, pendingActivityIntent);
       
           if (SetupMainActivity.instance != null){
        	   SetupMainActivity.instance.finish();
           }
   		android.os.Process.killProcess(android.os.Process.myPid());
    }
}
