/*
 * Builds an overview screen of four panels. Each panel's description reflects whether its service
 * is enabled in the attentivePrefsF preferences, and a tap on a panel broadcasts a drawer
 * navigation request. onCreateView sets rootView, context and prefs first, then binds the views,
 * shows a one-time first-run dialog, loads a randomly chosen stored wallpaper as a dimmed preview,
 * and attaches the panel listeners. onResume refreshes the descriptions so settings changed
 * elsewhere appear on return.
 */
package com.jalnera;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class OverviewFragment extends Fragment {

	LinearLayout generalOverview;
	LinearLayout flashyOverview;
	LinearLayout bannerOverview;
	LinearLayout lockscreenOverview;
	LinearLayout diashowContent;

	TextView flashyDesc;
	TextView bannerDesc;
	TextView lockscreenDesc;

	ImageView previewImage;

	Context context;

	SharedPreferences prefs;
	/**
	 * Read from attentive_show_tut with default 1; the value 1 makes onCreateView show the
	 * first-run dialog.
	 */
	int showTutorial;
	int wallpaperTravel;

	/**
	 * Last decoded preview bitmap; each loadBackground call recycles it before decoding a new one.
	 */
	Bitmap background;

	View rootView;

	/**
	 * Picks one of up to four stored wallpaper names at random and shows it in the preview image;
	 * with none stored, it falls back to the bundled day drawable.
	 */
	public void loadBackground() {
		// Frees the previous bitmap first. On the first call background is null, and the resulting
		// exception is swallowed.
		try{
			this.background.recycle();
			this.background = null;
		}catch(Exception e){
			
		}
		Log.w("com.jalnera.beta", "recycle");
		ArrayList<String> possibleWallpapers = new ArrayList<String>();
		String daySrc = this.prefs.getString("attentive_bg_path", "0");
		String nightSrc = this.prefs.getString("attentive_bg_path_night", "0");
		String travelSrc = this.prefs.getString("attentive_bg_path_travel",
				"0");
		String flashySrc = this.prefs.getString("attentive_bg_path_flashy", "0");
		String wallpaperPath = Environment.getExternalStorageDirectory()
				+ "/Attentive/";
		// "0" is the stored default meaning no path, so such entries are skipped. For example, if
		// only day and flashy are set, the list holds two names and the index is 0 or 1.
		if (!daySrc.equals("0")) {
			possibleWallpapers.add(daySrc);
		}
		if (!nightSrc.equals("0")) {
			possibleWallpapers.add(nightSrc);
		}
		if (!travelSrc.equals("0")) {
			possibleWallpapers.add(travelSrc);
		}
		if (!flashySrc.equals("0")) {
			possibleWallpapers.add(flashySrc);
		}
		if (possibleWallpapers.size() == 0) {
			this.previewImage.setImageDrawable(getResources().getDrawable(
					R.drawable.img_day_bg));
		} else {
			int index = new Random().nextInt(possibleWallpapers.size());
			String selectedBg = possibleWallpapers.get(index);
			// Names are resolved under the Attentive folder on external storage, and the decode is
			// asked for a size of 300 by 300.
			this.background = BitmapLoader
					.decodeSampledBitmap(wallpaperPath + selectedBg, 300, 300);
			try
		         {
		           // A null or recycled result is not set on the view.
		           if((this.background == null) || (this.background.isRecycled())){
		        	   
		           }else{
		               this.previewImage.setImageBitmap(this.background);
		           }
		           
		         }
		         catch (Exception e)
		         {
		         }
			
		}
		// Half opacity applies on both paths and overrides the 1.0 that bindViews set.
		this.previewImage.setAlpha(0.5F);
	}

	/**
	 * Each of the four panels gets its own listener, which broadcasts navigationdrawerItem with a
	 * value from 2 to 5.
	 */
	public void bindClickListeners(Context ctx){
		this.generalOverview.setOnClickListener(new OpenGeneralClickListener(this));
		this.flashyOverview.setOnClickListener(new OpenFlashyClickListener(this));
		this.bannerOverview.setOnClickListener(new OpenBannerClickListener(this));
		this.lockscreenOverview.setOnClickListener(new OpenLockscreenClickListener(this));
	}
	
	
	/**
	 * Needs rootView already inflated and context set, since it looks up views in rootView and
	 * refreshDescriptions reads preferences through context.
	 */
	public void bindViews() {
		this.previewImage = (ImageView) this.rootView.findViewById(R.id.previewWallpaper);
		// The preview stays invisible until the descriptions are filled, and then the fade-in
		// animations reveal it along with the content.
		this.previewImage.setAlpha(0.0F);

		this.generalOverview = (LinearLayout) this.rootView.findViewById(R.id.overviewGeneral);
		this.flashyOverview = (LinearLayout) this.rootView.findViewById(R.id.overviewFlashy);
		this.bannerOverview = (LinearLayout) this.rootView.findViewById(R.id.overviewBanner);
		this.lockscreenOverview = (LinearLayout) this.rootView.findViewById(R.id.overviewLockscreen);
		
		this.diashowContent = (LinearLayout)this.rootView.findViewById(R.id.diashowContent);

		flashyDesc = (TextView) this.rootView.findViewById(R.id.flashyDesc);
		lockscreenDesc = (TextView) this.rootView.findViewById(R.id.lockscreenDesc);
		bannerDesc = (TextView) this.rootView.findViewById(R.id.bannerDesc);
		
		refreshDescriptions();
		
		previewImage.setAlpha(1.0f);
		this.previewImage.startAnimation(AnimationUtils.loadAnimation(this.context,R.anim.fadeinanimationslow2));
		this.diashowContent.startAnimation(AnimationUtils.loadAnimation(this.context,R.anim.fadeinanimationslow));
		
	}
	
	/**
	 * Both buttons share one FirstRunDialogListener, which tells them apart by the which code.
	 */
	public void showFirstRunDialog() {
		DialogInterface.OnClickListener clickListener = new FirstRunDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("InfoCenter Information");
		Spanned message = Html
				.fromHtml(getResources().getString(
						R.string.dialog_first_infotext));
		builder.setMessage(message)
				.setPositiveButton(
						Html.fromHtml("<b>"
								+ getResources().getString(
										R.string.dialog_first_yes) + "</b>"),
						clickListener)
				.setNegativeButton(
						Html.fromHtml("<font color='#555555'>"
								+ getResources().getString(
										R.string.dialog_first_later)
								+ "</font>"), clickListener).show();
	}
	
	
	/**
	 * For each of three services, shows the components message in red when its setting is 0, and
	 * its own description in grey otherwise. The defaults are attentive 1, flashy 1 and popup 0,
	 * so with nothing stored only the banner line shows the components message.
	 */
	public void refreshDescriptions(){
		this.prefs = this.context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		int attentiveSetting = this.prefs.getInt("attentive_services_attentive", 1);
		int flashySetting = this.prefs.getInt("attentive_services_flashynotifications", 1);
		int popupSetting = this.prefs.getInt("attentive_services_popupnotifications", 0);
		
		if(attentiveSetting == 0){
			this.lockscreenDesc.setText(Html.fromHtml(getResources().getString(R.string.overview_desc_components)));
			this.lockscreenDesc.setTextColor(Color.parseColor("#F36C60"));
		}else{
			this.lockscreenDesc.setText(getResources().getString(R.string.overview_desc_lockscreen));
			this.lockscreenDesc.setTextColor(Color.parseColor("#999999"));
		}
		if(flashySetting == 0){
			this.flashyDesc.setText(Html.fromHtml(getResources().getString(R.string.overview_desc_components)));
			this.flashyDesc.setTextColor(Color.parseColor("#F36C60"));
		}else{
			this.flashyDesc.setText(getResources().getString(R.string.overview_desc_flashy));
			this.flashyDesc.setTextColor(Color.parseColor("#999999"));
		}
		if(popupSetting == 0){
			this.bannerDesc.setText(Html.fromHtml(getResources().getString(R.string.overview_desc_components)));
			this.bannerDesc.setTextColor(Color.parseColor("#F36C60"));
		}else{
			this.bannerDesc.setText(getResources().getString(R.string.overview_desc_banner));
			this.bannerDesc.setTextColor(Color.parseColor("#999999"));
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_setup_overview_new, container,
				false);

		// Takes the context from container, so container must not be null here or getContext
		// throws.
		this.context = container.getContext();
		this.prefs = this.context.getSharedPreferences("attentivePrefsF",
				Context.MODE_PRIVATE);
		this.showTutorial = this.prefs.getInt("attentive_show_tut", 1);
		this.wallpaperTravel = this.prefs.getInt("attentive_wallpaper_travel",
				1);

		bindViews();

		
		// The flag is set to 0 just below, so with the default of 1 the dialog appears only the
		// first time the view is created.
		if (this.showTutorial == 1) {
			showFirstRunDialog();
		}
		AttentiveUtils.putIntPref("attentive_show_tut", 0, this.context);

		// loadBackground reads prefs and previewImage, so it must follow bindViews.
		loadBackground();
		
		bindClickListeners(this.context);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Requests garbage collection, then refreshes the descriptions so that service settings
		// changed on other screens show here on return.
		System.gc();
		refreshDescriptions();
		super.onResume();
	}

}
