/*
 * Handles the "homebtnservice" broadcast for HomeButtonHelper. When servicesizebig is 1, it
 * records a pin attempt, starts a timer with a 150 ms length and tick, and posts a NoopRunnable
 * after 8 s. Any other value (0 when absent) shows the small overlay again, cancels that timer and
 * runnable, and detaches the overlay view.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeBtnReceive extends BroadcastReceiver
{

	final HomeButtonHelper service;

	public HomeBtnReceive(HomeButtonHelper aService)
	{
		service = aService;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		int intentSize = intent.getIntExtra("servicesizebig", 0);

		Log.w("com.jalnera.beta", "Income HomeBtnReceiver" + intentSize);

		if (intentSize == 1)
		{
			AttentiveUtils.recordPinAttempt(30, service.getBaseContext());

			service.countdownTimer = new LockscreenCountdownTimer(this,
					150L,
					150L,
					context);
			service.countdownTimer.start();

			service.handler.postDelayed(service.timeoutRunnable = new NoopRunnable(this),
					8000L);
		}
		else
		{
			service.showSmallOverlay();

			// Each cleanup step has its own try, so a timer or runnable that was never created
			// does not stop the later steps.
			try
			{
				service.countdownTimer.cancel();
			}
			catch (Exception e)
			{
			}

			try
			{
				service.handler.removeCallbacks(service.timeoutRunnable);
			}
			catch (Exception e)
			{
			}

			try
			{
				service.windowManager.removeView(service.overlayView);
			}
			catch (Exception e)
			{
			}
		}
	}
}
