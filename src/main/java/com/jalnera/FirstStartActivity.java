/*
 * First-start tour screen: two stacked image views crossfade between three screenshots, and the
 * start-tour view hands off to FirstStartContinueListener. onCreate inflates the layout, stops
 * LockscreenServiceWatchdog, broadcasts "serviceCloser" with close set to "true", hides the system
 * bars and wires the click. The slideshow timer is posted in onResume and removed in onPause.
 * Handlers and runnables are kept in fields so onDestroy can cancel whatever is still pending.
 * currentSlide and nextSlide start at -1 and 0, and crossfadeToNextSlide reads them as they stand,
 * so any code advancing them must do so before calling it.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FirstStartActivity extends Activity
{

	RelativeLayout rootView;
	RelativeLayout startTourView;
	RelativeLayout bottomContentView;

	Handler autoAdvanceHandler;
	Runnable slideRunnable;
	int currentSlide = -1;
	int nextSlide = 0;

	ImageView currentImg;
	ImageView nextImg;

	Drawable nextDrawable;
	Drawable currentDrawable;

	Context activityContext;

	String tagline = "THE LOCKSCREEN FOR A PERFECT DAY!";

	/**
	 * Must run after setContentView, because every lookup is by id in that layout. decorView is
	 * captured here and enterImmersiveMode depends on it, so this must precede that call.
	 */
	public void initViews()
	{

		nextImg = (ImageView) findViewById(R.id.nextImg);
		currentImg = (ImageView) findViewById(R.id.currentImg);
		nextImg.setImageDrawable(null);
		currentImg.setImageDrawable(null);
		currentImg.setImageDrawable(getResources().getDrawable(
				R.drawable.img_scrn_1));
		currentDrawable = null;
		nextDrawable = null;

		rootView = (RelativeLayout) findViewById(R.id.rootView);
		startTourView = (RelativeLayout) findViewById(R.id.startTour);
		bottomContentView = (RelativeLayout) findViewById(R.id.bottomContent);
		decorView = getWindow().getDecorView();

		activityContext = this;
	}

	public void setupStartTourClick()
	{
		startTourView
				.setOnClickListener(new FirstStartContinueListener(this));
	}

	Handler introHandler;
	Runnable introRunnable;

	/**
	 * Posts FirstStartRunnable once, after 600 ms. Handler and runnable are stored so onDestroy
	 * can remove the post if it has not run yet.
	 */
	public void startIntroTimer()
	{
		introHandler = new Handler();
		introHandler.postDelayed(introRunnable = new FirstStartRunnable(this),
				600);
	}

	/**
	 * A new Handler is created on every call, so each onResume posts a fresh task after 3000 ms.
	 * onPause and onDestroy can only remove the runnable held in the fields at that moment.
	 */
	public void startSlideshowTimer()
	{
		autoAdvanceHandler = new Handler();
		autoAdvanceHandler.postDelayed(slideRunnable = new SlideshowRotateTask(this), 3000);
	}

	/**
	 * Slide indices 0 to 2 map to the three screenshots, and any other index leaves the drawable
	 * unchanged; with the initial currentSlide of -1, currentDrawable stays null. The next image
	 * is placed underneath first. The current image then fades from 1.0 to 0.5 over 300 ms, and
	 * FirstStartImageSwapListener receives the 0.6 to 1.0 fade to use when that ends.
	 */
	public void crossfadeToNextSlide()
	{

		switch (currentSlide)
		{
		case 0:
			currentDrawable = getResources().getDrawable(R.drawable.img_scrn_1);
			break;
		case 1:
			currentDrawable = getResources().getDrawable(R.drawable.img_scrn_2);
			break;
		case 2:
			currentDrawable = getResources().getDrawable(R.drawable.img_scrn_3);
			break;
		}

		switch (nextSlide)
		{
		case 0:
			nextDrawable = getResources().getDrawable(R.drawable.img_scrn_1);
			break;
		case 1:
			nextDrawable = getResources().getDrawable(R.drawable.img_scrn_2);
			break;
		case 2:
			nextDrawable = getResources().getDrawable(R.drawable.img_scrn_3);
			break;
		}

		nextImg.setImageDrawable(nextDrawable);
		AlphaAnimation alphaAnim = new AlphaAnimation(0.6F, 1.0F);
		alphaAnim.setDuration(300);
		AlphaAnimation hideImageAnim = new AlphaAnimation(1.0F, 0.5F);
		hideImageAnim.setDuration(300);
		hideImageAnim.setAnimationListener(new FirstStartImageSwapListener(
				this, alphaAnim));
		currentImg.startAnimation(hideImageAnim);

	}

	private View decorView;

	public void enterImmersiveMode()
	{

		// The navigation bar is hidden only above Gingerbread MR1, and there only when the device
		// is below Ice Cream Sandwich or has no hardware back key. The status bar is always hidden
		// through FLAG_FULLSCREEN further down.
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		// Navigation bar hiding
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasBackKey)
			{

			}
			else
			{
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						// hide nav bar
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						// hide status bar
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}

		// Status bar hiding
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_start);

		initViews();

		// close old lockscreen service if exist
		stopService(new Intent(this, LockscreenServiceWatchdog.class));
		// The extra is sent as the string "true", not a boolean, so receivers must read it with
		// getStringExtra.
		Intent lockscreenIntent = new Intent("serviceCloser");
		lockscreenIntent.putExtra("close", "true");

		enterImmersiveMode();
		this.sendBroadcast(lockscreenIntent);
		setupStartTourClick();
	}

	public void onDestroy()
	{
		super.onDestroy();

		// Each removal has its own try, because the handler fields stay null if the matching timer
		// never started and removeCallbacks would then throw.
		try
		{
			autoAdvanceHandler.removeCallbacks(slideRunnable);
		}
		catch (Exception e)
		{
		}
		try
		{
			introHandler.removeCallbacks(introRunnable);
		}
		catch (Exception e)
		{
		}

		// Image references are dropped so the screenshots are not kept alive by this activity
		// after destruction.
		nextImg.setImageDrawable(null);
		currentImg.setImageDrawable(null);
		currentDrawable = null;
		nextDrawable = null;
		System.gc();
		finish();

	}

	public void onPause()
	{
		super.onPause();
		try
		{
			autoAdvanceHandler.removeCallbacks(slideRunnable);
		}
		catch (Exception e)
		{
		}

	}

	/**
	 * The slideshow restarts on every resume, pairing with the removal in onPause so only one
	 * rotation task is pending at a time.
	 */
	public void onResume()
	{
		super.onResume();
		try
		{
			startSlideshowTimer();
			System.gc();
		}
		catch (Exception e)
		{
		}

	}
}
