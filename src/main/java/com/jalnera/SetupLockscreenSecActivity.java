/*
 * Shows a PIN entry screen whose labels depend on a stored mode, while helper classes drive entry,
 * confirmation and error display. loadPreferences reads the mode and the saved PIN, and it runs
 * before setupViews because setupViews uses the mode to choose the title and button text. Text
 * changes go to PinTextWatcher and the OK button to PinEntryClickListener, and both receive this
 * activity. onResume schedules ShowKeyboardTask shortly after the screen resumes, and
 * showErrorAndCountdown shows an error title whose old text it hands to ColorResetTimer2.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class SetupLockscreenSecActivity extends Activity {
	/**
	 * Read from attentive_changepinmode. Mode 1 shows the set-PIN title with Continue, 0 the
	 * enter-PIN title with OK, and 2 the enter-PIN title with Save. Any other value keeps the
	 * layout's own text.
	 */
	int changePinMode=0;
	RelativeLayout okButton;
	TextView okText;
	TextView titleText;
	SharedPreferences prefs;
	int entryState=0;
	int confirmState=0;
	RelativeLayout cancelButton;
	EditText pinInput;
	String pinBuffer="";
	/**
	 * The stored PIN; it defaults to an empty string when none is saved.
	 */
	String savedPin;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_lockscreen_pin);
		loadPreferences();
		setupViews();

		setupActionBar();
		setupListeners();
	}
	@Override
	public void onResume()
	{
		super.onResume();
		ShowKeyboardTask keyboardTask = new ShowKeyboardTask(this);
		Timer t = new Timer();
		
		// The Timer runs ShowKeyboardTask once, 200 ms later, on the Timer's own thread rather
		// than the UI thread.
		t.schedule(keyboardTask, 200);
	}

	public void setupViews()
	{
		pinInput = (EditText) findViewById(R.id.pinCodeText);
		okText = (TextView) findViewById(R.id.dialogYesText);
		titleText = (TextView) findViewById(R.id.titleText);
		okButton = (RelativeLayout) findViewById(R.id.dialogButtonOK);
		cancelButton = (RelativeLayout) findViewById(R.id.dialogButtonCANCEL);
		// Masks the typed digits the way a password field does.
		pinInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		if(changePinMode==1)
		{
			okText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_continue));
			titleText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_setpin));
		}
		else if(changePinMode==0)
		{
			okText.setText("OK");
			titleText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_enterpin));
		}
		else if(changePinMode==2)
		{
			okText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_save));
			titleText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_enterpin));
		}
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
			// Asks for the soft keyboard on the PIN field right away. onResume schedules a further
			// task after a delay.
			imm.showSoftInput(pinInput, 0);
		
		PinTextWatcher ptw = new PinTextWatcher(this);
		pinInput.addTextChangedListener(ptw);
		
	}
	public void loadPreferences()
	{
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		changePinMode = prefs.getInt("attentive_changepinmode",0);
		savedPin = prefs.getString("attentive_secmode_pin","");
	}
	public void setupListeners()
	{
		cancelButton.setOnClickListener(new FinishClickListener2(this));
		okButton.setOnClickListener(new PinEntryClickListener(this));
	}
	public void setupActionBar()
	{
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(getResources().getString(R.string.lockscreen_item_secmode));
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
			
			
		default:
			break;
		}
		return true;
	}
	public void showErrorAndCountdown()
	{
		// The current title is captured before the error text replaces it. It is passed to
		// ColorResetTimer2 together with 800 and 800.
		String title = titleText.getText().toString();
		titleText.setBackgroundColor(Color.parseColor("#FF7979"));
		titleText.setText(getResources().getString(R.string.setup_lockscreen_fragment_secmode_pinsetup_error));
		
		
		ColorResetTimer2 t = new ColorResetTimer2(this,800,800,title);
		t.start();
	}


}
