/*
 * Startup activity that runs once and then hands off to another screen. It first makes sure a
 * folder exists on external storage. If the package checked in onCreate has a launch intent, it
 * shows a dialog that cannot be cancelled and whose OK button is handled by FinishClickListener.
 * Otherwise launchNextScreen reads the "attentivePrefsF" preferences, restoring a backup when the
 * file is empty, and starts either FirstStartActivity or SetupMainActivity before finishing
 * itself.
 */
package com.jalnera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.ContextThemeWrapper;

import java.io.File;

public class ActivityHelper extends Activity
{

	SharedPreferences prefs;

	int showTutorial;
	int freshInstall = 0;
	int servicesEnabled;

	/**
	 * Creates the folder only when it is not already a directory. Any exception, such as
	 * unavailable storage, is swallowed, so startup always continues.
	 */
	public void createAttentiveDirectory()
	{
		try
		{
			File xBaseFolder = new File(Environment
					.getExternalStorageDirectory() + "/Attentive/"); // Folder
																		// neu
																		// anlegen
			if (!xBaseFolder.isDirectory())
				xBaseFolder.mkdirs();
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * A package counts as installed only if it has a launchable activity, so an installed package
	 * with no launcher entry returns false.
	 */
	protected boolean isPackageInstalled(String packagename)
	{
		PackageManager pm = getPackageManager();
		Intent launch = pm.getLaunchIntentForPackage(packagename);
		if (launch == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	static Context appContext;

	public void launchNextScreen()
	{
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		// An empty preference file prints as "{}", and only then is a backup restore attempted. A
		// successful restore sets freshInstall so the tutorial is skipped below.
		if (prefs.getAll().toString().equals("{}"))
		{
			if (AttentiveUtils.restorePrefsBackup(getBaseContext()))
			{
				freshInstall = 1;

			}
		}
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);

		servicesEnabled = prefs.getInt("attentive_services_attentive", 1);
		showTutorial = prefs.getInt("attentive_show_tut", 1);
		appContext = getBaseContext();
		// Both flags default to 1 when missing. For example, if the restore succeeded,
		// freshInstall is 1 and SetupMainActivity opens even when attentive_show_tut is 1.
		if (showTutorial == 1 && freshInstall == 0)
		{
			startActivity(new Intent(this, FirstStartActivity.class));
			overridePendingTransition(R.anim.unlocktransitionfadep1,
					R.anim.unlocktransitionfadep2);
		}
		else
		{
			prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
			AttentiveUtils.ensureWatchdogRunning(getBaseContext());
			startActivity(new Intent(this, SetupMainActivity.class));
		}
		// Both branches clear the lock flag and finish, so this activity leaves no back-stack
		// entry.
		AttentiveUtils.putIntPref("attentiveIsLocked", 0, ActivityHelper.this);
		finish();
	}

	public void showIncompatibleAppDialog()
	{

		ContextThemeWrapper ctw;
		// Holo dialog theme from Honeycomb on, and the older light theme below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			ctw = new ContextThemeWrapper(ActivityHelper.this,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		}
		else
		{
			ctw = new ContextThemeWrapper(ActivityHelper.this,
					android.R.style.Theme_Light_NoTitleBar);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		builder.setMessage(
				Html.fromHtml("This App is <b>not compatible</b> with the App <b>'Attentive Legacy'</b>. To go on you need to remove one of these apps!"))
				.setTitle("Problem found!").setCancelable(false)
				.setPositiveButton("OK", new FinishClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createAttentiveDirectory();
		if (isPackageInstalled("com.knock.knock.plus"))
		{
			showIncompatibleAppDialog();
		}
		else
		{
			launchNextScreen();
		}
	}

	public void onDestroy()
	{
		super.onDestroy();
	}
}
