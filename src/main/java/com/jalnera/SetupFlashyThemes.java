/*
 * Shows the two flashy notification themes as cards and lets the user pick one. loadData reads the
 * stored flashy theme value, fills parallel lists indexed by theme and takes the access flag from
 * the launching intent. populateThemes then inflates one card per entry, marking the card in use
 * and either locking or wiring the rest. onCreate must run loadData before populateThemes.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("deprecation")
public class SetupFlashyThemes extends Activity {
	
	View currentThemeView;
    SharedPreferences prefs;
    LinearLayout themeContainer;
    /**
     * Parallel raw lists: index i in each describes the same theme, so they must stay the same
     * length and order; themeValues here simply equals the index.
     */
    ArrayList themeIds;
    ArrayList themeTitles;
    ArrayList themeDescriptions;
    ArrayList themePreviewImages;
    ArrayList themeExtras;
    /**
     * Card i is marked in use only when this equals i, so any stored value other than 0 or 1 marks
     * no card.
     */
    int currentTheme;
    /**
     * 1 while the card being built is not in use; reset to 1 for every card.
     */
    int themeLockState = 1;
    ArrayList themeValues;
    boolean accessGranted = false;

	
	public void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle("Flashy Notification Themes");
	}
	
	
	public void populateThemes() {
		themeContainer = (LinearLayout) findViewById(R.id.themeContent);
		
		Iterator<String> it = themeIds.iterator();
		while (it.hasNext()) {
			final String themeId = it.next();
			// Equals the loop position because the ids are distinct; flashy_theme_id_wear yields
			// 1.
			final int currentThemeIdFinal = themeIds.indexOf(themeId);
			// Without the reset, a card following the in-use one would skip the lock step and get
			// neither a label nor a listener.
			themeLockState = 1;
			   	
			//get view
			currentThemeView = getLayoutInflater().inflate(R.layout.part_themeselection_flashy, themeContainer, false);
			final ImageView bannerPreview = (ImageView) currentThemeView.findViewById(R.id.bannerPreview);
		  	final TextView 	titleText = (TextView) currentThemeView.findViewById(R.id.titleText);
		  	final TextView 	descText = (TextView) currentThemeView.findViewById(R.id.descText);
		  	final RelativeLayout 	useTheme = (RelativeLayout) currentThemeView.findViewById(R.id.useTheme);
		  	final RelativeLayout 	rootView = (RelativeLayout) currentThemeView.findViewById(R.id.rootView);
		  	final TextView buttonText = (TextView) currentThemeView.findViewById(R.id.buttonText);

		  	
		  	//Set theme preview
		  	bannerPreview.setImageDrawable(getResources().getDrawable((Integer) themePreviewImages.get(currentThemeIdFinal)));
		  	
		  
		  	//mark the theme currently in use
		  	if (currentThemeIdFinal == 0 && currentTheme == 0) {
		  		buttonText.setTextColor(Color.parseColor("#888888"));
		  		buttonText.setText(getResources().getString(R.string.theme_use2_button));
		  		useTheme.setAlpha(.6f);
		  		themeLockState = 0;
		  	} 
		  	if (currentThemeIdFinal == 1 && currentTheme == 1) {
		  		buttonText.setTextColor(Color.parseColor("#888888"));
		  		buttonText.setText(getResources().getString(R.string.theme_use2_button));
		  		useTheme.setAlpha(.6f);
		  		themeLockState = 0;
		  	} 

		  	
		  	//lock theme if needed
		  	if (themeLockState == 1) {
		  		if (!accessGranted) {
			  		buttonText.setTextColor(Color.parseColor("#888888"));
			  		buttonText.setText("LOCKED");
			  		useTheme.setAlpha(.6f);
		  		} else {
		  			useTheme.setOnClickListener(new FlashyThemeClickListener(SetupFlashyThemes.this,currentThemeIdFinal));
		  		}
		  	}
		  	
		  	//finalize theme setup (title, theme desc, add to list)
		  	titleText.setText((CharSequence) themeTitles.get(currentThemeIdFinal));
		  	descText.setText((CharSequence) themeDescriptions.get(currentThemeIdFinal));
		  	themeContainer.addView(currentThemeView);
		  	
		} //end while 

	}
	
	
	public void loadData() {
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		// Defaults to 0 when unset, marking the first card as in use.
		currentTheme = prefs.getInt("attentive_flashy_theme", 0);
		
		themeExtras = new ArrayList();
		
		//Theme Preview Images (II)
		themePreviewImages = new ArrayList();
		themePreviewImages.add(R.drawable.img_fpreview_bg);
		themePreviewImages.add(R.drawable.img_fpreview1_bg);
		
		//Theme Ids (III)
		themeIds = new ArrayList();
		themeIds.add("flashy_theme_id_dot");
		themeIds.add("flashy_theme_id_wear");
		
		//Theme Titles (IV)
		themeTitles = new ArrayList();
		themeTitles.add("Dotted Theme");
		themeTitles.add("Wear Theme");
		
		//Theme Descriptions (V)
		themeDescriptions = new ArrayList();
	  	themeDescriptions.add(getResources().getString(R.string.flashy_theme_dotted_desc));
	  	themeDescriptions.add(getResources().getString(R.string.flashy_theme_wear_desc));
	  	
	  	//Theme Values (VI)
	  	themeValues = new ArrayList();
	  	themeValues.add(0);
	  	themeValues.add(1);
	  	
		//get temp access from intent
		Intent intent = getIntent();
		// A missing extra means false, locking every card but the one in use.
		accessGranted = intent.getBooleanExtra("access", false);
	}
	
	
	public void setupListeners() {
		// Card listeners are attached in populateThemes, so nothing is wired here.
		return;
	}
	
	
	
	//app was started (launched app)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flashy_themes);
		
		//get data
		loadData();
		
		//populate theme list
		populateThemes();
		
		//setup action bar
		setupActionBar();
		
		//setup listeners for items on this page
		setupListeners();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			case android.R.id.home:
				// Closes the screen on Up; all items are reported as consumed.
				finish();
				break;
			default:
				break;
		}

	  	return true;
	}
}
