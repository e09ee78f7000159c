/*
 * Settings screen for the banner. onCreateView inflates the layout, initFromContext opens the
 * attentivePrefsF preferences and reads the access flag, bindViews looks up the rows and icons,
 * and setClickListeners gives each row a listener that calls back into this fragment. The three
 * show…Dialog methods build single-choice dialogs the same way: each loads a stored row index into
 * a field, preselects it, and hands the fragment to its choice, save and cancel listeners. Fields
 * such as displayMode and timeoutIndex are therefore state shared between the fragment and its
 * listeners, and dialog always holds the most recently shown dialog.
 */
package com.jalnera;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BannerSettingsFragment extends Fragment {
	
	
	/**
	 * Inflated in onCreateView; bindViews searches it, so it must be set before bindViews runs.
	 */
	View rootView;
	/**
	 * Taken from the container in onCreateView and used for the preferences, the dialog builders
	 * and the intent LockscreenBannerClickListener builds.
	 */
	Context context;
	
	SharedPreferences prefs;
	
	RelativeLayout themerItem;
	RelativeLayout displayModeItem;
	RelativeLayout timeoutItem;
	RelativeLayout animationItem;
	
	AlertDialog dialog;
	
	/**
	 * Row index 0 to 4 of the timeout dialog, loaded from attentive_banner_length when the dialog
	 * opens and written back by TimeoutSaveListener.
	 */
	int timeoutIndex;
	/**
	 * Row index 0 or 1 of the animation dialog, loaded from attentive_banner_animation with
	 * default 1.
	 */
	int animationIndex;
	
	
	ImageView lightIcon1;
	ImageView lightIcon2;
	ImageView lightIcon3;
	
	/**
	 * Row index of the display mode dialog: 0 is the banner_item_displaymode_always string, 1 the
	 * landscape string; DisplayModeClickListener overwrites it on each tap.
	 */
	int displayMode;
	
	/**
	 * Taken from FlashSupport.hasVipOrBanner() in initFromContext. Icons l1 to l3 are visible only while this is
	 * false.
	 */
	boolean accessGranted = false;
	
	/**
	 * Needs rootView inflated and initFromContext already run, because the icons' visibility
	 * depends on accessGranted; with its default false all three would show.
	 */
	public void bindViews(){
		
		themerItem = (RelativeLayout)rootView.findViewById(R.id.itemBannerThemer);
		displayModeItem = (RelativeLayout)rootView.findViewById(R.id.itemBannerDisplayMode);
		timeoutItem = (RelativeLayout)rootView.findViewById(R.id.itemBannerTimeout);
		animationItem = (RelativeLayout)rootView.findViewById(R.id.itemBannerAnimation);
		
		lightIcon1 = (ImageView)rootView.findViewById(R.id.l1);
		lightIcon2 = (ImageView)rootView.findViewById(R.id.l2);
		lightIcon3 = (ImageView)rootView.findViewById(R.id.l3);
		
		if(accessGranted){
		lightIcon1.setVisibility(View.GONE);
		lightIcon2.setVisibility(View.GONE);
		lightIcon3.setVisibility(View.GONE);
		
		}
		else {
			lightIcon1.setVisibility(View.VISIBLE);
			lightIcon2.setVisibility(View.VISIBLE);
			lightIcon3.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * The access flag is read once each time the view is created, and
	 * LockscreenBannerClickListener later passes it on as the access extra.
	 */
	public void initFromContext(Context context){
		this.context = context;
		prefs = this.context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		accessGranted = FlashSupport.hasVipOrBanner();
	}
	
	/**
	 * Each listener receives this fragment so it can reach the shared fields and show methods; the
	 * rows must already be bound, or these calls throw NullPointerException.
	 */
	public void setClickListeners(){
		
		themerItem.setOnClickListener(new LockscreenBannerClickListener(this));
		
		displayModeItem.setOnClickListener(new BannerDisplayModeClickListener(this));
		
		timeoutItem.setOnClickListener(new BannerTimeoutClickListener(this));
		
		animationItem.setOnClickListener(new BannerAnimationClickListener(this));
		
	}
	/**
	 * The list puts transition_item4 at index 0 and transition_item3 at index 1, so the stored
	 * default 1 preselects transition_item3.
	 */
	public void showAnimationDialog(){
		CharSequence[] animationSelections = { getResources().getString(R.string.setup_customization_fragment_transition_item4), 
				getResources().getString(R.string.setup_customization_fragment_transition_item3)};
		
		// The stored value is a row index into animationSelections; 1 applies when the key was
		// never saved.
		animationIndex = prefs.getInt("attentive_banner_animation",1);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		View dialogTitle = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleBg = (LinearLayout)dialogTitle.findViewById(R.id.titleBackground);
		
		TextView titleText = (TextView)dialogTitle.findViewById(R.id.titleText);
		
		titleBg.setBackgroundColor(Color.parseColor("#D17C52"));
		
		// Looks up the platform's own titleDivider id; getIdentifier returns 0 when no such id
		// exists, which the null check below covers.
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText("Animation");
		
		builder.setCustomTitle(dialogTitle);
		
		builder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), 
				new BannerAnimationSaveListener(this))
                .setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel ) +"</font>"),
                		new BannerAnimationCancelListener(this));

		builder.setSingleChoiceItems(animationSelections, animationIndex, new BannerAnimationChoiceListener(this));
		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// Looked up only after show(), since the dialog window's views are created when it is
		// first shown; shrinking the divider to 0 by 0 hides the line under the custom title.
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	
	/**
	 * Built the same way as the animation dialog; the stored mode defaults to 0, the first row.
	 */
	public void showDisplayModeDialog(){
		CharSequence[] displayModeSelections = {getResources().getString(R.string.banner_item_displaymode_always), 
				getResources().getString(R.string.banner_item_displaymode_landscape)};
		
		displayMode = prefs.getInt("attentive_banner_mode",0);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		View dialogTitle = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleBg = (LinearLayout)dialogTitle.findViewById(R.id.titleBackground);
		
		TextView titleText = (TextView)dialogTitle.findViewById(R.id.titleText);
		
		titleBg.setBackgroundColor(Color.parseColor("#D17C52"));
		
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.banner_item_displaymode));
		
		builder.setCustomTitle(dialogTitle);
		
		
		
		builder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), 
				new BannerModeSaveListener(this))
                .setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel ) +"</font>"),
                		new BannerModeCancelListener(this));

		// DisplayModeClickListener writes each tapped index straight into displayMode.
		builder.setSingleChoiceItems(displayModeSelections, displayMode, new DisplayModeClickListener(this));
		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	
	/**
	 * The stored value is the row index 0 to 4, not the timeout itself; default 1 preselects the
	 * second row, banner_item_timeout_10.
	 */
	public void showTimeoutDialog(){
		CharSequence[] timeoutSelections = {getResources().getString(R.string.banner_item_timeout_5), 
				getResources().getString(R.string.banner_item_timeout_10),
				getResources().getString(R.string.banner_item_timeout_15), 
				getResources().getString(R.string.banner_item_timeout_30),
				getResources().getString(R.string.banner_item_timeout_60)};
		
		timeoutIndex = prefs.getInt("attentive_banner_length",1);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		View dialogTitle = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleBg = (LinearLayout)dialogTitle.findViewById(R.id.titleBackground);
		
		TextView titleText = (TextView)dialogTitle.findViewById(R.id.titleText);
		
		titleBg.setBackgroundColor(Color.parseColor("#D17C52"));
		
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.banner_item_timeout));
		
		builder.setCustomTitle(dialogTitle);
		
		
		
		// TimeoutSaveListener saves timeoutIndex as it stands when the button is pressed, so with
		// no tap the value read on opening is written back.
		builder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), 
				new TimeoutSaveListener(this))
                .setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel ) +"</font>"),
                		new BannerTimeoutCancelListener(this));

		builder.setSingleChoiceItems(timeoutSelections, timeoutIndex, new BannerTimeoutChoiceListener(this));
		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
			rootView = inflater.inflate(R.layout.fragment_setup_banner_new, container, false);
			
		// Order matters: preferences and the access flag are loaded before bindViews reads
		// accessGranted, and views are bound before listeners are attached. The container must be
		// non-null, since its context is taken here.
		initFromContext(container.getContext());
		bindViews();
		setClickListeners();
		return rootView;
	}
	
	@Override
	public void onResume(){
		System.gc();
		super.onResume();
	}
}
