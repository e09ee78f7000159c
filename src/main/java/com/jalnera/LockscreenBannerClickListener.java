package com.jalnera;

import android.content.Intent;
import android.view.View;

/**
 * Opens SetupLockscreenBannerActivity, passing the fragment's accessGranted as the boolean extra
 * "access", so the fragment's initFromContext must have run first.
 */
class LockscreenBannerClickListener implements View.OnClickListener {
	final BannerSettingsFragment fragment;
	LockscreenBannerClickListener(BannerSettingsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		Intent bannerIntent = new Intent(fragment.context, SetupLockscreenBannerActivity.class);
		bannerIntent.putExtra("access", fragment.accessGranted);
		fragment.startActivity(bannerIntent);
	}
}
