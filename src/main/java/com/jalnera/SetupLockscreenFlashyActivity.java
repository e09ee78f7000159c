/*
 * Builds a live preview of both flashy themes and the panels that edit them. onCreate reads the
 * saved look into fields, inflates both theme layouts into overlayView and gives every button and
 * preview part a listener that holds the activity. It also registers a receiver for
 * "themeChangeFlashy", which onDestroy removes, and then draws the preview. The apply and refresh
 * methods redraw from the fields alone, so a changed field shows only once the matching method
 * runs. applyThemeColors also rebinds the clock, icon and counter views to the current theme, and
 * the other methods then write to those views. Panels switch through openPanels, which starts a
 * single contextual action mode and hides every other panel.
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
import android.text.Html;
import android.text.format.DateFormat;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Flashy look editor: the colours of the clock, the dots, the icons, the wear card and the counter,
 * the clock's font, the icon style, the background's darkness and the blurred picture of the flashy
 * notification screen (LockscreenAlternativeActivity), in a preview of its two themes. The picks show
 * in the preview at once; the listeners save them only with "access" (the flashy purchase), the
 * editor window's place (CenterWindowClickListener) always.
 */
public class SetupLockscreenFlashyActivity extends Activity {
	/**
	 * Read once from the starting intent; it is false when the extra is absent.
	 */
	boolean access;
	/**
	 * While false, refreshPreview shows the still picture and the start hint; startOverlay sets it
	 * to true, and the live overlay and window then show.
	 */
	boolean previewEnabled = false;
	int actionState = 0;
	int clickState = 0;
	int panelState = 0;
	/**
	 * Set to -1 when no preview part is marked, otherwise to 0 to 3, the index into each row of
	 * slotViews.
	 */
	int selectedSlot = -1;
	/**
	 * Selects which colour the grid edits. It uses selectPage's numbering, and activatePanel uses
	 * it both for the title string and for the highlighted page.
	 */
	int colorMode = 0;
	int fontStyle;
	int iconStyle;
	/**
	 * Used as an index into applyOpacity's ten-entry table, so only 0 to 9 works there.
	 */
	int opacity;
	/**
	 * Must be 0 or 1, because it indexes the two-element themeViews and picks the preview picture
	 * and the theme name.
	 */
	int themeId;
	ActionMode actionMode;
	String clockColor;
	String dotsColor;
	String iconColor;
	String wearBgColor;
	String counterColor;
	View headerView;
	View slotPanel;
	View pagePanel;
	View fontPanel;
	View iconPanel;
	View colorPanel;
	View opacityPanel;
	View defaultPanel;
	View previewFrame;
	View themePanel;
	View overlayView;
	ImageView previewView;
	View previewOverlay;
	View startHint;
	View windowView;
	View altWindowView;
	View centerButton;
	CheckBox bgModeCheckbox;
	View clockColorLabel;
	View dotsColorLabel;
	View iconColorLabel;
	View wearBgColorLabel;
	View counterColorLabel;
	TextView clockText1;
	TextView clockText2;
	TextView dotsText1;
	TextView dotsText2;
	TextView opacityText;
	ImageView iconImage1;
	ImageView iconImage2;
	View wearBg1;
	View wearBg2;
	View wearBg3;
	View wearBg4;
	View counterView;
	View[] themeViews;
	/**
	 * slotViews[t] holds theme t's four tappable parts in slot order, so slotViews[0][i] and
	 * slotViews[1][i] are the same part in the two themes.
	 */
	View[][] slotViews;
	SharedPreferences prefs;
	FlashyThemeReceiver themeReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_flashy_themer);
		access = getIntent().getBooleanExtra("access", false);
		// Preferences load first because findViews reads the window place from prefs, and
		// setupListeners reads the opacity and the checkbox mode.
		loadPreferences();
		findViews();
		setupLists();
		setupListeners();
		setupActionBar();
		themeReceiver = new FlashyThemeReceiver(this);
		registerReceiver(themeReceiver, new IntentFilter("themeChangeFlashy"));
		// applyThemeColors sets clockText1, clockText2, iconImage1, iconImage2 and counterView,
		// which refreshNotificationPreview and refreshClock write to, so it must run before them.
		applyThemeColors();
		refreshNotificationPreview();
		refreshClock();
		refreshWear();
		refreshPreview(previewEnabled);
		refreshViews();
	}

	// the keys and defaults of LockscreenAlternativeActivity
	public void loadPreferences() {
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		clockColor = prefs.getString("attentive_flashy_clockcolor", "#FFFFFF");
		dotsColor = prefs.getString("attentive_flashy_dotscolor", "#FFFFFF");
		iconColor = prefs.getString("attentive_flashy_iconcolor", "#FFFFFF");
		wearBgColor = prefs.getString("attentive_flashy_wear_bgcolor", "#FFFFFF");
		counterColor = prefs.getString("attentive_flashy_countercolor", "#33B5E5");
		fontStyle = prefs.getInt("attentive_notification_fontstyle", 0);
		iconStyle = prefs.getInt("attentive_notification_iconstyle", 1);
		opacity = prefs.getInt("attentive_flashy_wpopactiy", 5);
		themeId = prefs.getInt("attentive_flashy_theme", 0);
	}

	public void findViews() {
		previewFrame = findViewById(R.id.previewFrame);
		overlayView = findViewById(R.id.overlayView);
		previewView = (ImageView) findViewById(R.id.previewView);
		previewOverlay = findViewById(R.id.previewOverlay);
		startHint = findViewById(R.id.startHint);
		headerView = findViewById(R.id.headerView);
		windowView = findViewById(R.id.windowView);
		altWindowView = findViewById(R.id.altWindowView);
		slotPanel = findViewById(R.id.slotPanel);
		pagePanel = findViewById(R.id.pagePanel);
		colorPanel = findViewById(R.id.colorPanel);
		fontPanel = findViewById(R.id.fontPanel);
		iconPanel = findViewById(R.id.iconPanel);
		opacityPanel = findViewById(R.id.opacityPanel);
		defaultPanel = findViewById(R.id.defaultPanel);
		themePanel = findViewById(R.id.themePanel);
		clockColorLabel = findViewById(R.id.clockColorLabel);
		dotsColorLabel = findViewById(R.id.dotsColorLabel);
		iconColorLabel = findViewById(R.id.iconColorLabel);
		wearBgColorLabel = findViewById(R.id.wearBgColorLabel);
		counterColorLabel = findViewById(R.id.counterColorLabel);
		opacityText = (TextView) findViewById(R.id.opacityText);
		bgModeCheckbox = (CheckBox) findViewById(R.id.bgModeCheckbox);
		centerButton = findViewById(R.id.centerButton);

		// both themes as LockscreenAlternativeActivity inflates them, each with two sample notifications
		themeViews = new View[2];
		slotViews = new View[2][];
		int[] layouts = {R.layout.theme_flashy_default, R.layout.theme_flashy_wear};
		// Each theme's notification list gets two copies of part_flashy_notifications; only the
		// first copy shows its counter circle, with "+2".
		for (int t = 0; t < 2; t++) {
			// The layout is inflated against overlayView only for its layout params and is not
			// attached; it is added to overlayView after its list is filled.
			themeViews[t] = getLayoutInflater().inflate(layouts[t], (ViewGroup) overlayView, false);
			ViewGroup list = (ViewGroup) themeViews[t].findViewById(R.id.flashyNotifications);
			getLayoutInflater().inflate(R.layout.part_flashy_notifications, list);
			getLayoutInflater().inflate(R.layout.part_flashy_notifications, list);
			list.getChildAt(0).findViewById(R.id.nCircle).setVisibility(View.VISIBLE);
			((TextView) list.getChildAt(0).findViewById(R.id.nCounter)).setText("+2");
			((ViewGroup) overlayView).addView(themeViews[t]);
			// the parts that take taps: 0 clock, 1 dots (the wear card), 2 notification row, 3 counter
			View timeout = t == 0 ? (View) themeViews[t].findViewById(R.id.progressTimeout).getParent() : themeViews[t].findViewById(R.id.notificationsContentTextWear);
			slotViews[t] = new View[] {themeViews[t].findViewById(R.id.shortcutTime2), timeout, list, list.getChildAt(0).findViewById(R.id.nCircle)};
		}
		// The dots texts are always taken from the default theme, whatever themeId is; dotsText2
		// gets a fixed run of dots so that its colour shows.
		dotsText1 = (TextView) themeViews[0].findViewById(R.id.progressTimeoutBg);
		dotsText2 = (TextView) themeViews[0].findViewById(R.id.progressTimeout);
		dotsText2.setText(".....................");
		// All four views that take the wear colour come from the wear theme, and refreshWear
		// paints them together.
		wearBg1 = themeViews[1].findViewById(R.id.notificationsContentTextWear);
		wearBg2 = themeViews[1].findViewById(R.id.progressTimeoutBg);
		wearBg3 = themeViews[1].findViewById(R.id.progressTimeout);
		wearBg4 = themeViews[1].findViewById(R.id.progressBelow);

		// the windows at the saved place (CenterWindowClickListener)
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) windowView.getLayoutParams();
		params.leftMargin = prefs.getInt("attentive_visualeditor_windowx3", 0);
		params.topMargin = prefs.getInt("attentive_visualeditor_windowy3", 0);
		windowView.setLayoutParams(params);
		altWindowView.setLayoutParams(params);
	}

	public void setupLists() {
		String[] colors = getResources().getStringArray(R.array.flashy_themer_palette);
		List<CharSequence> swatches = AttentiveUtils.colorSwatches(colors, 3);
		((GridView) colorPanel).setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, swatches));
		((GridView) colorPanel).setOnItemClickListener(new FlashyColorPickerItemListener(this, colors));

		// the adapters draw their rows by position: one empty row a font, three for the icon styles
		List rows = AttentiveUtils.fontRows();
		((ListView) fontPanel).setAdapter(new FontListAdapter2(this, this, rows, R.layout.part_fontlist, new String[] {}, new int[] {}));
		((ListView) fontPanel).setOnItemClickListener(new FlashyFontStyleItemListener(this));
		((ListView) iconPanel).setAdapter(new IconStyleAdapter(this, this, rows.subList(0, 3), R.layout.part_iconlist, new String[] {}, new int[] {}));
		((ListView) iconPanel).setOnItemClickListener(new FlashyIconStyleItemListener(this));
	}

	public void setupListeners() {
		previewOverlay.setOnClickListener(new ShowUnlockerClickListener(this));
		// Both themes' parts get the same listener classes, so a tap on the clock in either theme
		// reaches a FlashySlot0ClickListener.
		for (View[] slots : slotViews) {
			slots[0].setOnClickListener(new FlashySlot0ClickListener(this));
			slots[1].setOnClickListener(new FlashySlot1ClickListener(this));
			slots[2].setOnClickListener(new FlashySlot2ClickListener(this));
			slots[3].setOnClickListener(new FlashySlot3ClickListener(this));
		}
		// colorsButton gets the same listener class as pageClock below.
		findViewById(R.id.colorsButton).setOnClickListener(new FlashyPage0ClickListener(this));
		findViewById(R.id.fontButton).setOnClickListener(new FlashyPanel0ClickListener(this));
		findViewById(R.id.iconsButton).setOnClickListener(new FlashyGroup0ClickListener(this));
		findViewById(R.id.backgroundButton).setOnClickListener(new FlashyTheme0ClickListener(this));
		findViewById(R.id.pageClock).setOnClickListener(new FlashyPage0ClickListener(this));
		findViewById(R.id.pageDots).setOnClickListener(new FlashyPage1ClickListener(this));
		findViewById(R.id.pageIcon).setOnClickListener(new FlashyPage2ClickListener(this));
		findViewById(R.id.pageWear).setOnClickListener(new FlashyPage3ClickListener(this));
		findViewById(R.id.pageCounter).setOnClickListener(new FlashyPage4ClickListener(this));
		findViewById(R.id.themesButton).setOnClickListener(new FlashyThemesClickListener(this));
		centerButton.setOnClickListener(new CenterWindowClickListener(this));
		findViewById(R.id.bgModeRow).setOnClickListener(new FlashyCheckboxToggleListener(this));
		// The checkbox shows checked when attentive_ppbg_mode is 1, and 1 is also the value used
		// when the key is missing.
		bgModeCheckbox.setChecked(prefs.getInt("attentive_ppbg_mode", 1) == 1);
		// the progress goes in before the listener, which saves every change
		SeekBar opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
		opacitySeekBar.setProgress(opacity);
		opacitySeekBar.setOnSeekBarChangeListener(new FlashyOpacitySeekBarListener(this));
	}

	public void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// A transparent ColorDrawable stands where the action bar icon would be, so no icon is
		// drawn.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(getResources().getString(R.string.flashy_themer_title));
	}

	/**
	 * After the tap on the preview (ShowUnlockerClickListener): the live preview, the windows and
	 * the tip show. FlashyDelayTimer marks the start done (clickState 1) once the fade-in has run,
	 * FlashyHideTimer takes the tip away and enables Center again, when the windows have their size.
	 */
	public void startOverlay() {
		previewEnabled = true;
		// The flag is set before refreshPreview so that it switches from the still picture to the
		// live overlay and the window.
		refreshPreview(previewEnabled);
		centerButton.setEnabled(false);
		headerView.setVisibility(View.VISIBLE);
		new FlashyDelayTimer(this, 500, 500).start();
		new FlashyHideTimer(this, 4000, 1000).start();
	}

	/**
	 * A tap (mode 0) on a part of the preview marks it and picks its colour (colorMode); a tap on
	 * the part already marked takes the mark off (-1), and FlashySlot*ClickListener then opens its
	 * colours. Mode 1 only redraws the mark: the marked part is drawn a little larger.
	 */
	public void selectSlot(int slot, int mode) {
		if (mode == 0) {
			// For example, with slot 2 marked, a tap on 2 gives -1 and a tap on 0 gives 0.
			selectedSlot = slot == selectedSlot ? -1 : slot;
			// colorMode follows the tapped slot even when the tap unmarks it. Slot 1 maps to 3
			// (the wear background) in the wear theme and to 1 (the dots) otherwise; slot 3 gives
			// 4, the counter.
			colorMode = new int[] {0, themeId == 1 ? 3 : 1, 2, 4}[slot];
		}
		// Both themes' parts are scaled, so the mark survives a theme switch; with -1 every part
		// goes back to scale 1.
		for (View[] slots : slotViews) {
			for (int i = 0; i < slots.length; i++) {
				slots[i].setScaleX(i == selectedSlot ? 1.15f : 1f);
				slots[i].setScaleY(i == selectedSlot ? 1.15f : 1f);
			}
		}
	}

	// the colours of colorMode, under the tapped part's name (panelState 2) or under the five colour pages
	public void activatePanel() {
		((TextView) slotPanel).setText(getResources().getStringArray(R.array.flashy_themer_parts)[colorMode]);
		// The child at index colorMode is fully opaque and the others drop to 0.4; for example,
		// colorMode 2 lights the third child.
		for (int i = 0; i < ((ViewGroup) pagePanel).getChildCount(); i++) {
			((ViewGroup) pagePanel).getChildAt(i).setAlpha(i == colorMode ? 1f : 0.4f);
		}
		// Only panelState 2 shows the part-name title; any other value shows the page strip, and
		// selectPage sets 1.
		openPanels(panelState == 2 ? slotPanel : pagePanel, colorPanel);
	}

	// pages 0 to 4: the colours of the clock, dots, icon, wear background and counter
	public void selectPage(int page) {
		colorMode = page;
		panelState = 1;
		activatePanel();
	}

	// panel 0: the clock's font
	public void selectPanel(int panel) {
		openPanels(fontPanel);
	}

	// group 0, the notification row: its icon style
	public void selectGroup(int group) {
		openPanels(iconPanel);
	}

	// theme 0, the background both themes share: its darkness and the blurred picture
	public void selectTheme(int theme) {
		openPanels(opacityPanel);
	}

	// editing runs under the contextual bar; its end (FlashyActionModeCallback) brings back the default panels
	void openPanels(View... panels) {
		// The action mode starts once; later calls only swap panels while it stays open.
		if (actionMode == null) {
			actionMode = startActionMode(new FlashyActionModeCallback(this));
		}
		// Every call hides the header, the default and theme panels and all six editor panels,
		// then shows only the ones passed in; with no argument everything stays hidden.
		headerView.clearAnimation();
		headerView.setVisibility(View.GONE);
		defaultPanel.setVisibility(View.GONE);
		themePanel.setVisibility(View.GONE);
		for (View panel : new View[] {slotPanel, pagePanel, colorPanel, fontPanel, iconPanel, opacityPanel}) {
			panel.setVisibility(View.GONE);
		}
		for (View panel : panels) {
			panel.setVisibility(View.VISIBLE);
		}
	}

	// as LockscreenAlternativeActivity.applyFont: the time, and the date in bold
	public void applyFontStyle(int font) {
		Typeface typeface = AttentiveUtils.loadFont(font, this);
		clockText1.setTypeface(typeface);
		// The date line takes the same typeface with the BOLD style.
		clockText2.setTypeface(typeface, Typeface.BOLD);
	}

	// as LockscreenAlternativeActivity.applyWpOpacity: level 0 to 9 darkens the background
	public void applyOpacity(int level) {
		// alpha[level] << 24 builds a black ARGB colour with that alpha, and DARKEN keeps the
		// darker of it and each pixel. For example, level 5 gives 0x99000000. A level outside 0 to
		// 9 throws ArrayIndexOutOfBoundsException.
		int[] alpha = {0x00, 0x22, 0x33, 0x55, 0x77, 0x99, 0xaa, 0xcc, 0xdd, 0xff};
		((ImageView) findViewById(R.id.previewBackground)).setColorFilter(alpha[level] << 24, PorterDuff.Mode.DARKEN);
	}

	// the theme's clock, icons and counter take the colours, as do the dots
	public void applyThemeColors() {
		// Only the current theme's views are fetched, so after themeId changes this method must
		// run again to colour the other theme's clock and counter.
		ViewGroup list = (ViewGroup) themeViews[themeId].findViewById(R.id.flashyNotifications);
		clockText1 = (TextView) themeViews[themeId].findViewById(R.id.shortcutTime2);
		clockText2 = (TextView) themeViews[themeId].findViewById(R.id.shortcutDate2);
		iconImage1 = (ImageView) list.getChildAt(0).findViewById(R.id.nIcon);
		iconImage2 = (ImageView) list.getChildAt(1).findViewById(R.id.nIcon);
		counterView = list.getChildAt(0).findViewById(R.id.nCircle);
		clockText1.setTextColor(Color.parseColor(clockColor));
		clockText2.setTextColor(Color.parseColor(clockColor));
		// dotsText1 and dotsText2 belong to the default theme, so the wear theme's dots are not
		// coloured here.
		dotsText1.setTextColor(Color.parseColor(dotsColor));
		dotsText2.setTextColor(Color.parseColor(dotsColor));
		Drawable circle = getResources().getDrawable(R.drawable.notification_circle);
		// SRC_IN keeps the circle's shape and fills it with the counter colour.
		circle.setColorFilter(Color.parseColor(counterColor), PorterDuff.Mode.SRC_IN);
		counterView.setBackgroundDrawable(circle);
	}

	// the sample icons in the icon style (IconStyleAdapter's rows); monochrome ones take the icon colour
	public void refreshNotificationPreview() {
		// iconStyle indexes a three-entry table of drawables; any value outside 0 to 2 throws.
		int icon = new int[] {R.drawable.ic_circle_preview, R.drawable.ic_launcher, R.drawable.ic_launcher_bw_dark}[iconStyle];
		iconImage1.setImageResource(icon);
		iconImage2.setImageResource(icon);
		// Filters are cleared first so that a change away from style 2 doesn't keep the old tint.
		iconImage1.clearColorFilter();
		iconImage2.clearColorFilter();
		// Among 0 to 2 only style 2 passes this test. The first icon swaps white for #eeeeee and
		// uses SRC_IN, while the second takes the colour unchanged with SRC_ATOP.
		if (iconStyle != 1 && iconStyle != 0) {
			iconImage1.setColorFilter(Color.parseColor(iconColor.equals("#FFFFFF") ? "#eeeeee" : iconColor), PorterDuff.Mode.SRC_IN);
			iconImage2.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
		}
	}

	// the time and date as the flashy screen writes them, in the clock's font
	public void refreshClock() {
		Date now = new Date();
		// The hour pattern follows the system 24-hour setting; the 12-hour form is hh:mm with no
		// AM/PM marker.
		clockText1.setText(new SimpleDateFormat(DateFormat.is24HourFormat(this) ? "HH:mm" : "hh:mm").format(now));
		// The date is formatted in the default locale and then upper-cased.
		clockText2.setText(new SimpleDateFormat("EEEE, d. MMMM yyyy").format(now).toUpperCase());
		// applyFontStyle writes to clockText1 and clockText2, so those views must already be bound
		// by applyThemeColors.
		applyFontStyle(fontStyle);
	}

	// the wear card and bars in the wear colour; the card counts the samples as the flashy screen does
	public void refreshWear() {
		for (View view : new View[] {wearBg1, wearBg2, wearBg3, wearBg4}) {
			// All four views get the same colour as a flat background.
			view.setBackgroundColor(Color.parseColor(wearBgColor));
		}
		((TextView) themeViews[1].findViewById(R.id.shortcutDescWear)).setText(Html.fromHtml(getResources().getString(R.string.flashy_theme_wear_notification_p1)
				+ " <b>4</b> " + getResources().getString(R.string.flashy_theme_wear_notification_p21)));
	}

	// the theme on the flashy background; before the start (enabled false) its picture under the start hint.
	// The windows share one LayoutParams (CenterWindowClickListener), so only one of them shows.
	public void refreshPreview(boolean enabled) {
		previewView.setImageResource(themeId == 1 ? R.drawable.img_fpreview1_bg : R.drawable.img_fpreview_bg);
		// Exactly one theme layout is visible, chosen by themeId.
		themeViews[0].setVisibility(themeId == 0 ? View.VISIBLE : View.GONE);
		themeViews[1].setVisibility(themeId == 1 ? View.VISIBLE : View.GONE);
		BitmapLoader.applyFlashyBackground(this, (ImageView) findViewById(R.id.previewBackground), 0);
		// The darkness level is applied again to the same background view after the background is
		// set.
		applyOpacity(opacity);
		// With enabled true, overlayView and windowView show and the still picture, its tap
		// overlay, altWindowView and the hint are hidden; with false it is the reverse.
		overlayView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		windowView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		for (View view : new View[] {previewView, previewOverlay, altWindowView, startHint}) {
			view.setVisibility(enabled ? View.GONE : View.VISIBLE);
		}
	}

	// the editor's swatches, the darkness and the theme's name
	public void refreshViews() {
		setColorSwatch(clockColorLabel, clockColor);
		setColorSwatch(dotsColorLabel, dotsColor);
		setColorSwatch(iconColorLabel, iconColor);
		setColorSwatch(wearBgColorLabel, wearBgColor);
		setColorSwatch(counterColorLabel, counterColor);
		// The level shows as a plain number, for example 5.
		opacityText.setText(String.valueOf(opacity));
		((TextView) findViewById(R.id.themeName)).setText(getResources().getStringArray(R.array.flashy_themer_theme_names)[themeId]);
	}

	public void setColorSwatch(View label, String color) {
		label.setBackgroundColor(Color.parseColor(color));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, so the selection is always consumed; only the home item closes
		// the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// This removes the receiver registered in onCreate; it runs before super.onDestroy.
		unregisterReceiver(themeReceiver);
		super.onDestroy();
	}
}
