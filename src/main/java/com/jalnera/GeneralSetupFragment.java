/*
 * Runs the general setup screen. onCreateView inflates the layout, loads preferences and finds six
 * item views, then gives each a click listener that opens an activity, a toast or one of three
 * multi-choice dialogs. Each dialog reads its checked states from int preferences in
 * attentivePrefsF and treats any non-zero value as checked. Its toggles go to a choice listener
 * that saves them at once, while the Save-button listeners do nothing. All three dialogs share the
 * same green custom title and hide the platform title divider after showing.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GeneralSetupFragment extends Fragment {

    View rootView;
    /**
     * Set by loadPrefs and read by every listener built in bindClickListeners to start activities,
     * write preferences and send broadcasts.
     */
    Context context;
    SharedPreferences prefs;
    RelativeLayout privateModeItem, componentsItem, logItem, betaItem, behaviorItem, appsItem;
    int wallpaperTravel;
    /**
     * Holds only the most recently shown dialog; each show method overwrites it.
     */
    AlertDialog dialog;
    /**
     * Set to true by AppsClickListener when a FlashSupport check passes. Nothing here resets it to
     * false, so once true it stays true for this fragment instance.
     */
    boolean accessFlag = false;

    public GeneralSetupFragment() {

    }

    /**
     * Turns a dialog check state into the 0 or 1 that the choice listeners store; isNonZero reads
     * it back.
     */
    public int toFlagInt(boolean checked) {

        if (checked == false) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Must run after rootView is inflated and before bindClickListeners, which sets listeners on
     * these fields.
     */
    public void bindViews() {

        appsItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralNotificationApps));
        componentsItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralComponents));
        logItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralLog));
        privateModeItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralPrivateMode));
        betaItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralBeta));
        behaviorItem = ((RelativeLayout) rootView.findViewById(R.id.itemGeneralBehaivor));
    }

    /**
     * Uses the same attentivePrefsF file as AppListAdapter. wallpaperTravel defaults to 1 when its
     * key is missing.
     */
    public void loadPrefs(Context context) {

        this.context = context;
        prefs = this.context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        wallpaperTravel = prefs.getInt("attentive_wallpaper_travel", 1);
    }

    /**
     * Any value other than 0 counts as checked; for example, a stored 2 or -1 shows a ticked box.
     */
    public boolean isNonZero(int value) {

        if (value == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void bindClickListeners() {

        appsItem.setOnClickListener(new AppsClickListener(this));
        privateModeItem.setOnClickListener(new PrivacyClickListener(this));
        componentsItem.setOnClickListener(new ComponentsDialogClickListener(this));
        logItem.setOnClickListener(new SecLogClickListener(this));
        betaItem.setOnClickListener(new BetaClickListener(this));
        behaviorItem.setOnClickListener(new BehaviorClickListener(this));

    }

    public void showPrivacyDialog() {

        final CharSequence[] privacyPrefs = {getResources().getString(R.string.setup_notifications_fragment_pmode_item1)};
        // A missing attentive_private_mode key reads as 0, so the box starts unchecked.
        final boolean[] privacyChecks = {isNonZero(prefs.getInt("attentive_private_mode", 0))};

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View customTitle = View.inflate(context, R.layout.part_title_dialog, null);
        LinearLayout background = (LinearLayout) customTitle.findViewById(R.id.titleBackground);
        TextView title = (TextView) customTitle.findViewById(R.id.titleText);
        background.setBackgroundColor(Color.parseColor("#3BA471")); //Green
        // Resolved by name at run time. The null check below skips the resize when the dialog has
        // no view with this id.
        int idDiv = getResources().getIdentifier("titleDivider", "id", "android");
        title.setText(getResources().getString(R.string.general_item_privacy));
        alertBuilder.setCustomTitle(customTitle);

        // Html.fromHtml renders the bold tag around the Save label.
        alertBuilder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), (new PrivacySaveListener(this)));

        alertBuilder.setMultiChoiceItems(privacyPrefs, privacyChecks, (new PrivacyChoiceListener(this)));

        dialog = alertBuilder.create();
        // The divider lookup comes after show(), because the dialog builds its views when it is
        // first shown.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        // Hide the system title divider
        View dialogDivider = dialog.findViewById(idDiv);
        // A zero width and height collapse the divider while leaving it in the layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        if (dialogDivider != null) {
            dialogDivider.setLayoutParams(lp);
        }
    }

    public void showComponentsDialog() {

        final CharSequence[] servicesPrefs = {getResources().getString(R.string.setup_lockscreen_fragment_components_item1), getResources().getString(R.string.setup_lockscreen_fragment_components_item2), getResources().getString(R.string.setup_lockscreen_fragment_components_item3)};

        final int servicesPrefsGet1, servicesPrefsGet2, servicesPrefsGet3;
        servicesPrefsGet1 = prefs.getInt("attentive_services_attentive", 1);
        servicesPrefsGet2 = prefs.getInt("attentive_services_flashynotifications", 1);
        // The defaults 1, 1 and 0 make the first two items start checked and the third unchecked
        // when their keys are missing.
        servicesPrefsGet3 = prefs.getInt("attentive_services_popupnotifications", 0);

        final boolean[] servicesPrefsCheck = {isNonZero(servicesPrefsGet1), isNonZero(servicesPrefsGet2), isNonZero(servicesPrefsGet3)};

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View customTitle = View.inflate(context, R.layout.part_title_dialog, null);
        LinearLayout background = (LinearLayout) customTitle.findViewById(R.id.titleBackground);
        TextView title = (TextView) customTitle.findViewById(R.id.titleText);
        background.setBackgroundColor(Color.parseColor("#3BA471")); //Green
        int idDiv = getResources().getIdentifier("titleDivider", "id", "android");
        title.setText(getResources().getString(R.string.general_item_components));

        alertBuilder.setCustomTitle(customTitle);
        alertBuilder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), (new ComponentsSaveListener(this)));

        // Positions 0 to 2 of servicesPrefs match the keys that ServicesChoiceListener writes in
        // the same order, so reordering one means changing the other too.
        alertBuilder.setMultiChoiceItems(servicesPrefs, servicesPrefsCheck, (new ServicesChoiceListener(this)));

        dialog = alertBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        // Hide the system title divider
        View dialogDivider = dialog.findViewById(idDiv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        if (dialogDivider != null) {
            dialogDivider.setLayoutParams(lp);
        }
    }

    public void showBehaviorDialog() {

        // Position 0 maps to attentive_notificationsync_mode and position 1 to
        // attentive_notification_empty in BehaviorChoiceListener, matching the reads below.
        final CharSequence[] behaviorPrefs = {getResources().getString(R.string.setup_notifications_fragment_behavior_item2), getResources().getString(R.string.setup_notifications_fragment_behavior_item3)};
        final int behaviorItemGet1, behaviorItemGet2;
        behaviorItemGet1 = prefs.getInt("attentive_notificationsync_mode", 0);
        behaviorItemGet2 = prefs.getInt("attentive_notification_empty", 0);
        final boolean[] behaviorItemChecks = {isNonZero(behaviorItemGet1), isNonZero(behaviorItemGet2)};

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);

        View customTitle = View.inflate(context, R.layout.part_title_dialog, null);
        LinearLayout background = (LinearLayout) customTitle.findViewById(R.id.titleBackground);
        TextView title = (TextView) customTitle.findViewById(R.id.titleText);
        background.setBackgroundColor(Color.parseColor("#3BA471")); //Green
        int idDiv = getResources().getIdentifier("titleDivider", "id", "android");
        title.setText(getResources().getString(R.string.general_item_behaivor));

        alertBuilder.setCustomTitle(customTitle);
        alertBuilder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), (new BehaviorSaveListener(this)));

        alertBuilder.setMultiChoiceItems(behaviorPrefs, behaviorItemChecks, (new BehaviorChoiceListener(this)));

        dialog = alertBuilder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        // Hide the system title divider
        View dialogDivider = dialog.findViewById(idDiv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        if (dialogDivider != null) {
            dialogDivider.setLayoutParams(lp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setup_general, container, false);
        // Preferences load before listeners are bound, so context and prefs are set before any
        // dialog can open.
        loadPrefs(container.getContext());
        bindViews();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {

        System.gc();
        // Reloads with the stored context so values changed on other screens are picked up when
        // the fragment returns.
        loadPrefs(context);
        super.onResume();
    }
}
