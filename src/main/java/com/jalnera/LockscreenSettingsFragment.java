/*
 * Builds the lock screen settings screen and opens one settings dialog per row, reading the
 * current values from a private SharedPreferences file. onCreateView inflates the layout, then
 * initFromContext loads the preferences and the hideIcons flag, bindViews finds the rows and
 * icons, and setClickListeners gives each row a listener built with this fragment. Each show
 * method reads its keys, fills an AlertDialog with the shared colored custom title, and stores it
 * in the dialog field. Saving, cancelling and item picks are handled by listener classes that also
 * receive this fragment. Through it they can reach the package-private fields: prefs, context,
 * dialog and the index fields.
 */
package com.jalnera;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Its state sits in package-private fields with no modifier. The listener classes are named
 * without an import, so they are in the same package and can read and write these fields directly.
 */
public class LockscreenSettingsFragment extends Fragment {

	/**
	 * Fragment must keep a public no-argument constructor so the system can re-create it. All
	 * setup happens in onCreateView, not here.
	 */
	public LockscreenSettingsFragment() {
	}

	/**
	 * Set only in onCreateView. bindViews looks up every row and icon inside it, so the layout
	 * must be inflated first.
	 */
	View rootView;
	/**
	 * Taken from the container in onCreateView and reused by onResume. It is also the context for
	 * every dialog, inflated title and EditText built here.
	 */
	Context context;
	/**
	 * Opened by initFromContext. Every show method reads its current values from here, so it must
	 * be set before any dialog opens.
	 */
	SharedPreferences prefs;
	Animation animation;
	/**
	 * Holds only the most recently built dialog. Each show method overwrites it, so code reaching
	 * it through this fragment sees whichever dialog opened last.
	 */
	AlertDialog dialog;

	/**
	 * One clickable row per setting. setClickListeners gives each of the sixteen rows exactly one
	 * listener.
	 */
	RelativeLayout backgroundsItem;
	RelativeLayout widgetsItem;
	RelativeLayout soundSchemeItem;
	RelativeLayout vibrationsItem;
	RelativeLayout possibilitiesItem;
	RelativeLayout displayModeItem;
	RelativeLayout travelModeItem;
	RelativeLayout textItem;
	RelativeLayout transitionsItem;
	RelativeLayout timeoutItem;
	RelativeLayout securityItem;
	RelativeLayout extSecItem;
	RelativeLayout emergencyCallItem;
	RelativeLayout themerItem;
	RelativeLayout chargingItem;
	RelativeLayout quickSettingsItem;
	
	/**
	 * The row icons. bindViews shows or hides them all together according to hideIcons.
	 */
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	ImageView icon6;
	ImageView icon7;
	ImageView icon8;
	ImageView icon9;
	ImageView icon10;

	/**
	 * Each index is loaded from preferences right before its dialog opens and passed as the
	 * preselected item. It stays a field so code that holds this fragment can read or change the
	 * current pick.
	 */
	int screenModeIndex;
	int timeoutIndex;
	int possibilitiesIndex;
	int secModeIndex;
	int soundSchemeIndex;
	int transitionIndex;

	View previewView;
	/**
	 * Stays false until initFromContext sets it. bindViews reads it, so the call order decides
	 * whether the icons show.
	 */
	boolean hideIcons = false;

	/**
	 * Maps true to 1 and false to 0. This is the reverse of intToFlag for the values 0 and 1 that
	 * the preference keys hold.
	 */
	public int boolToInt(final boolean value) {
		if (value)
			return 1;
		else
			return 0;
	}

