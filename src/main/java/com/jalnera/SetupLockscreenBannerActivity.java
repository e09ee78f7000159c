/*
 * Loads the saved banner theme, colours and font into fields, then builds a live banner preview
 * and the option panels that edit them. onCreate wires the colour grids, font list, style spinner
 * and buttons to their listener classes, and registers a receiver for themeChangeBanner
 * broadcasts. applyTheme swaps in the theme's banner layout and rebinds the banner's views, so
 * updatePreview, updateColors and applyFont must run after it. Panel folding goes through
 * selectPanel and showPanel, which keep selectedPanel and actionMode in step with the contextual
 * bar.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Banner look editor: the background and text colours, the font and the theme of the popup banners
 * (PopupActivity), in a banner drawn as PopupActivity draws it. The picks show in the banner at once;
 * the listeners save them only with saveChanges, the "access" of the banner purchase.
 */
public class SetupLockscreenBannerActivity extends Activity {
	boolean access;
	/**
	 * Starts equal to access, which is false when the intent carries no access extra.
	 */
	boolean saveChanges;
	int cancelled = 0;
	int state = 0;
	/**
	 * -1 when no panel is selected; otherwise 0 for colours, or 1 for font and style.
	 */
	int selectedPanel = -1;
	int panelMode = 0;
	/**
	 * 0 for the background grid and 1 for the text grid, as showColorPicker sets it.
	 */
	int colorTarget = 0;
	/**
	 * An index from 0 to 6 into applyTheme's layouts array; any other value makes applyTheme
	 * throw.
	 */
	int theme;
	int fontStyle;
	/**
	 * fontStyle keeps the saved font, while fontSetting is the one the preview shows, which
	 * applyFont updates.
	 */
	int fontSetting;
	/**
	 * Non-null while the contextual bar runs; showPanel starts one only when none exists.
	 */
	ActionMode actionMode;
	/**
	 * Colour strings in #RRGGBB form, parsed with Color.parseColor and matched case-insensitively
	 * against the palette.
	 */
	String backgroundColor;
	String textColor;
	GridView backgroundColorGrid;
	GridView textColorGrid;
	View bannerView;
	View roundedFrame;
	View bannerBackground;
	View bannerPreview;
	View bannerContent;
	View bannerHint;
	View bannerLabel;
	View tapHint;
	View centerView;
	View secondaryView;
	View previewContainer;
	View firstPanel;
	View firstPanelHeader;
	View firstOption;
	View secondPanel;
	View secondPanelHeader;
	View secondOption;
	View bottomBar;
	View centerButton;
	TextView titleText;
	TextView timeText;
	TextView contentText;
	TextView firstActionText;
	TextView secondActionText;
	ImageView firstIcon;
	ImageView secondIcon;
	Spinner styleSpinner;
	LockscreenBannerThemeReceiver themeReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_banner_themer);
		access = getIntent().getBooleanExtra("access", false);
		saveChanges = access;

		// the keys and defaults of PopupActivity
		SharedPreferences prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		theme = prefs.getInt("attentive_banner_theme", 0);
		backgroundColor = prefs.getString("attentive_banner_bgcolor", "#E7E7E7");
		textColor = prefs.getString("attentive_banner_textcolor", "#636363");
		fontStyle = prefs.getInt("attentive_banner_fontstyle", 0);
		fontSetting = fontStyle;

		// These views belong to the editor layout and are found once. The banner's own views are
		// found in applyTheme, because every theme change replaces them.
		bannerPreview = findViewById(R.id.bannerPreview);
		previewContainer = findViewById(R.id.previewContainer);
		bannerContent = findViewById(R.id.bannerContent);
		bannerLabel = findViewById(R.id.bannerLabel);
		bannerHint = findViewById(R.id.bannerHint);
		tapHint = findViewById(R.id.tapHint);
		centerView = findViewById(R.id.centerView);
		secondaryView = findViewById(R.id.secondaryView);
		firstOption = findViewById(R.id.firstOption);
		firstPanelHeader = findViewById(R.id.firstPanelHeader);
		firstPanel = findViewById(R.id.firstPanel);
		secondOption = findViewById(R.id.secondOption);
		secondPanelHeader = findViewById(R.id.secondPanelHeader);
		secondPanel = findViewById(R.id.secondPanel);
		bottomBar = findViewById(R.id.bottomBar);
		centerButton = findViewById(R.id.centerButton);
		backgroundColorGrid = (GridView) findViewById(R.id.backgroundColorGrid);
		textColorGrid = (GridView) findViewById(R.id.textColorGrid);
		styleSpinner = (Spinner) findViewById(R.id.styleSpinner);

		// the editor window and its twin at the place BannerCenterClickListener saves
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerView.getLayoutParams();
		params.leftMargin = prefs.getInt("attentive_visualeditor_windowx3", 0);
		params.topMargin = prefs.getInt("attentive_visualeditor_windowy3", 0);
		centerView.setLayoutParams(params);
		// Both views receive the same LayoutParams object, so they share its margins.
		secondaryView.setLayoutParams(params);

		// markSelectedColor reads this same array, so grid positions and palette indexes line up.
		String[] colors = getResources().getStringArray(R.array.banner_themer_colors);
		List<CharSequence> swatches = AttentiveUtils.colorSwatches(colors, 8);
		// Both grids show the same swatch list, each with its own listener instance over the
		// palette.
		for (GridView grid : new GridView[] {backgroundColorGrid, textColorGrid}) {
			grid.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_activated_1, swatches));
			grid.setOnItemClickListener(new LockscreenBannerColorListener(this, colors));
		}

		// FontListAdapter draws its rows by position: one empty row a font
		List fonts = AttentiveUtils.fontRows();
		((ListView) secondPanel).setAdapter(new FontListAdapter(this, this, fonts, R.layout.part_fontlist, new String[] {}, new int[] {}));
		((ListView) secondPanel).setOnItemClickListener(new LockscreenBannerFontStyleListener(this));

		// Entries come from banner_themer_styles; applyTheme selects 0 or 1 to match the theme
		// within its pair.
		ArrayAdapter<CharSequence> styles = ArrayAdapter.createFromResource(this, R.array.banner_themer_styles, android.R.layout.simple_spinner_item);
		styles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		styleSpinner.setAdapter(styles);
		styleSpinner.setOnItemSelectedListener(new LockscreenBannerThemeSpinnerListener(this));

		previewContainer.setOnClickListener(new BannerRevealClickListener(this));
		firstOption.setOnClickListener(new LockscreenBannerFirstOptionListener(this));
		secondOption.setOnClickListener(new LockscreenBannerSecondOptionListener(this));
		findViewById(R.id.backgroundButton).setOnClickListener(new LockscreenBannerFirstButtonListener(this));
		findViewById(R.id.textButton).setOnClickListener(new LockscreenBannerSecondButtonListener(this));
		findViewById(R.id.moreButton).setOnClickListener(new LockscreenBannerToastListener(this));
		findViewById(R.id.themesButton).setOnClickListener(new BannerThemesClickListener(this));
		centerButton.setOnClickListener(new BannerCenterClickListener(this));

		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// A transparent drawable hides the icon while the up arrow stays.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(getResources().getString(R.string.banner_themer_title));

		themeReceiver = new LockscreenBannerThemeReceiver(this);
		// Listens for themeChangeBanner broadcasts until onDestroy unregisters the receiver.
		registerReceiver(themeReceiver, new IntentFilter("themeChangeBanner"));

		// Order matters: applyTheme inflates the banner and binds the banner fields that
		// updatePreview and updateColors then use.
		applyTheme();
		updatePreview();
		updateColors();
	}

	/**
	 * The banner of the theme (0 to 6), from the layout PopupActivity.addPopup inflates for it, and
	 * the theme's picture, name and pair (the spinner) in the editor.
	 */
	public void applyTheme() {
		// Indexed by theme; a theme outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		int[] layouts = {R.layout.part_popup_notification, R.layout.part_popup_notification_buttonless,
				R.layout.part_popup_notification_circle, R.layout.part_popup_notification_material,
				R.layout.part_popup_notification_material_light, R.layout.part_popup_notification_minimal,
				R.layout.part_popup_notification_minimal_light};
		((ViewGroup) bannerPreview).removeAllViews();
		// The old banner is removed just before, so bannerPreview holds only one. Inflating with
		// attachToRoot false and then calling addView gives the new banner layout params from
		// bannerPreview.
		View popupView = getLayoutInflater().inflate(layouts[theme], (ViewGroup) bannerPreview, false);
		((ViewGroup) bannerPreview).addView(popupView);

		// The part that takes the background colour depends on the theme: bannerView for themes 0,
		// 1, 5 and 6, roundedFrame for theme 2, and bannerBackground for themes 3 and 4, as
		// updateColors chooses.
		bannerView = popupView.findViewById(R.id.previewPopupContent);
		roundedFrame = popupView.findViewById(R.id.alternativeBg);
		bannerBackground = popupView.findViewById(R.id.titleColor);
		// PopupActivity gives the text its colour in every theme,
		// the app name and the time not in themes 3 and 4
		titleText = (TextView) popupView.findViewById(R.id.shortAppName);
		timeText = (TextView) popupView.findViewById(R.id.shortAppTime);
		contentText = (TextView) popupView.findViewById(R.id.shortAppText);
		// Action icons and texts are coloured, and the texts set in bold, only for themes 0, 3 and
		// 5.
		firstIcon = (ImageView) popupView.findViewById(R.id.replyIcon);
		secondIcon = (ImageView) popupView.findViewById(R.id.deleteIcon);
		firstActionText = (TextView) popupView.findViewById(R.id.replyText);
		secondActionText = (TextView) popupView.findViewById(R.id.deleteText);

		// Each pair shares one picture and one name. For example, theme 4 maps to group 2, so it
		// shows the material picture and the third name in banner_themer_themes.
		int group = new int[] {0, 0, 1, 2, 2, 3, 3}[theme];
		((ImageView) bannerContent).setImageResource(new int[] {R.drawable.img_banner_preview_l, R.drawable.img_banner_preview_circle,
				R.drawable.img_banner_preview_material, R.drawable.img_banner_preview_minimal}[group]);
		((TextView) bannerLabel).setText(getResources().getStringArray(R.array.banner_themer_themes)[group]);
		// theme 2 has no pair
		styleSpinner.setEnabled(theme != 2);
		// The second theme of each pair (1, 4 and 6) selects entry 1; for example, theme 5 selects
		// 0 and theme 6 selects 1.
		styleSpinner.setSelection(theme == 1 || theme == 4 || theme == 6 ? 1 : 0);
	}

	// a sample notification of this app in the banner's font; a tap on the banner opens its colours
	public void updatePreview() {
		((ImageView) bannerView.findViewById(R.id.shortAppIcon)).setImageResource(R.drawable.ic_launcher);
		((ImageView) bannerView.findViewById(R.id.shortAppIconLarge)).setImageResource(R.drawable.ic_launcher);
		titleText.setText(getResources().getString(R.string.app_name));
		// 24-hour time at the moment of the call, such as 14:05; it is not updated afterwards.
		timeText.setText(new SimpleDateFormat("HH:mm").format(new Date()));
		contentText.setText(getResources().getString(R.string.banner_themer_sample));
		// Set again on every call, because applyTheme replaces bannerView.
		bannerView.setOnClickListener(new LockscreenBannerTapListener(this));
		// Reapplies the current font to the freshly inflated texts.
		applyFont(fontSetting);
	}

	// the colours on the theme's parts, as PopupActivity.addPopup sets them
	public void updateColors() {
		// A string that is not a valid colour makes parseColor throw IllegalArgumentException.
		int background = Color.parseColor(backgroundColor);
		int text = Color.parseColor(textColor);
		if (theme == 0 || theme == 1) {
			Drawable frame = getResources().getDrawable(R.drawable.roundedbanner);
			// MULTIPLY tints the drawable while keeping its shading.
			frame.setColorFilter(background, PorterDuff.Mode.MULTIPLY);
			bannerView.setBackgroundDrawable(frame);
		} else if (theme == 2) {
			Drawable frame = getResources().getDrawable(R.drawable.rounded);
			// SRC_IN paints the colour wherever the drawable is opaque, so only its shape is kept.
			frame.setColorFilter(background, PorterDuff.Mode.SRC_IN);
			roundedFrame.setBackgroundDrawable(frame);
		} else if (theme == 3 || theme == 4) {
			bannerBackground.setBackgroundColor(background);
		} else {
			bannerView.setBackgroundColor(background);
		}
		// Themes 3 and 4 keep the layout's own colours for the app name and time.
		if (theme != 3 && theme != 4) {
			titleText.setTextColor(text);
			timeText.setTextColor(text);
		}
		contentText.setTextColor(text);
		if (theme == 0 || theme == 3 || theme == 5) {
			firstIcon.setColorFilter(text, PorterDuff.Mode.SRC_IN);
			secondIcon.setColorFilter(text, PorterDuff.Mode.SRC_IN);
			firstActionText.setTextColor(text);
			secondActionText.setTextColor(text);
		}
		// Both grids are marked again, so the palette shows the current pair of colours.
		markSelectedColor(backgroundColorGrid, backgroundColor);
		markSelectedColor(textColorGrid, textColor);
	}

	// the font on the banner's texts, the name and the buttons in bold, as PopupActivity sets it
	public void applyFont(int font) {
		// Stored so that updatePreview, after a theme change, puts the same font back.
		fontSetting = font;
		// The font index as stored under attentive_banner_fontstyle, 0 by default.
		Typeface typeface = AttentiveUtils.loadFont(font, this);
		titleText.setTypeface(typeface, Typeface.BOLD);
		timeText.setTypeface(typeface);
		contentText.setTypeface(typeface);
		if (theme == 0 || theme == 3 || theme == 5) {
			firstActionText.setTypeface(typeface, Typeface.BOLD);
			secondActionText.setTypeface(typeface, Typeface.BOLD);
		}
	}

	// the grid's swatch of the colour is checked; a colour not in the palette checks none
	public void markSelectedColor(GridView grid, String color) {
		String[] colors = getResources().getStringArray(R.array.banner_themer_colors);
		// Cleared first, so the previous pick does not stay checked.
		grid.clearChoices();
		for (int i = 0; i < colors.length; i++) {
			// A # is put before each palette entry, and the compare ignores case, so an entry
			// e7e7e7 matches #E7E7E7. A colour listed twice checks both entries.
			if (("#" + colors[i]).equalsIgnoreCase(color)) {
				grid.setItemChecked(i, true);
			}
		}
	}

	/**
	 * After the tap on the preview (BannerRevealClickListener) the banner pops up as PopupActivity
	 * shows it: BannerCooldownTimer marks it shown (state 1) once it has faded in, BannerHideTimer
	 * takes it away after the banner's display duration (attentive_banner_length, as
	 * PopupActivity.getPopupDuration) and enables Center again.
	 */
	public void updateBannerState() {
		// An index into the durations below: the default 1 gives 10000 ms, and values beyond 4
		// throw ArrayIndexOutOfBoundsException.
		int length = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE).getInt("attentive_banner_length", 1);
		centerButton.setEnabled(false);
		// A single 500 ms interval, so this timer finishes after one step.
		new BannerCooldownTimer(this, 500, 500).start();
		// Ticks every 1000 ms over the chosen duration.
		new BannerHideTimer(this, new long[] {5000, 10000, 15000, 30000, 60000}[length], 1000).start();
	}

	/**
	 * Option rows 0 (colours) and 1 (font and style). A tap (mode 0) unfolds the tapped row's panel
	 * and folds the other; while the editing runs, selectedPanel becomes the tapped panel, before it
	 * runs selectedPanel stays -1 and the row's listener starts it (showPanel). Mode 1: the editing
	 * has ended (LockscreenBannerActionModeCallback folds the panels), none is selected.
	 */
	public void selectPanel(int panel, int mode) {
		// Mode 1 only resets the state and returns; no view changes here.
		if (mode == 1) {
			selectedPanel = -1;
			panelMode = 0;
			return;
		}
		// Stays -1 while no action mode runs, so on the first tap showPanel sets it instead.
		selectedPanel = actionMode == null ? -1 : panel;
		// For panel 0, row 0 hides and its header and panel show, while row 1 shows with its
		// header and panel hidden. Any other value, such as -1, folds both.
		firstOption.setVisibility(panel == 0 ? View.GONE : View.VISIBLE);
		firstPanelHeader.setVisibility(panel == 0 ? View.VISIBLE : View.GONE);
		firstPanel.setVisibility(panel == 0 ? View.VISIBLE : View.GONE);
		secondOption.setVisibility(panel == 1 ? View.GONE : View.VISIBLE);
		secondPanelHeader.setVisibility(panel == 1 ? View.VISIBLE : View.GONE);
		secondPanel.setVisibility(panel == 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * panelMode 2: an option row opened its panel. The editing runs under the contextual bar, whose
	 * end (LockscreenBannerActionModeCallback) brings back the picture and the bottom bar; meanwhile
	 * they make room for the panel, and the banner shows.
	 */
	public void showPanel() {
		// Started only once, so repeated opens reuse the same contextual bar.
		if (actionMode == null) {
			actionMode = startActionMode(new LockscreenBannerActionModeCallback(this));
		}
		// Derived from what selectPanel made visible: 0 when the colour panel shows, otherwise 1.
		selectedPanel = firstPanel.getVisibility() == View.VISIBLE ? 0 : 1;
		// Running animations are cleared before the visibility changes, so they cannot keep
		// drawing the views.
		previewContainer.clearAnimation();
		previewContainer.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		bannerPreview.clearAnimation();
		bannerPreview.setVisibility(View.VISIBLE);
	}

	// target 0: the background colours, 1: the text colours
	public void showColorPicker(int target) {
		// Only one grid is visible at a time; a target other than 0 or 1 hides both.
		colorTarget = target;
		backgroundColorGrid.setVisibility(target == 0 ? View.VISIBLE : View.GONE);
		textColorGrid.setVisibility(target == 1 ? View.VISIBLE : View.GONE);
	}

	// opens option panel 0 (colours) or 1 (font and style) as a tap on its row does
	public void showOptions(int panel) {
		(panel == 0 ? firstOption : secondOption).performClick();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Only the home arrow acts, closing the editor.
			finish();
		}
		// Every item is reported as handled, so none reaches the default handling.
		return true;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate and runs before the superclass's onDestroy.
		unregisterReceiver(themeReceiver);
		super.onDestroy();
	}
}
