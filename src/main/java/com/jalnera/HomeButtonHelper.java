/*
 * Unbound service that keeps one inflated view attached to the window manager as a system alert
 * window. It switches size by detaching the view and re-adding it with new layout parameters.
 * onCreate builds the view, handler and window manager, resolves the default home package,
 * attaches the small overlay and registers HomeBtnReceive. That receiver reads and replaces
 * countdownTimer, timeoutRunnable, handler and overlayView directly, so these fields are shared
 * state. onDestroy unregisters the receiver, cancels the timer and pending runnable, and detaches
 * the view.
 */
package com.jalnera;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class HomeButtonHelper extends Service
{

	WindowManager windowManager;
	View overlayView;
	LayoutInflater inflater;

	TextView countdownText;

	CountDownTimer countdownTimer;
	Handler handler;
	HomeBtnReceive receiver;

	/**
	 * 0 after showSmallOverlay and 2 after showFullScreenOverlay; no other value is written here.
	 */
	int overlayState = 0;
	Runnable timeoutRunnable;

	/*0 = small
	2 = fullscreen
	*/

	public void registerHomeReceiver()
	{
		receiver = new HomeBtnReceive(HomeButtonHelper.this);
		IntentFilter filter = new IntentFilter("homebtnservice");
		try
		{
			registerReceiver(receiver, filter);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * A 0 by 0 window that never takes focus and, through NOT_TOUCH_MODAL, passes touches outside
	 * it to windows behind. The view is removed before adding, because adding a view that is
	 * already attached throws. On the first call the removal fails and is ignored.
	 */
	public void showSmallOverlay()
	{

		overlayState = 0;
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(0,
				0,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);

		try
		{
			windowManager.removeView(overlayView);
		}
		catch (Exception e)
		{
		}
		windowManager.addView(overlayView, mParams);
	}

	/**
	 * Same flags as the small overlay but MATCH_PARENT both ways, so the view covers the screen
	 * while still not taking key focus.
	 */
	public void showFullScreenOverlay()
	{
		overlayState = 2;
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);

		try
		{
			windowManager.removeView(overlayView);
		}
		catch (Exception e)
		{
		}
		windowManager.addView(overlayView, mParams);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	String homePackageName;

	public void onCreate()
	{
		super.onCreate();

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		overlayView = inflater.inflate(R.layout.main_attentive_sec, null);
		countdownText = (TextView) overlayView
				.findViewById(R.id.countdownText);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		handler = new Handler();
		try
		{
			handler.removeCallbacks(timeoutRunnable);
		}
		catch (Exception e)
		{
		}

		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		// The default home activity is looked up with MATCH_DEFAULT_ONLY. If none resolves,
		// resolveInfo is null and onCreate stops here, before any overlay or receiver is set up.
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(
				homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
		homePackageName = resolveInfo.activityInfo.packageName;

		showSmallOverlay();

		registerHomeReceiver();

	}

	public void onDestroy()
	{
		super.onDestroy();
		// countdownTimer is checked for null because it only exists after a servicesizebig=1
		// broadcast.
		unregisterReceiver(receiver);
		if (countdownTimer != null)
		{
			countdownTimer.cancel();
		}
		handler.removeCallbacks(timeoutRunnable);
		try
		{
			windowManager.removeView(overlayView);
		}
		catch (Exception e)
		{
		}
	}
}