	/**
	 * Needs rootView inflated and hideIcons already set. If the layout lacks any of these ids, the
	 * field becomes null and the first call on it throws.
	 */
	public void bindViews() {
		transitionsItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenTransitions);
		emergencyCallItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenEmergencyCall);
		textItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenText);
		soundSchemeItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenSoundscheme);
		travelModeItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenTravelmode);
		displayModeItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenDisplaymode);
		timeoutItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenTimeout);
		possibilitiesItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenPossibilities);
		vibrationsItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenVibrations);
		securityItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenSecurity);
		extSecItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenExtsec);
		backgroundsItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenBackgrounds);
		widgetsItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenWidgets);
		themerItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenThemer);
		chargingItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenCharging);
		quickSettingsItem = (RelativeLayout) rootView
				.findViewById(R.id.itemLockscreenQuicksettings);
		
		icon1 = (ImageView) rootView.findViewById(R.id.l1);
		icon2 = (ImageView) rootView.findViewById(R.id.l2);
		icon3 = (ImageView) rootView.findViewById(R.id.l3);
		icon4 = (ImageView) rootView.findViewById(R.id.l4);
		icon6 = (ImageView) rootView.findViewById(R.id.l6);
		icon7 = (ImageView) rootView.findViewById(R.id.l7);
		icon8 = (ImageView) rootView.findViewById(R.id.l8);
		icon9 = (ImageView) rootView.findViewById(R.id.l9);
		icon10 = (ImageView) rootView.findViewById(R.id.l10);

		// Both branches set an explicit visibility, so calling this again also restores icons that
		// an earlier call hid.
		if (hideIcons) {
			icon1.setVisibility(View.GONE);
			icon2.setVisibility(View.GONE);
			icon3.setVisibility(View.GONE);
			icon4.setVisibility(View.GONE);
			icon6.setVisibility(View.GONE);
			icon7.setVisibility(View.GONE);
			icon8.setVisibility(View.GONE);
			icon9.setVisibility(View.GONE);
			icon10.setVisibility(View.GONE);
		} else {

			icon1.setVisibility(View.VISIBLE);
			icon2.setVisibility(View.VISIBLE);
			icon3.setVisibility(View.VISIBLE);
			icon4.setVisibility(View.VISIBLE);
			icon6.setVisibility(View.VISIBLE);
			icon7.setVisibility(View.VISIBLE);
			icon8.setVisibility(View.VISIBLE);
			icon9.setVisibility(View.VISIBLE);
			icon10.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Sets the shared context, preferences and icon flag. onCreateView runs it before bindViews,
	 * and onResume runs it again with the stored context.
	 */
	public void initFromContext(final Context c) {
		context = c;
		// All keys this class reads live in this one file.
		prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		// Only bindViews reads this flag. Changing it later has no effect on the icons until the
		// views are bound again.
		hideIcons = FlashSupport.hasVipOrLockscreen();
	}

	/**
	 * Only 0 gives false. Any other stored value counts as checked, so 1, 2 and -1 all give true.
	 */
	public boolean intToFlag(final int i) {
		if (i == 0)
			return false;
		else
			return true;
	}

	/**
	 * bindViews must have run first, or these rows are null. Each listener gets this fragment,
	 * which lets it reach the fields and show methods here.
	 */
	public void setClickListeners() {

		backgroundsItem
				.setOnClickListener(new LockscreenBackgroundClickListener(this));
		widgetsItem
				.setOnClickListener(new LockscreenWidgetClickListener(this));
		transitionsItem
				.setOnClickListener(new TransitionClickListener(this));
		textItem.setOnClickListener(new LockscreenTextClickListener(this));
		travelModeItem
				.setOnClickListener(new TravelModeClickListener(this));
		displayModeItem
				.setOnClickListener(new ScreenModeClickListener(this));
		timeoutItem.setOnClickListener(new TimeoutClickListener(this));
		possibilitiesItem
				.setOnClickListener(new PossibilitiesClickListener(this));
		securityItem
				.setOnClickListener(new SecModeClickListener(this));
		extSecItem.setOnClickListener(new ExtSecClickListener(this));
		soundSchemeItem.setOnClickListener(new SoundSchemeClickListener(this));
		vibrationsItem.setOnClickListener(new VibrationsClickListener(this));
		emergencyCallItem
				.setOnClickListener(new EmergencyCallClickListener(this));
		themerItem.setOnClickListener(new LockscreenActivityClickListener(this));
		chargingItem.setOnClickListener(new ChargingClickListener(this));
		quickSettingsItem.setOnClickListener(new QuickSettingsClickListener(this));
	

	}

	public void showQuicksettingsDialog() {
		// A single checkbox. Its state comes from the stored int, and it defaults to checked (1)
		// when the key is missing.
		final CharSequence[] items_quicksettings = { "Quicksettings Menu" };
		final boolean values_quicksettings[] = { intToFlag(prefs.getInt(
				"attentive_quicksettings_menu", 1)) };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View quickSettingsTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout quickSettingsTitleBackground = (LinearLayout) quickSettingsTitleView
				.findViewById(R.id.titleBackground);
		TextView quickSettingsTitleHeader = (TextView) quickSettingsTitleView
				.findViewById(R.id.titleText);
		quickSettingsTitleBackground
				.setBackgroundColor(Color.parseColor("#B23363"));
		// getIdentifier returns 0 when the platform has no such id. The null check after show then
		// skips the resize.
		int quickSettingsTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		quickSettingsTitleHeader.setText("Quicksettings");
		builder.setCustomTitle(quickSettingsTitleView);
		// The save label is wrapped in bold HTML, and Html.fromHtml turns it into styled text for
		// the button.
		builder.setPositiveButton(
				Html.fromHtml("<b>"
						+ getResources().getString(R.string.save) + "</b>"),
				new LockscreenSaveListener(this));
		// Ticking the box goes to QuickSettingsChoiceListener, and the save button goes to
		// LockscreenSaveListener. This dialog has no cancel button.
		builder.setMultiChoiceItems(items_quicksettings,
				values_quicksettings,
				new QuickSettingsChoiceListener(this));

		// show() must come before findViewById, because the dialog's window views exist only once
		// it is shown. Searching earlier would always miss the divider.
		dialog = builder.create();
		dialog.show();
		// A tap outside dismisses the dialog without calling the save listener.
		dialog.setCanceledOnTouchOutside(true);
		// collapse the system title divider
		View titleDivider = dialog.findViewById(quickSettingsTitleDividerId);
		// Some platform builds have no view with this id. The check avoids calling methods on
		// null, and a zero-by-zero LayoutParams hides the divider when it is there.
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}


	public void showTransitionDialog() {
		// Seven labels, so valid indexes run from 0 to 6.
		final CharSequence[] items_animation = {
				getResources().getString(
						R.string.setup_customization_fragment_transition_item1),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item2),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item3),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item4),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item5),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item6),
				getResources().getString(
						R.string.setup_customization_fragment_transition_item7) };

		// With no stored value the default 6 preselects the seventh and last label. For example, a
		// stored 2 preselects the third.
		transitionIndex = prefs.getInt("attentive_unlock_transition", 6);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Uses the title layout variant that also holds a titleBtn image, unlike the plain title
		// used by most other dialogs here.
		View testTitleView = View.inflate(context,
				R.layout.part_title_dialog_btn, null);
		LinearLayout testTitleBackground = (LinearLayout) testTitleView
				.findViewById(R.id.titleBackground);
		TextView testTitleHeader = (TextView) testTitleView
				.findViewById(R.id.titleText);
		ImageView testBtn = (ImageView) testTitleView.findViewById(R.id.titleBtn);
		testBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_transitions_white));
		testTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int testTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		testTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_transitions));
		// The title button has its own listener, separate from the save, cancel and item-choice
		// listeners below.
		testBtn.setOnClickListener(new UnlockAnimationClickListener(this));

		builder.setCustomTitle(testTitleView);
		builder.setPositiveButton(
				Html.fromHtml("<b>"
						+ getResources().getString(R.string.save) + "</b>"),
				new UnlockTransitionSaveListener(this)).setNegativeButton(
				Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
				new UnlockTransitionCancelListener(this));

		// Picking an item goes to UnlockTransitionChoiceListener. Writing the value is left to the
		// save listener, which gets this fragment.
		builder.setSingleChoiceItems(items_animation, transitionIndex,
				new UnlockTransitionChoiceListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(testTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	/**
	 * Builds a one-line text field inside a padded vertical LinearLayout and uses it as the dialog
	 * body.
	 */
	public void showLockscreenTextDialog() {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		EditText lsText = new EditText(context);
		// The field gets a fixed id. The save listener receives the container ll rather than the
		// EditText itself.
		lsText.setId(931112);
		InputFilter[] FilterArray = new InputFilter[1];
		// LengthFilter caps the input at 26 characters. Typing past that is refused, and longer
		// pasted text is cut to the first 26.
		FilterArray[0] = new InputFilter.LengthFilter(26);
		lsText.setFilters(FilterArray);
		lsText.setMaxLines(1);

		// A missing key and a stored empty string both read as "", so both show the hint instead
		// of text.
		final String lsString = prefs.getString("attentive_lockscreen_text",
				"");
		lsText.setSingleLine(true);

		// Stored text fills the field for editing. Otherwise only a hint shows, which leaves the
		// field empty if saved unchanged.
		if (!lsString.equals("")) {
			lsText.setText(lsString);
		} else {
			lsText.setHint(getResources().getString(R.string.setup_notifications_fragment_lstext_dialog_hint));
		}
		
		ll.setPadding(30, 20, 30, 20);
		ll.addView(lsText);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View textTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout textTitleBackground = (LinearLayout) textTitleView
				.findViewById(R.id.titleBackground);
		TextView textTitleHeader = (TextView) textTitleView
				.findViewById(R.id.titleText);
		textTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int textTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		textTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_lockscreentext));

		// Save goes to LockscreenTextListener together with ll, so it can reach the entered text.
		// Cancel goes to its own listener.
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new LockscreenTextListener(this, ll))
				.setNegativeButton(Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
						new LockscreenTextCancelListener(this));
		
		builder.setView(ll);
		builder.setCustomTitle(textTitleView);
		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(textTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showTravelModeDialog() {

		final CharSequence[] items_travel = {
				getResources().getString(
						R.string.setup_customization_fragment_travelmode_item1),
				"Maps Plugin (Experimental)"
				};
		// Each box starts from its stored int through intToFlag. Wallpaper travel defaults to
		// checked, and the maps plugin service defaults to unchecked.
		final boolean values_travel[] = {
				intToFlag(prefs.getInt("attentive_wallpaper_travel", 1)),
				intToFlag(prefs.getInt("attentive_maps_plugin_service", 0)),
				intToFlag(prefs.getInt("attentive_interface_travel", 0))
				};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View travelModeTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout travelModeTitleBackground = (LinearLayout) travelModeTitleView
				.findViewById(R.id.titleBackground);
		TextView travelModeTitleHeader = (TextView) travelModeTitleView
				.findViewById(R.id.titleText);
		travelModeTitleBackground.setBackgroundColor(Color
				.parseColor("#B23363"));
		int travelModeTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		travelModeTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_travelmode));
		builder.setCustomTitle(travelModeTitleView);
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new TravelModeOptionsCloseListener(this));
		// Each checkbox toggle goes to TravelModeOptionsListener. The single save button goes to
		// TravelModeOptionsCloseListener.
		builder.setMultiChoiceItems(items_travel, values_travel,
				new TravelModeOptionsListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(travelModeTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showScreenModeDialog() {

		// Five labels, so valid indexes run from 0 to 4.
		final CharSequence[] items_screenMode = {
				getResources().getString(
						R.string.setup_lockscreen_fragment_screenmode_item1),
				getResources().getString(
						R.string.setup_lockscreen_fragment_screenmode_item2),
				getResources().getString(
						R.string.setup_lockscreen_fragment_screenmode_item3),
				getResources().getString(
						R.string.setup_lockscreen_fragment_screenmode_item4),
				getResources().getString(
						R.string.setup_lockscreen_fragment_screenmode_item5) };

		// The default 2 preselects the third of the five screen modes when nothing is stored.
		screenModeIndex = prefs.getInt("attentive_screenmode", 2);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View screenModeTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout screenModeTitleBackground = (LinearLayout) screenModeTitleView
				.findViewById(R.id.titleBackground);
		TextView screenModeTitleHeader = (TextView) screenModeTitleView
				.findViewById(R.id.titleText);
		screenModeTitleBackground
				.setBackgroundColor(Color.parseColor("#B23363"));
		int screenModeTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		screenModeTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_displaymode));
		builder.setCustomTitle(screenModeTitleView);
		// Save, cancel and item selection each get a separate listener, all built with this
		// fragment.
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new ScreenModeListener(this))
				.setNegativeButton(Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
						new ScreenModeCancelListener(this));
		builder.setSingleChoiceItems(items_screenMode, screenModeIndex,
				new ScreenModeSelectListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(screenModeTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	public void showTimeoutDialog() {

		// Each of the five labels is the shared itemext string, a space, and one of items 2 to 6.
		// Index 0 shows the item2 text, and index 4 the item6 text.
		final CharSequence[] items_timeout = {
				getResources()
						.getString(
								R.string.setup_notifications_fragment_timeout_itemext)
						+ " "
						+ getResources()
								.getString(
										R.string.setup_notifications_fragment_timeout_item2),
				getResources()
						.getString(
								R.string.setup_notifications_fragment_timeout_itemext)
						+ " "
						+ getResources()
								.getString(
										R.string.setup_notifications_fragment_timeout_item3),
				getResources()
						.getString(
								R.string.setup_notifications_fragment_timeout_itemext)
						+ " "
						+ getResources()
								.getString(
										R.string.setup_notifications_fragment_timeout_item4),
				getResources()
						.getString(
								R.string.setup_notifications_fragment_timeout_itemext)
						+ " "
						+ getResources()
								.getString(
										R.string.setup_notifications_fragment_timeout_item5),
				getResources()
						.getString(
								R.string.setup_notifications_fragment_timeout_itemext)
						+ " "
						+ getResources()
								.getString(
										R.string.setup_notifications_fragment_timeout_item6) };

		// The default 1 preselects the second label, which carries the item3 text, when no timeout
		// is stored.
		timeoutIndex = prefs.getInt("attentive_lockscreen_timeout", 1);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View timeoutTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout timeoutTitleBackground = (LinearLayout) timeoutTitleView
				.findViewById(R.id.titleBackground);
		TextView timeoutTitleHeader = (TextView) timeoutTitleView
				.findViewById(R.id.titleText);
		timeoutTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int timeoutTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		timeoutTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_timeout));

		builder.setCustomTitle(timeoutTitleView);
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new LockscreenTimeoutListener(this))
				.setNegativeButton(Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
						new LockscreenTimeoutCancelListener(this));

		builder.setSingleChoiceItems(items_timeout, timeoutIndex,
				new LockscreenTimeoutSelectListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(timeoutTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showPossibilitiesDialog() {

		// Three labels, so valid indexes run from 0 to 2.
		final CharSequence[] items_possibilities = {
				getResources()
						.getString(
								R.string.setup_lockscreen_fragment_lockpossibilities_item1),
				getResources()
						.getString(
								R.string.setup_lockscreen_fragment_lockpossibilities_item2),
				getResources()
						.getString(
								R.string.setup_lockscreen_fragment_lockpossibilities_item3) };

		// The default 0 preselects the first option when nothing is stored.
		possibilitiesIndex = prefs.getInt("attentive_lockscreen_possibilities",
				0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View possibilitiesTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout possibilitiesTitleBackground = (LinearLayout) possibilitiesTitleView
				.findViewById(R.id.titleBackground);
		TextView possibilitiesTitleHeader = (TextView) possibilitiesTitleView
				.findViewById(R.id.titleText);
		possibilitiesTitleBackground.setBackgroundColor(Color
				.parseColor("#B23363"));
		int possibilitiesTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		possibilitiesTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_possibilities));
		builder.setCustomTitle(possibilitiesTitleView);
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new LockscreenPossibilitiesListener(this))
				.setNegativeButton(Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
						new LockscreenPossibilitiesCancelListener(this));

		builder.setSingleChoiceItems(items_possibilities, possibilitiesIndex,
				new LockscreenPossibilitiesSelectListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(possibilitiesTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	/**
	 * Two-option single choice list. Its title uses the lockscreen_item_secmode string.
	 */
	public void showSecModeDialog() {

		final CharSequence[] items_secmode = {
				getResources().getString(
						R.string.setup_lockscreen_fragment_secmode_item1),
				getResources().getString(
						R.string.setup_lockscreen_fragment_secmode_item2) };

		// The default 0 preselects the first of the two modes.
		secModeIndex = prefs.getInt("attentive_secmode", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View secModeTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout secModeTitleBackground = (LinearLayout) secModeTitleView
				.findViewById(R.id.titleBackground);
		TextView secModeTitleHeader = (TextView) secModeTitleView
				.findViewById(R.id.titleText);
		secModeTitleBackground
				.setBackgroundColor(Color.parseColor("#B23363"));
		int secModeTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		secModeTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_secmode));
		builder.setCustomTitle(secModeTitleView);
		// The only button sits in the positive slot and shows the grey cancel label. It is handled
		// by LockscreenPinModeCancelListener.
		builder.setPositiveButton(
				Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
				new LockscreenPinModeCancelListener(this));

		// Each pick goes straight to LockscreenPinModeListener, since this dialog has no save
		// button.
		builder.setSingleChoiceItems(items_secmode, secModeIndex,
				new LockscreenPinModeListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(secModeTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showExtSecDialog() {
		// Three checkboxes, whose states come from the three keys read below in the same order.
		final CharSequence[] items_extsec = {
				getResources().getString(
						R.string.setup_lockscreen_fragment_extsec_item1),
				getResources().getString(
						R.string.setup_lockscreen_fragment_extsec_item2),
				getResources().getString(
						R.string.setup_lockscreen_fragment_extsec_item3) };
		// All three keys default to 1, so every box starts checked on a fresh install.
		final boolean values_extsec[] = {
				intToFlag(prefs.getInt("attentive_extsec_statusbar", 1)),
				intToFlag(prefs.getInt("attentive_extsec_widget", 1)),
				intToFlag(prefs.getInt("attentive_extsec_homebuttonsec", 1)) };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View extSecTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout extSecTitleBackground = (LinearLayout) extSecTitleView
				.findViewById(R.id.titleBackground);
		TextView extSecTitleHeader = (TextView) extSecTitleView
				.findViewById(R.id.titleText);
		extSecTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int extSecTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		extSecTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_extsec));
		builder.setCustomTitle(extSecTitleView);
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new ExtSecOptionsCloseListener(this));
		// Toggles go to ExtSecOptionsListener, and the save button goes to
		// ExtSecOptionsCloseListener.
		builder.setMultiChoiceItems(items_extsec, values_extsec,
				new ExtSecOptionsListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(extSecTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	public void showSoundSchemeDialog() {

		// Fifteen labels: thirteen from string resources plus two fixed English labels at the end.
		// Valid indexes run from 0 to 14.
		final CharSequence[] items_scheme = {
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item1),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item2),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item3),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item4),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item5),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item6),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item7),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item8),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item9),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item10),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item11),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item12),
				getResources().getString(
						R.string.setup_customization_fragment_soundscheme_item13),
				"Computer",
				"Nom" };

		// The default 0 preselects the first scheme. For example, a stored 13 preselects
		// "Computer" and 14 preselects "Nom".
		soundSchemeIndex = prefs.getInt("attentive_soundscheme", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Uses the title variant with a titleBtn, set below to a sound scheme icon.
		View testTitleView = View.inflate(context,
				R.layout.part_title_dialog_btn, null);
		LinearLayout testTitleBackground = (LinearLayout) testTitleView
				.findViewById(R.id.titleBackground);
		TextView testTitleHeader = (TextView) testTitleView
				.findViewById(R.id.titleText);
		ImageView testBtn = (ImageView) testTitleView.findViewById(R.id.titleBtn);
		testBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_soundscheme_white));
		testTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int testTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		testTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_soundscheme));
		// The title button of this dialog goes to SoundSchemePreviewClickListener, not to the save
		// or cancel handlers.
		testBtn.setOnClickListener(new SoundSchemePreviewClickListener(this));

		builder.setCustomTitle(testTitleView);
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new SoundSchemeSaveListener(this)).setNegativeButton(
				Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
				new SoundSchemeCancelListener(this));

		// Picks go to SoundSchemeSelectListener. Save and cancel each have their own listener.
		builder.setSingleChoiceItems(items_scheme, soundSchemeIndex,
				new SoundSchemeSelectListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(testTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	/**
	 * Same layout as the lock screen text dialog, but the field is set up for a phone-style
	 * number.
	 */
	public void showEmergencyCallDialog() {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);

		EditText numberText = new EditText(context);
		// setRawInputType only picks a numeric keyboard with a decimal key. It installs no key
		// listener, so the length filter is the only limit enforced on the text.
		numberText.setRawInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Uses the same fixed id as the lock screen text field. The save listener receives ll to
		// reach this field.
		numberText.setId(931112);
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(26);
		numberText.setFilters(FilterArray);
		numberText.setMaxLines(1);

		// The key is emergencyNumber, with no attentive_ prefix. A missing or empty value shows
		// the hint instead.
		final String emergencyNumber = prefs.getString("emergencyNumber", "");
		numberText.setSingleLine(true);
		if (!emergencyNumber.equals("")) {
			numberText.setText(emergencyNumber);
		} else {
			numberText.setHint(getResources().getString(
					R.string.lockscreen_item_emergencyhint));
		}

		ll.setPadding(30, 20, 30, 20);
		ll.addView(numberText);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View textTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout textTitleBackground = (LinearLayout) textTitleView
				.findViewById(R.id.titleBackground);
		TextView textTitleHeader = (TextView) textTitleView
				.findViewById(R.id.titleText);
		textTitleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int textTitleDividerId = getResources().getIdentifier("titleDivider",
				"id", "android");
		textTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_emergency));

		// Save goes to EmergencyNumberListener with the container, and cancel goes to
		// EmergencyNumberCancelListener.
		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new EmergencyNumberListener(this, ll))
				.setNegativeButton(Html.fromHtml("<font color='#555555'>"
						+ getResources().getString(R.string.cancel) + "</font>"),
						new EmergencyNumberCancelListener(this));
		builder.setView(ll);
		builder.setCustomTitle(textTitleView);
		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(textTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showChargingDialog() {
		// Two checkboxes: the charging animation and the charging progress.
		final CharSequence[] items_charging = {
				getResources().getString(
						R.string.lockscreen_item_charging_animation),
				getResources().getString(
						R.string.lockscreen_item_charging_progress) };

		// Both keys default to 1, so both boxes start checked when nothing is stored.
		final boolean values_charging[] = {
				intToFlag(prefs.getInt("attentive_charging_animation", 1)),
				intToFlag(prefs.getInt("attentive_charging_progress", 1)) };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View chargingTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout chargingTitleBackground = (LinearLayout) chargingTitleView
				.findViewById(R.id.titleBackground);
		TextView chargingTitleHeader = (TextView) chargingTitleView
				.findViewById(R.id.titleText);
		chargingTitleBackground
				.setBackgroundColor(Color.parseColor("#B23363"));
		int chargingTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		chargingTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_charging));
		builder.setCustomTitle(chargingTitleView);

		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new ChargingOptionsCloseListener(this));

		// Toggles go to ChargingOptionsListener, and the save button goes to
		// ChargingOptionsCloseListener.
		builder.setMultiChoiceItems(items_charging, values_charging,
				new ChargingOptionsListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(chargingTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}

	}

	public void showVibrationsDialog() {

		final CharSequence[] items_vibrations = {
				getResources().getString(
						R.string.setup_customization_fragment_vibrations_item1),
				getResources()
						.getString(
								R.string.setup_customization_fragment_vibrations_item2) };
		// Hover vibration defaults to checked (1), and unlock vibration defaults to unchecked (0).
		final boolean values_vibrations[] = {
				intToFlag(prefs.getInt("attentive_hover_vibration", 1)),
				intToFlag(prefs.getInt("attentive_unlock_vibration", 0)) };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View vibrationTitleView = View.inflate(context,
				R.layout.part_title_dialog, null);
		LinearLayout vibrationTitleBackground = (LinearLayout) vibrationTitleView
				.findViewById(R.id.titleBackground);
		TextView vibrationTitleHeader = (TextView) vibrationTitleView
				.findViewById(R.id.titleText);
		vibrationTitleBackground
				.setBackgroundColor(Color.parseColor("#B23363"));
		int vibrationTitleDividerId = getResources().getIdentifier(
				"titleDivider", "id", "android");
		vibrationTitleHeader.setText(getResources().getString(
				R.string.lockscreen_item_vibrations));
		builder.setCustomTitle(vibrationTitleView);

		builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"),
						new VibrationOptionsCloseListener(this));
		// Toggles go to VibrationOptionsListener, and the save button goes to
		// VibrationOptionsCloseListener.
		builder.setMultiChoiceItems(items_vibrations, values_vibrations,
				new VibrationOptionsListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View titleDivider = dialog.findViewById(vibrationTitleDividerId);
		if (titleDivider != null) {
			titleDivider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false, so the fragment system adds the returned view to the container
		// itself.
		rootView = inflater.inflate(R.layout.fragment_setup_lockscreen_new,
				container, false);
		// Uses the container's context and runs before bindViews, so hideIcons is set when the
		// icons are shown or hidden.
		initFromContext(container.getContext());
		bindViews();
		// Has to follow bindViews, because it sets listeners on the rows that bindViews has just
		// assigned.
		setClickListeners();

		return rootView;
	}


	
	@Override
	public void onResume() {
		System.gc();
    	// Reloads prefs and hideIcons using the context saved in onCreateView. It does not bind
    	// views again, so the icons keep the visibility bindViews gave them.
    	initFromContext(context);
		super.onResume();
	}
	
	

}
