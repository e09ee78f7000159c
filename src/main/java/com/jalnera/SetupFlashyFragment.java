/*
 * Settings screen that inflates a layout of clickable rows, reads its starting values from the
 * private preferences file "attentivePrefsF", and opens dialogs for reminder, dimmer, display
 * timeout, flash and pocket mode. Each list dialog seeds a package-private choice field from prefs
 * and passes the fragment to a choice listener and to save and cancel listeners. The save
 * listeners persist the field, and the cancel listeners leave it unsaved. The fragment also owns a
 * Camera for test flashes, a SurfaceView holder used as its preview, and a Handler that schedules
 * the pocket-mode image flip. onCreateView must call attachContext, then initViews, then
 * bindClickListeners, because each step needs what the previous one set.
 */
package com.jalnera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

 /**
  * Also acts as the preview surface's callback, so surface events update previewHolder and the
  * camera preview.
  */
 public class SetupFlashyFragment extends Fragment implements SurfaceHolder.Callback {

	/**
	 * Set by attachContext. It is used for prefs, dialogs, toasts and intents, so it must be set
	 * before any dialog opens.
	 */
	Context context;

	/**
	 * Stays false until attachContext reads FlashSupport.hasVipOrFlashy(); initViews depends on it, so
	 * attachContext must run first.
	 */
	boolean hasAccess = false;
	/**
	 * Inflated in onCreateView. initViews finds every row and indicator in it, so it must be set
	 * first.
	 */
	View rootView;
	/**
	 * initViews shows all four when hasAccess is false and hides them otherwise.
	 */
	ImageView indicator1, indicator2, indicator3, indicator4;
	/**
	 * Clickable rows found by initViews. bindClickListeners attaches one listener to each.
	 */
	RelativeLayout themerItem, pocketModeItem, sleepModeItem, reminderItem, dimmerItem, displayTimeoutItem, flashItem, backgroundItem;
	/**
	 * Working dialog values, which each show method reloads from prefs. The reminder, dimmer and
	 * timeout choice listeners overwrite them on each tap. visibleImage is reset to 0 whenever the
	 * pocket-mode dialog opens.
	 */
	int reminderChoice, dimmerChoice, displayTimeoutChoice, visibleImage, flashChoice, pocketModeStatus;
	/**
	 * Reopened on every attachContext call. The dialogs read their initial selections from it.
	 */
	SharedPreferences prefs;
	Handler handler;
	/**
	 * The most recently posted FlipImagesRunnable. DialogOkClickListener passes it to
	 * handler.removeCallbacks.
	 */
	Runnable flipRunnable;

	SurfaceView preview;
	/**
	 * Replaced by surfaceCreated and cleared by surfaceDestroyed. runFlash binds whatever it holds
	 * to the camera.
	 */
	SurfaceHolder previewHolder;
	/**
	 * Last camera opened by runFlash. It may be null or already released, which is why onPause and
	 * the surface callbacks wrap their calls in empty catches.
	 */
	Camera camera;
	/**
	 * Overwritten by each list-dialog method, so it refers only to the latest one built.
	 */
	AlertDialog dialog;

	/**
	 * The framework re-creates fragments through a public no-argument constructor. All setup
	 * happens in onCreateView instead.
	 */
	public SetupFlashyFragment() {

	}

	/**
	 * Looks up every row, indicator and the preview surface in rootView and registers this
	 * fragment for surface events. It then sets indicator visibility from hasAccess, so it must
	 * run after attachContext.
	 */
	public void initViews() {

		themerItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyThemer);
		pocketModeItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyPocketmode);
		sleepModeItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashySleepmode);
		reminderItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyReminder);
		dimmerItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyDimmer);
		displayTimeoutItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyDisplayTimeout);
		flashItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyFlash);
		backgroundItem = (RelativeLayout) rootView.findViewById(R.id.itemFlashyBackground);
		indicator1 = (ImageView) rootView.findViewById(R.id.l1);
		indicator2 = (ImageView) rootView.findViewById(R.id.l2);
		indicator3 = (ImageView) rootView.findViewById(R.id.l3);
		indicator4 = (ImageView) rootView.findViewById(R.id.l4);
		// Created here, so scheduleImageFlip must not run before initViews.
		handler = new Handler();
		preview = (SurfaceView) rootView.findViewById(R.id.PREVIEW);
		previewHolder = preview.getHolder();
		// Registering makes surfaceCreated and surfaceDestroyed keep previewHolder in step with
		// the surface's lifetime.
		previewHolder.addCallback(this);
		
		if (hasAccess) {
			indicator1.setVisibility(View.GONE);
			indicator2.setVisibility(View.GONE);
			indicator3.setVisibility(View.GONE);
			indicator4.setVisibility(View.GONE);
		} else {
			indicator1.setVisibility(View.VISIBLE);
			indicator2.setVisibility(View.VISIBLE);
			indicator3.setVisibility(View.VISIBLE);
			indicator4.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Opens the camera and gives one or more torch pulses according to selection. Example: 1 gives
	 * on then off, 2 gives on, off, on, off, and 3 turns the torch on and leaves it to
	 * FlashOffTimer.
	 */
	public void runFlash(int selection) {
		try {
			// Camera.open throws if the camera cannot be opened, for example while another app
			// holds it; that lands in the catch below.
			camera = Camera.open();

			try {
				// The holder is bound before startPreview. An IOException is only logged, so the
				// flash attempt continues.
				camera.setPreviewDisplay(previewHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}

			Camera.Parameters p = camera.getParameters();
			// Torch mode is applied and the preview started, giving the first "on" for every
			// selection.
			p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(p);

			camera.startPreview();

			// Selections 1 and 2 switch the torch off straight away. Only selection 1 releases the
			// camera here, because selection 2 reuses it for a second pulse.
			if (selection == 1 || selection == 2) {
				p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				camera.stopPreview();
				if (selection == 1)
					camera.release();
				
			}
			// Second pulse for selection 2: on again, off again, then release. The camera field
			// still points at the released object afterwards.
			if (selection == 2) {
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(p);
				camera.startPreview();
				p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				camera.stopPreview();
				camera.release();
			}

			// For selection 3, the camera stays open with the torch on. A FlashOffTimer is started
			// with this fragment, 2000L, 1000L and the same Parameters p.
			if (selection == 3) {
				new FlashOffTimer(this, 2000L, 1000L, p).start();
			}
		}

		catch (Exception e) {
			// Any failure in the steps above is shown as a long toast with the exception text
			// instead of propagating.
			Toast.makeText(context, "LED flash caused a crash. " + e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stores the context, reopens the preferences and refreshes hasAccess. onResume calls it again
	 * with the saved context.
	 */
	public void attachContext(Context cxt) {
		this.context = cxt;

		prefs = this.context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		hasAccess = FlashSupport.hasVipOrFlashy();
	}

	/**
	 * Wraps the two dialog images in a FlipImagesRunnable and posts it. Each call replaces
	 * flipRunnable, so only the latest runnable can be cancelled through the field.
	 */
	public void scheduleImageFlip(final ImageView imgView1, final ImageView imgView2) {
		flipRunnable = new FlipImagesRunnable(this, imgView1, imgView2);
		// The runnable is kept in flipRunnable so DialogOkClickListener can cancel it; it runs
		// once after 2000 ms.
		handler.postDelayed(flipRunnable, 2000);
	}

	/**
	 * Gives each row a listener that holds this fragment. Must follow initViews, or the rows are
	 * still null and setOnClickListener throws.
	 */
	public void bindClickListeners() {

		// GUI CALLBACKS
		themerItem.setOnClickListener(new LockscreenIntentClickListener(this));
		pocketModeItem.setOnClickListener(new PocketModeAccessClickListener(this));
		sleepModeItem.setOnClickListener(new SleepmodeClickListener(this));
		reminderItem.setOnClickListener(new ReminderClickListener(this));
		dimmerItem.setOnClickListener(new DimmerClickListener(this));
		displayTimeoutItem.setOnClickListener(new DisplayTimeoutClickListener(this));
		flashItem.setOnClickListener(new FlashDialogClickListener(this));
		backgroundItem.setOnClickListener(new FlashyBackgroundClickListener(this));

	}

	/**
	 * Builds a title-less custom dialog with the pocket-mode switch and two images, starts the
	 * image flip, and shows it. PocketModeCheckListener saves each toggle, and the OK row
	 * dismisses the dialog and cancels the pending flip.
	 */
	public void showPocketModeDialog() {

		final Dialog d = new Dialog(context);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_pocketmode);
		d.setTitle("");

		// A missing preference defaults to 1, so the switch starts checked on first use.
		pocketModeStatus = prefs.getInt("attentive_pocketmode_status", 1);
		Switch swctPocketMode = (Switch) d.findViewById(R.id.switch1);

		if (pocketModeStatus == 1) {
			swctPocketMode.setChecked(true);
		} else {
			swctPocketMode.setChecked(false);
		}

		// Attached only after setChecked, so restoring the stored state does not trigger a write
		// back to prefs.
		swctPocketMode.setOnCheckedChangeListener(new PocketModeCheckListener(this));

		final ImageView imgView1 = (ImageView) d.findViewById(R.id.imageView1);
		final ImageView imgView2 = (ImageView) d.findViewById(R.id.imageView2);
		// imgView1 starts as the shown image, matching visibleImage 0, and imgView2 is hidden
		// before the flip is scheduled.
		visibleImage = 0;
		imgView2.setVisibility(View.INVISIBLE);
		scheduleImageFlip(imgView1, imgView2);

		RelativeLayout dialogButtonOK = (RelativeLayout) d.findViewById(R.id.dialogButtonOK);
		dialogButtonOK.setOnClickListener(new DialogOkClickListener(this, d));
		d.show();

	}

	/**
	 * Shows seven reminder options as a single-choice list with the stored index preselected,
	 * defaulting to 0. Save persists reminderChoice. Cancel or a touch outside closes the dialog
	 * without writing.
	 */
	public void showReminderDialog() {
		CharSequence[] values = new CharSequence[7];
		values[0] = getResources().getString(R.string.setup_notifications_fragment_reminder_item1);
		values[1] = getResources().getString(R.string.setup_notifications_fragment_reminder_item2);
		values[2] = getResources().getString(R.string.setup_notifications_fragment_reminder_item3);
		values[3] = getResources().getString(R.string.setup_notifications_fragment_reminder_item4);
		values[4] = getResources().getString(R.string.setup_notifications_fragment_reminder_item5);
		values[5] = getResources().getString(R.string.setup_notifications_fragment_reminder_item6);
		values[6] = getResources().getString(R.string.setup_notifications_fragment_reminder_item7);

		reminderChoice = prefs.getInt("attentive_notification_reminder", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View titleView = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleLayout = (LinearLayout) titleView.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
		titleLayout.setBackgroundColor(Color.parseColor("#1989C6"));
		// getIdentifier returns 0 when the platform has no such id. The null check after show()
		// then skips the resize.
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.flashy_item_reminder));
		// Labels go through Html.fromHtml so that Save renders bold and Cancel renders in #555555
		// grey.
		builder.setCustomTitle(titleView).setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"),
				new ReminderSaveListener(this)).setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel) + "</font>"),
				new ReminderCancelListener(this));
		// The checked item is the loaded reminderChoice, so the list and the field agree before
		// any tap.
		builder.setSingleChoiceItems(values, reminderChoice, new ReminderChoiceListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// The divider can only be found once show() has built the dialog's views. Sizing it to 0
		// by 0 hides it under the custom title.
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	
	/**
	 * Index 0 is its own option, and indices 1 to 9 share one label with 0% to 80% in steps of 10.
	 * Example: a stored 4 preselects the 30% entry. Title, buttons and divider are handled as in
	 * showReminderDialog.
	 */
	public void showDimmerDialog() {
		CharSequence[] values = new CharSequence[10];
		values[0] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item2);
		values[1] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 0%";
		values[2] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 10%";
		values[3] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 20%";
		values[4] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 30%";
		values[5] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 40%";
		values[6] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 50%";
		values[7] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 60%";
		values[8] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 70%";
		values[9] = getResources().getString(R.string.setup_notifications_fragment_dimmer_item) + " 80%";

		// Default 1 preselects the 0% entry when nothing is stored yet.
		dimmerChoice = prefs.getInt("attentive_notification_backlight", 1);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		View titleView = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleLayout = (LinearLayout) titleView.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
		titleLayout.setBackgroundColor(Color.parseColor("#1989C6"));
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.flashy_item_dimmer));
		builder.setCustomTitle(titleView).setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"),
				new DimmerSaveListener(this)).setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel) + "</font>"),
				new DimmerCancelListener(this));
		
		builder.setSingleChoiceItems(values, dimmerChoice, new DimmerChoiceListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	
	/**
	 * Six timeout options, built the same way as showReminderDialog.
	 */
	public void showDisplayTimeoutDialog() {
		CharSequence[] values = new CharSequence[6];
		values[0] = getResources().getString(R.string.setup_notifications_fragment_timeout_item1);
		values[1] = getResources().getString(R.string.setup_notifications_fragment_timeout_item2);
		values[2] = getResources().getString(R.string.setup_notifications_fragment_timeout_item3);
		values[3] = getResources().getString(R.string.setup_notifications_fragment_timeout_item4);
		values[4] = getResources().getString(R.string.setup_notifications_fragment_timeout_item5);
		values[5] = getResources().getString(R.string.setup_notifications_fragment_timeout_item6);

		// Default 2 preselects the third entry when nothing is stored.
		displayTimeoutChoice = prefs.getInt("attentive_notification_timeout", 2);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View titleView = View.inflate(context, R.layout.part_title_dialog, null);
		LinearLayout titleLayout = (LinearLayout) titleView.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
		titleLayout.setBackgroundColor(Color.parseColor("#1989C6"));
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.flashy_item_displaytimeout));
		builder.setCustomTitle(titleView).setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"),
				new DisplayTimeoutSaveListener(this)).setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel) + "</font>"),
				new DisplayTimeoutCancelListener(this));
		
		builder.setSingleChoiceItems(values, displayTimeoutChoice, new DisplayTimeoutChoiceListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	/**
	 * Four flash options. flashChoice is the same value that FlashTestClickListener passes to
	 * runFlash, so indices 1 to 3 match runFlash's branches and 0 is never tested.
	 */
	public void showFlashDialog() {
		CharSequence[] values = new CharSequence[4];
		values[0] = getResources().getString(R.string.setup_notifications_fragment_led_item1);
		values[1] = getResources().getString(R.string.setup_notifications_fragment_led_item2);
		values[2] = getResources().getString(R.string.setup_notifications_fragment_led_item3);
		values[3] = getResources().getString(R.string.setup_notifications_fragment_led_item4);

		flashChoice = prefs.getInt("attentive_notification_leflash", 0);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Uses the title layout that contains titleBtn, the only list dialog here with a test
		// button.
		View titleView = View.inflate(context, R.layout.part_title_dialog_btn, null);
		LinearLayout titleLayout = (LinearLayout) titleView.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
		ImageView titleBtn = (ImageView) titleView.findViewById(R.id.titleBtn);
		// The test button reads flashChoice when pressed, before anything has been saved.
		titleBtn.setOnClickListener(new FlashTestClickListener(this));
		titleLayout.setBackgroundColor(Color.parseColor("#1989C6"));
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.flashy_item_flash));
		builder.setCustomTitle(titleView).setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"),
				new FlashSaveListener(this)).setNegativeButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel) + "</font>"),
				new FlashCancelListener(this));
		
		builder.setSingleChoiceItems(values, flashChoice, new LedFlashChoiceListener(this));

		dialog = builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View divider = dialog.findViewById(dividerId);
		if (divider != null) {
			divider.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	/**
	 * Uses the container's context, so it expects a non-null container. attachContext runs first
	 * because initViews reads hasAccess, and initViews runs before bindClickListeners because it
	 * finds the rows.
	 */
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup a_container, Bundle a_savedInstanceState) {
		rootView = a_inflater.inflate(R.layout.fragment_setup_flashy_new, a_container, false);
		attachContext(a_container.getContext());
		initViews();
		bindClickListeners();
		return rootView;
	}

	/**
	 * Stops the preview and releases the camera whenever the fragment pauses. Each call has its
	 * own try so that release still runs if stopPreview throws.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			camera.stopPreview();
		} catch (Exception e) {
		}
		try {
			camera.release();
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		System.gc();
		// Reloads prefs and hasAccess with the context saved in onCreateView. The indicators and
		// dialogs are not rebuilt here.
		attachContext(context);
		super.onResume();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Keeps previewHolder on the live surface and binds it to the camera if one is open. With no
	 * camera yet, the exception is ignored and runFlash binds the holder later.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		previewHolder = holder;
		try {
			camera.setPreviewDisplay(previewHolder);
		} catch (Exception e) {
		}
	}

	/**
	 * Stops any running preview when the surface goes away.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			camera.stopPreview();
		} catch (Exception e) {
		}
		// Stays null until surfaceCreated runs again, so a runFlash in between passes null to
		// setPreviewDisplay.
		previewHolder = null;
	}

}
