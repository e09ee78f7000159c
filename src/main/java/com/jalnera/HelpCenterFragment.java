/*
 * Shows five setup items whose icon and title color switch between checked and unchecked, based on
 * InfoCenterToggle checks, two values from the attentivePrefsF preferences, and device admin
 * status. onCreateView must call loadPreferences before initViews, because initViews needs prefs
 * and ends in refreshIcons, which needs every view found. refreshIcons runs again on each pause
 * and resume, binding fresh click listeners to the five blocks each time. Both lifecycle calls
 * also broadcast a navigationdrawerItem intent with refreshCounter 1.
 */
package com.jalnera;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Help center showing which setup items are already completed.
 */
public class HelpCenterFragment extends Fragment {

	/**
	 * Set by loadPreferences from the container's context. refreshIcons uses it for items 2 to 4,
	 * while items 1 and 5 use rootView's context.
	 */
	Context context;
	SharedPreferences prefs;
	ImageView infoIcon1, infoIcon2, infoIcon3, infoIcon4, infoIcon5;
	TextView infoTitle1, infoTitle2, infoTitle3, infoTitle4, infoTitle5;
	LinearLayout notificationBlock1, notificationBlock2, notificationBlock3,
			notificationBlock4, notificationBlock5;
	int unusedCount = 0;
	/**
	 * Reset to 0 on every initViews call.
	 */
	int tapCount = 0;
	String activeApps;
	/**
	 * Copy of attentiveFirstAppSelection, reread in loadPreferences, initViews and refreshIcons; a
	 * value of 1 marks item 4 as done.
	 */
	int firstAppSelection = 0;
	View rootView;

	public void initViews() {
		tapCount = 0;
		firstAppSelection = prefs.getInt("attentiveFirstAppSelection", 0);
		activeApps = prefs.getString("attentiveActiveApps", "");
		infoIcon1 = (ImageView) rootView.findViewById(R.id.iconInfo1);
		infoIcon2 = (ImageView) rootView.findViewById(R.id.iconInfo2);
		infoIcon3 = (ImageView) rootView.findViewById(R.id.iconInfo3);
		infoIcon4 = (ImageView) rootView.findViewById(R.id.iconInfo4);
		infoIcon5 = (ImageView) rootView.findViewById(R.id.iconInfo5);
		infoTitle1 = (TextView) rootView.findViewById(R.id.titleInfo1);
		infoTitle2 = (TextView) rootView.findViewById(R.id.titleInfo2);
		infoTitle3 = (TextView) rootView.findViewById(R.id.titleInfo3);
		infoTitle4 = (TextView) rootView.findViewById(R.id.titleInfo4);
		infoTitle5 = (TextView) rootView.findViewById(R.id.titleInfo5);
		notificationBlock1 = (LinearLayout) rootView
				.findViewById(R.id.notificationBlock1);
		notificationBlock2 = (LinearLayout) rootView
				.findViewById(R.id.notificationBlock2);
		notificationBlock3 = (LinearLayout) rootView
				.findViewById(R.id.notificationBlock3);
		notificationBlock4 = (LinearLayout) rootView
				.findViewById(R.id.notificationBlock4);
		notificationBlock5 = (LinearLayout) rootView
				.findViewById(R.id.notificationBlock5);
		refreshIcons();
	}

	public void loadPreferences(Context con) {
		context = con;
		prefs = context.getSharedPreferences("attentivePrefsF",
				Context.MODE_PRIVATE);
		firstAppSelection = prefs.getInt("attentiveFirstAppSelection", 0);
		activeApps = prefs.getString("attentiveActiveApps", "");
	}

	public void refreshIcons() {
		// Both values are reread on every refresh, so changes made elsewhere show up when the
		// fragment pauses or resumes.
		firstAppSelection = prefs.getInt("attentiveFirstAppSelection", 0);
		activeApps = prefs.getString("attentiveActiveApps", "");

		if (InfoCenterToggle
				.isStep1Complete(rootView.getContext())) {
			infoIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_checked));
			infoTitle1.setTextColor(Color.parseColor("#62b4bb"));
		} else {
			infoIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_unchecked));
			infoTitle1.setTextColor(Color.parseColor("#a0a0a0"));
		}
		
		// Net effect for item 2: it ends checked exactly when the base step is complete. For
		// example, with step 2 done but the base step not, this branch checks it and the next one
		// unchecks it.
		if (InfoCenterToggle.isStep2Complete(context) || InfoCenterToggle.isBaseStepComplete(context)) {
			infoIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_checked));
			infoTitle2.setTextColor(Color.parseColor("#62b4bb"));
		}
		if (!InfoCenterToggle.isBaseStepComplete(rootView.getContext())) {
			infoIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_unchecked));
			infoTitle2.setTextColor(Color.parseColor("#a0a0a0"));
		}
		// Item 3 has no full else branch. If step 3 is not done but the base step is complete,
		// neither branch runs, and the icon keeps whatever it showed before, from the layout or an
		// earlier refresh.
		if (InfoCenterToggle.isStep3Complete(context)) {
			infoIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_checked));
			infoTitle3.setTextColor(Color.parseColor("#62b4bb"));
		} 
		if (!InfoCenterToggle.isBaseStepComplete(rootView.getContext())) {
			infoIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_unchecked));
			infoTitle3.setTextColor(Color.parseColor("#a0a0a0"));
		}
		// An empty activeApps string counts as no apps chosen; either condition checks item 4.
		if (firstAppSelection == 1 || !activeApps.equals("")) {
			infoIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_checked));
			infoTitle4.setTextColor(Color.parseColor("#62b4bb"));
			// The selection flag is also stored through AttentiveUtils, so the item can stay
			// checked on later refreshes even if activeApps becomes empty.
			AttentiveUtils.putIntPref("attentiveFirstAppSelection", 1, context);
		} else {
			infoIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_unchecked));
			infoTitle4.setTextColor(Color.parseColor("#a0a0a0"));
		}

		if (AttentiveUtils.isAdminActive(rootView.getContext())) {
			infoIcon5.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_checked));
			infoTitle5.setTextColor(Color.parseColor("#62b4bb"));
		} else {
			infoIcon5.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_infocenter_unchecked));
			infoTitle5.setTextColor(Color.parseColor("#a0a0a0"));
		}

		// Listeners are rebound at the end of every refresh, and each new one replaces the block's
		// previous listener.
		bindClickListeners();
	}

	public void bindClickListeners() {

		notificationBlock1.setOnClickListener(new NotificationBlock1ClickListener(this));

		notificationBlock2.setOnClickListener(new NotificationBlock2ClickListener(this));

		notificationBlock3.setOnClickListener(new NotificationBlock3ClickListener(this));

		notificationBlock4.setOnClickListener(new NotificationsAppsClickListener(this));

		notificationBlock5.setOnClickListener(new DeviceAdminClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setup_helpcenter_new,
				container, false);
		// The preferences come from the container's context, so onCreateView needs a non-null
		// container.
		loadPreferences(container.getContext());
		initViews();

		return rootView;
	}

	@Override
	public void onPause() {
		refreshIcons();
		try {
			// Any failure while sending is swallowed, so super.onPause is still reached.
			Intent i = new Intent("navigationdrawerItem");
			i.putExtra("refreshCounter", 1);
			context.sendBroadcast(i);
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		refreshIcons();
		try {
			Intent i = new Intent("navigationdrawerItem");
			i.putExtra("refreshCounter", 1);
			context.sendBroadcast(i);
		} catch (Exception e) {

		}
		super.onResume();
	}

}
