/*
 * Edits how the lockscreen's unlocker and notifications look, and previews the result. onCreate
 * reads the saved values from attentivePrefsF into fields, finds the views, fills the spinner,
 * colour grid, font list and icon list, and gives each button a listener that holds the activity.
 * It also registers a receiver for "themeChangeLockscreen", which onDestroy removes. The show
 * methods open panels through openPanels, which first starts one contextual action mode and hides
 * the main panel. settingsTarget and colorTarget record which part the opacity bar and colour grid
 * edit, and showPreview, applyTheme and the update methods redraw the preview from the fields.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Lockscreen look editor: colours, fonts, opacity and icon of the unlocker and the lockscreen
 * notifications, the lockscreen theme and the place of the editor window. The picks show in the
 * preview at once and are saved by the listeners (fonts and icons only with "access").
 */
public class SetupLockscreenLockscreenActivity extends Activity {
	boolean hasAccess;
	/**
	 * cancelState and clickState are written by the timers started in startOverlay.
	 */
	int cancelState = 0;
	int clickState = 0;
	/**
	 * Set to -1 when the editor window sits at its saved place, otherwise to 0 to 2 as setPosition
	 * reads it.
	 */
	int selectedPosition = -1;
	int colorTarget = 0;
	/**
	 * Set to 0 while the unlocker's values are on screen and 1 for the notification's; the two
	 * show methods set it.
	 */
	int settingsTarget = 0;
	int spinnerMode = 0;
	int currentPage = 0;
	int themeId;
	int unlockerFont;
	int notificationFont;
	int unlockerOpacity;
	int notificationOpacity;
	ActionMode actionMode;
	String unlockerBgColor;
	String unlockerTextColor;
	String unlockerIconColor;
	String notificationBgColor;
	String notificationTextColor;
	/**
	 * iconFileNames is the same list object as iconFiles, so both always hold the same names in
	 * the same order.
	 */
	List iconFiles;
	List iconFileNames;
	View overlayView;
	View colorPickerPanel;
	View fontPickerPanel;
	View opacityPanel;
	View iconPickerPanel;
	View positionPanel;
	View themePanel;
	View settingsPanel;
	View mainPanel;
	View toolbarPanel;
	View previewPanel;
	View startHint;
	View unlockerOnlyView;
	View lowOpacityHint;
	View unlockerBackground;
	View editorWindow;
	View editorWindowPreview;
	View bgColorPreview;
	View textColorPreview;
	View iconColorPreview;
	View actionButton;
	TextView unlockerText;
	TextView notificationTitle;
	TextView notificationText;
	TextView opacityLabel;
	ImageView customIcon;
	ImageView dotIconLeft;
	ImageView dotIconRight;
	ImageView iconPreview;
	View notificationCard;
	TextView themeName;
	SeekBar opacitySeekBar;
	Spinner themeSpinner;
	View[] positionButtons;
	SharedPreferences prefs;
	ThemeChangeReceiver themeReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_lockscreen_themer);
		hasAccess = getIntent().getBooleanExtra("access", false);
		// Prefs load before anything else reads the fields; the receiver is registered before the
		// first drawing.
		loadPrefs();
		findViews();
		setupLists();
		setupListeners();
		setupActionBar();
		themeReceiver = new ThemeChangeReceiver(this);
		registerReceiver(themeReceiver, new IntentFilter("themeChangeLockscreen"));
		showPreview();
		showUnlockerSettings();
		// Mode 1 leaves selectedPosition at -1, so the window takes the saved margins and the
		// height computation is skipped.
		setPosition(-1, 1);
	}

	// the same keys and defaults as the lockscreen: LockscreenActivityNew reads the unlocker's and the
	// theme, NotificationAdapter the attentive_lockscreen_notification_* ones
	public void loadPrefs() {
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		unlockerBgColor = prefs.getString("attentive_lockscreen_unlocker_bgcolor", "#FFFFFF");
		unlockerTextColor = prefs.getString("attentive_lockscreen_unlocker_textColor", "#FFFFFF");
		unlockerIconColor = prefs.getString("attentive_lockscreen_unlocker_iconcolor", "#FFFFFF");
		unlockerOpacity = prefs.getInt("attentive_lockscreen_unlocker_opacity", 3);
		unlockerFont = prefs.getInt("attentive_lockscreen_unlocker_textFont", 0);
		notificationBgColor = prefs.getString("attentive_lockscreen_notification_bgcolor", "#000000");
		notificationTextColor = prefs.getString("attentive_lockscreen_notification_textcolor", "#FFFFFF");
		notificationOpacity = prefs.getInt("attentive_lockscreen_notification_opacity", 8);
		notificationFont = prefs.getInt("attentive_lockscreen_notification_textFont", 0);
		themeId = prefs.getInt("attentive_lockscreen_theme", 0);
	}

	public void findViews() {
		mainPanel = findViewById(R.id.mainPanel);
		toolbarPanel = findViewById(R.id.toolbarPanel);
		themeSpinner = (Spinner) findViewById(R.id.themeSpinner);
		actionButton = findViewById(R.id.actionButton);
		bgColorPreview = findViewById(R.id.bgColorPreview);
		textColorPreview = findViewById(R.id.textColorPreview);
		iconColorPreview = findViewById(R.id.iconColorPreview);
		unlockerOnlyView = findViewById(R.id.unlockerOnlyView);
		previewPanel = findViewById(R.id.previewPanel);
		notificationCard = findViewById(R.id.notificationCard);
		notificationTitle = (TextView) findViewById(R.id.notificationTitle);
		notificationText = (TextView) findViewById(R.id.notificationText);
		lowOpacityHint = findViewById(R.id.lowOpacityHint);
		unlockerBackground = findViewById(R.id.unlockerBackground);
		dotIconLeft = (ImageView) findViewById(R.id.dotIconLeft);
		dotIconRight = (ImageView) findViewById(R.id.dotIconRight);
		customIcon = (ImageView) findViewById(R.id.customIcon);
		unlockerText = (TextView) findViewById(R.id.unlockerText);
		startHint = findViewById(R.id.startHint);
		overlayView = findViewById(R.id.overlayView);
		editorWindow = findViewById(R.id.editorWindow);
		editorWindowPreview = findViewById(R.id.editorWindowPreview);
		settingsPanel = findViewById(R.id.settingsPanel);
		colorPickerPanel = findViewById(R.id.colorPickerPanel);
		fontPickerPanel = findViewById(R.id.fontPickerPanel);
		opacityPanel = findViewById(R.id.opacityPanel);
		opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
		opacityLabel = (TextView) findViewById(R.id.opacityLabel);
		iconPickerPanel = findViewById(R.id.iconPickerPanel);
		iconPreview = (ImageView) findViewById(R.id.iconPreview);
		themePanel = findViewById(R.id.themePanel);
		themeName = (TextView) findViewById(R.id.themeName);
		positionPanel = findViewById(R.id.positionPanel);
		// The indices 0, 1 and 2 match setPosition's top, middle and bottom.
		positionButtons = new View[] {findViewById(R.id.positionTop), findViewById(R.id.positionMiddle), findViewById(R.id.positionBottom)};
	}

	public void setupLists() {
		// The spinner entries come from themer_targets, the same array that supplies the settings
		// titles, so spinner position 0 or 1 matches settingsTarget.
		ArrayAdapter<CharSequence> targets = ArrayAdapter.createFromResource(this, R.array.themer_targets, android.R.layout.simple_spinner_item);
		targets.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		themeSpinner.setAdapter(targets);

		String[] colors = getResources().getStringArray(R.array.themer_colors);
		List<CharSequence> swatches = AttentiveUtils.colorSwatches(colors, 8);
		GridView colorGrid = (GridView) colorPickerPanel;
		colorGrid.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, swatches));
		colorGrid.setOnItemClickListener(new ColorPickListener(this, colors));

		List fonts = AttentiveUtils.fontRows();
		ListView fontList = (ListView) fontPickerPanel;
		fontList.setAdapter(new FontListAdapter3(this, this, fonts, R.layout.part_fontlist, new String[] {}, new int[] {}));
		fontList.setOnItemClickListener(new FontPickListener(this));

		// the built-in dots, then the .png files of the UnlockerIcons folder
		iconFiles = new ArrayList();
		iconFiles.add("dots.png");
		// File.list returns null when the folder is missing or unreadable, and only the dots entry
		// then remains.
		String[] names = new File(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/").list();
		if (names != null) {
			// Names are sorted so that the order is stable. dots.png stays first, and a file of
			// that name in the folder is skipped so it isn't listed twice.
			Arrays.sort(names);
			for (String name : names) {
				if (name.endsWith(".png") && !name.equals("dots.png")) {
					iconFiles.add(name);
				}
			}
		}
		iconFileNames = iconFiles;
		// One empty map per file makes the adapter's count equal iconFiles.size().
		List icons = new ArrayList();
		for (int i = 0; i < iconFiles.size(); i++) {
			icons.add(new HashMap());
		}
		ListView iconList = (ListView) findViewById(R.id.iconList);
		iconList.setAdapter(new IconListAdapter(this, this, icons, R.layout.part_iconlist, new String[] {}, new int[] {}));
		iconList.setOnItemClickListener(new IconPickListener(this));
	}

	public void setupListeners() {
		themeSpinner.setOnItemSelectedListener(new ThemeSpinnerListener(this));
		actionButton.setOnClickListener(new ShowUnlockerTwoClickListener(this));
		findViewById(R.id.bgColorButton).setOnClickListener(new BgColorClickListener(this));
		findViewById(R.id.textColorButton).setOnClickListener(new TextColorClickListener(this));
		unlockerOnlyView.setOnClickListener(new IconColorClickListener(this));
		findViewById(R.id.fontButton).setOnClickListener(new ShowFontListClickListener(this));
		findViewById(R.id.styleButton).setOnClickListener(new ShowPanelByThemeClickListener(this));
		findViewById(R.id.layoutButton).setOnClickListener(new ShowPageClickListener(this));
		findViewById(R.id.unlockerView).setOnClickListener(new ShowPanelZeroClickListener(this));
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
		findViewById(R.id.themeListButton).setOnClickListener(new OpenThemesClickListener(this));
		// Each position button has its own listener class, one for each index of positionButtons.
		positionButtons[0].setOnClickListener(new PositionClickListener(this));
		positionButtons[1].setOnClickListener(new PositionOneClickListener(this));
		positionButtons[2].setOnClickListener(new PositionTwoClickListener(this));
		findViewById(R.id.positionCenter).setOnClickListener(new CenterOverlayOnClick(this));
	}

	public void setupActionBar() {
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle(getResources().getString(R.string.themer_title));
	}

	// the saved look in the preview
	public void showPreview() {
		unlockerText.setTextColor(Color.parseColor(unlockerTextColor));
		// The unlocker text uses the unlocker font; the notification title and text use the
		// notification font, with the title in bold.
		unlockerText.setTypeface(AttentiveUtils.loadFont(unlockerFont, this));
		notificationTitle.setTextColor(Color.parseColor(notificationTextColor));
		notificationText.setTextColor(Color.parseColor(notificationTextColor));
		notificationTitle.setTypeface(AttentiveUtils.loadFont(notificationFont, this), Typeface.BOLD);
		notificationText.setTypeface(AttentiveUtils.loadFont(notificationFont, this));
		String icon = prefs.getString("attentive_lockscreen_unlocker_iconstylepath", "dots.png");
		File iconFile = new File(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/", icon);
		// A custom icon is used only when the saved name is not dots.png and names a regular file
		// in the folder; otherwise the dot images keep their layout visibility and only their tint
		// changes.
		if (!icon.equals("dots.png") && iconFile.isFile()) {
			dotIconLeft.setVisibility(View.GONE);
			dotIconRight.setVisibility(View.GONE);
			customIcon.setVisibility(View.VISIBLE);
			// decodeFile returns null for a file it cannot decode, which leaves both image views
			// empty.
			Bitmap bitmap = BitmapFactory.decodeFile(iconFile.getPath());
			customIcon.setImageBitmap(bitmap);
			iconPreview.setImageBitmap(bitmap);
		}
		// One MULTIPLY filter tints the dots and the custom icon alike. White, the default, leaves
		// them unchanged, and darker colours darken them channel by channel.
		PorterDuffColorFilter iconFilter = new PorterDuffColorFilter(Color.parseColor(unlockerIconColor), PorterDuff.Mode.MULTIPLY);
		dotIconLeft.setColorFilter(iconFilter);
		dotIconRight.setColorFilter(iconFilter);
		customIcon.setColorFilter(iconFilter);
		updateNotificationBackground();
		applyTheme();
	}

	// theme 0 lists the notifications in the middle of the lockscreen, theme 1 (reverse) on top
	public void applyTheme() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) notificationCard.getLayoutParams();
		// addRule with 0 clears a rule, so exactly one of CENTER_VERTICAL and ALIGN_PARENT_TOP is
		// set; any themeId other than 1 counts as theme 0.
		params.addRule(RelativeLayout.CENTER_VERTICAL, themeId == 1 ? 0 : RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, themeId == 1 ? RelativeLayout.TRUE : 0);
		notificationCard.setLayoutParams(params);
		// The hint shows only in theme 0 with a notification opacity of 5 or less; INVISIBLE keeps
		// its space in the layout.
		lowOpacityHint.setVisibility(themeId == 0 && notificationOpacity <= 5 ? View.VISIBLE : View.INVISIBLE);
		// Any themeId other than 1 shows the first name.
		themeName.setText(getResources().getStringArray(R.array.themer_themes)[themeId == 1 ? 1 : 0]);
		updateUnlockerBackground();
	}

	// theme 1 draws the unlocker at opacity/10, theme 0 at 0.3 of that
	public void updateUnlockerBackground() {
		unlockerBackground.setBackgroundColor(Color.parseColor(unlockerBgColor));
		// For example, opacity 3 gives alpha 0.3 in theme 1 and 0.09 in theme 0.
		unlockerBackground.setAlpha(themeId == 1 ? unlockerOpacity / 10f : unlockerOpacity / 10f * 0.3F);
	}

	public void updateNotificationBackground() {
		int color = Color.parseColor(notificationBgColor);
		// For example, opacity 8 gives an alpha of 8 * 255 / 10 = 204 in integer math; any alpha
		// in the stored colour is dropped.
		notificationCard.setBackgroundColor(Color.argb(notificationOpacity * 255 / 10, Color.red(color), Color.green(color), Color.blue(color)));
	}

	public void applyColor(View view, String color) {
		view.setBackgroundColor(Color.parseColor(color));
	}

	public void showUnlockerSettings() {
		settingsTarget = 0;
		((TextView) settingsPanel).setText(getResources().getStringArray(R.array.themer_targets)[0]);
		applyColor(bgColorPreview, unlockerBgColor);
		applyColor(textColorPreview, unlockerTextColor);
		applyColor(iconColorPreview, unlockerIconColor);
		// The seek bar listener is already attached, and SeekBar reports a changed progress to it
		// even when the code sets the value.
		opacitySeekBar.setProgress(unlockerOpacity);
		opacityLabel.setText(unlockerOpacity + "");
	}

	public void showNotificationSettings() {
		settingsTarget = 1;
		((TextView) settingsPanel).setText(getResources().getStringArray(R.array.themer_targets)[1]);
		applyColor(bgColorPreview, notificationBgColor);
		applyColor(textColorPreview, notificationTextColor);
		// The icon-colour swatch keeps the unlocker's colour, since the notification has no icon
		// colour.
		opacitySeekBar.setProgress(notificationOpacity);
		opacityLabel.setText(notificationOpacity + "");
	}

	// editing runs under the contextual bar; its end (ContextActionCallback) brings back the bar on top
	void startEditing() {
		// The action mode starts once, but mainPanel is hidden on every call.
		if (actionMode == null) {
			actionMode = startActionMode(new ContextActionCallback(this));
		}
		mainPanel.setVisibility(View.GONE);
	}

	// the editor window shows the given panels
	void openPanels(View... panels) {
		startEditing();
		startHint.setVisibility(View.GONE);
		// All six panels are hidden and the settings title is shown, then only the panels passed
		// in are made visible.
		View[] all = {colorPickerPanel, fontPickerPanel, opacityPanel, iconPickerPanel, positionPanel, themePanel};
		for (View panel : all) {
			panel.setVisibility(View.GONE);
		}
		settingsPanel.setVisibility(View.VISIBLE);
		for (View panel : panels) {
			panel.setVisibility(View.VISIBLE);
		}
	}

	// colour targets: 0 unlocker background, 1 unlocker text, 2 unlocker icon, 3 notification background, 4 notification text
	public void showColorPicker(int target) {
		colorTarget = target;
		openPanels(colorPickerPanel);
	}

	// detail 0 is the font list, 1 the opacity and 2 the icon list
	public void showDetailPanel(int detail) {
		// A detail outside 0 to 2 throws at the array index.
		openPanels(new View[] {fontPickerPanel, opacityPanel, iconPickerPanel}[detail]);
	}

	// panel 0 edits the unlocker (opacity and icon), 1 the notification (opacity)
	public void showPanel(int target) {
		// The spinner follows the target, so its position agrees with settingsTarget after the
		// call.
		themeSpinner.setSelection(target);
		if (target == 0) {
			showUnlockerSettings();
			openPanels(opacityPanel, iconPickerPanel);
		} else {
			showNotificationSettings();
			openPanels(opacityPanel);
		}
	}

	// page 0, the only one: the theme and the place of the editor window
	public void showPage(int page) {
		currentPage = page;
		openPanels(themePanel, positionPanel);
	}

	/**
	 * Places the editor window at the top (0), in the middle (1) or at the bottom (2) of the screen,
	 * or (-1) at its saved place. A tap (mode 0) takes the place while the editing runs; before it
	 * runs the place stays -1 and the tapping listener starts it. Mode 1 (the editing has ended)
	 * keeps the place.
	 */
	public void setPosition(int pos, int mode) {
		if (mode == 0) {
			// A tap made before editing runs, with actionMode null, resets the place to -1, the
			// saved place.
			selectedPosition = actionMode == null ? -1 : pos;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editorWindow.getLayoutParams();
		params.leftMargin = prefs.getInt("attentive_visualeditor_windowx3", 0);
		params.topMargin = prefs.getInt("attentive_visualeditor_windowy3", 0);
		if (selectedPosition != -1) {
			// The free height is split in halves. With a parent of 1000 and a window of 400, pos 0
			// gives 0, 1 gives 300 and 2 gives 600, while the saved x margin stays.
			params.topMargin = (((View) editorWindow.getParent()).getHeight() - editorWindow.getHeight()) * selectedPosition / 2;
		}
		editorWindow.setLayoutParams(params);
		// The same params object goes to both windows, so the preview window moves with the editor
		// window.
		editorWindowPreview.setLayoutParams(params);
		for (int i = 0; i < positionButtons.length; i++) {
			// The chosen button is opaque and the others drop to 0.6; with -1 all of them are
			// dimmed.
			positionButtons[i].setAlpha(i == selectedPosition ? 1f : 0.6f);
		}
	}

	/**
	 * Starts the editing with no panel open, so that the lockscreen shows without the editor:
	 * ResetStateTimer sets clickState 1, ReenableButtonTimer then lifts the shade, sets clickState 0
	 * and enables Preview again. The end of the editing brings the editor back.
	 */
	public void startOverlay() {
		// Unlike openPanels, this call neither hides startHint nor changes which panels are shown.
		startEditing();
		actionButton.setEnabled(false);
		new ResetStateTimer(this, 500, 500).start();
		new ReenableButtonTimer(this, 1500, 500).start();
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
		// This removes the receiver registered in onCreate before the activity is torn down.
		unregisterReceiver(themeReceiver);
		super.onDestroy();
	}
}
