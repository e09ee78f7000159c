/*
 * Drag listener shared by the unlocker targets and shortcut views of a LockscreenActivity. A drag
 * start removes the pending screen-off callback. Entering a view records and highlights its
 * layout, may vibrate and, on the left unlocker, can start a 200 ms DragHoldTimer that reveals the
 * shortcuts; leaving restores the background and cancels that timer. A drop runs the view's
 * action, from launching apps or settings through unlockAndLaunch to toggling flash or ringer
 * mode. A drag end hides the shortcuts outside edit mode and, when flashyShown is 0, schedules a
 * new DragEndLockTask.
 */
package com.jalnera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.DragEvent;
import android.view.View;

import java.util.List;

class UnlockerDragListener implements View.OnDragListener {

    final LockscreenActivity activity;

    UnlockerDragListener(LockscreenActivity a) {
        activity = a;

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Handles each of the expected events
        // true is returned for every action. A view that answers ACTION_DRAG_STARTED with true
        // keeps receiving the rest of the drag.
        switch (event.getAction()) {
            // Removing screenOffRunnable here means it cannot fire while the drag is under way;
            // any exception from the removal is ignored.
            case DragEvent.ACTION_DRAG_STARTED:
                try {
                    activity.screenOffHandler.removeCallbacks(activity.screenOffRunnable);
                } catch (Exception e) {

                }
                break;
            case DragEvent.ACTION_DROP:
                // Left unlocker drop: the target is the package of the first activity that
                // resolves ACTION_IMAGE_CAPTURE.
                if(v.getId() == R.id.unlockerLeft) {
                    activity.hideShortcuts();
                    activity.userLeaveFlag = 1;
                    PackageManager pm = activity.getPackageManager();
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    List<ResolveInfo> activities = pm.queryIntentActivities(cameraIntent, 0);
                    // flag counts the results and only the first, seen at flag 0, sets
                    // packageName. For example, with results A, B and C the loop ends with
                    // packageName A and flag 3. With no results packageName keeps its initial
                    // value.
                    int flag = 0;
                    String packageName = "";
                    for (ResolveInfo info : activities) {
                        packageName = (flag == 0 ? info.activityInfo.packageName : packageName);
                        flag += 1;
                    }
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    activity.unlockAndLaunch(launchIntent, null);

                } else if(v.getId() == R.id.unlockerRight) {
                    // Right unlocker drop unlocks with both arguments null, so no app is named.
                    activity.unlockAndLaunch(null, null);

                } else if(v.getId() == R.id.shortcutSetting4) {
                    // Same cycle as RingerModeClickListener, keyed on the cached
                    // activity.ringerMode: silent goes to normal, vibrate to silent, normal to
                    // vibrate.
                    switch (activity.ringerMode) {
                        case AudioManager.RINGER_MODE_SILENT:
                            activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                            break;
                    }
                } else if(v.getId() == R.id.shortcutApp1) {
                    // Each app slot is skipped when its stored package equals "-1337"; otherwise
                    // its launch intent goes to unlockAndLaunch, and any exception is ignored.
                    if (!activity.shortcutApp1Pkg.equals("-1337")) {
                        try {
                            activity.userLeaveFlag = 1;
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.shortcutApp1Pkg);
                            activity.unlockAndLaunch(launchIntent, null);
                        } catch (Exception e) {

                        }
                    }
                } else if(v.getId() == R.id.shortcutApp2) {
                    if (!activity.shortcutApp2Pkg.equals("-1337")) {
                        try {
                            activity.userLeaveFlag = 1;
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.shortcutApp2Pkg);
                            activity.unlockAndLaunch(launchIntent, null);
                        } catch (Exception e) {

                        }
                    }
                } else if(v.getId() == R.id.shortcutApp3) {
                    if (!activity.shortcutApp3Pkg.equals("-1337")) {
                        try {
                            activity.userLeaveFlag = 1;
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.shortcutApp3Pkg);
                            activity.unlockAndLaunch(launchIntent, null);
                        } catch (Exception e) {

                        }
                    }
                } else if(v.getId() == R.id.shortcutApp4) {
                    if (!activity.shortcutApp4Pkg.equals("-1337")) {
                        try {
                            activity.userLeaveFlag = 1;
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.shortcutApp4Pkg);
                            activity.unlockAndLaunch(launchIntent, null);
                        } catch (Exception e) {

                        }
                    }
                } else if(v.getId() == R.id.editShortcuts) {
                    // Edit mode starts here: with shortcutEditMode at 1, DRAG_ENDED leaves the
                    // shortcuts visible, while the second row and unlocker child dim to 0.4 alpha.
                    activity.shortcutEditMode = 1;
                    activity.editShortcuts.setBackgroundColor(Color.parseColor("#00ffffff"));
                    activity.editShortcuts.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.selectornoactionbar));
                    activity.editShortcutsIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_lockscreen_shortcut_settings_cancel));
                    activity.secondRowShortcuts.setAlpha(0.4f);
                    activity.unlockerChild.setAlpha(0.4f);


                } else if(v.getId()==R.id.shortcutSetting1) {
                    // flashOn 0 turns the flash on; any other value turns it off.
                    if(activity.flashOn == 0) {
                        activity.turnOnFlash();
                    } else {
                        activity.turnOffFlash();
                    }

                } else if(v.getId()==R.id.shortcutSetting2) {
                    // The location and airplane shortcuts both set userLeaveFlag and open their
                    // settings screens with new-task and clear-top flags through unlockAndLaunch.
                    activity.userLeaveFlag = 1;
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.unlockAndLaunch(intent, null);

                } else if(v.getId()==R.id.shortcutSetting3) {
                    activity.userLeaveFlag = 1;
                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.unlockAndLaunch(intent, null);
                } else {
                    // A drop on any view not listed above only hides the shortcuts.
                    activity.hideShortcuts();
                }
                // Icons are reloaded after every drop, whichever branch ran.
                activity.loadShortcutIcons();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // While shortcutEditMode is 1 the panel is left open after the drag.
                if (activity.shortcutEditMode == 0) {
                    activity.hideShortcuts();
                }
                // Only with flashyShown 0 is screen-off rescheduled, and any earlier callback is
                // removed first so only one is pending.
                if (activity.flashyShown == 0) {
                    try {
                        activity.screenOffHandler.removeCallbacks(activity.screenOffRunnable);
                    } catch (Exception e) {

                    }
                    // The new DragEndLockTask is stored in screenOffRunnable, so a later drag
                    // start or end can remove it; it runs after lockscreenTimeoutMs.
                    activity.screenOffHandler.postDelayed(activity.screenOffRunnable = new DragEndLockTask(this), activity.lockscreenTimeoutMs);
                }
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (v.getId() == R.id.unlockerLeft) {
                    // Each target stores its own layout in unlockerChildLayout, so EXITED restores
                    // the background of the view last entered.
                    activity.unlockerChildLayout = activity.unlockerLeftBg;
                    // The hold timer starts only while the shortcuts are hidden, and any older
                    // timer is cancelled first so at most one waits. If no exit cancels it, its
                    // onFinish shows the panel after 200 ms.
                    if (activity.shortcutsShown == 0) {
                        try {
                            activity.shortcutTimer.cancel();
                        } catch (Exception e) {
                        }
                        activity.shortcutTimer = new DragHoldTimer(this, 200, 200);
                        activity.shortcutTimer.start();
                    }
                } else if (v.getId() == R.id.unlockerRight) {
                    activity.unlockerChildLayout = activity.unlockerRightBg;
                } else if(v.getId() == R.id.shortcutApp1) {
                    activity.unlockerChildLayout = activity.shortcutApp1Layout;
                } else if(v.getId() == R.id.shortcutApp2) {
                    activity.unlockerChildLayout = activity.shortcutApp2Layout;
                } else if(v.getId() == R.id.shortcutApp3) {
                    activity.unlockerChildLayout = activity.shortcutApp3Layout;
                } else if(v.getId() == R.id.shortcutApp4) {
                    activity.unlockerChildLayout = activity.shortcutApp4Layout;
                } else if(v.getId() == R.id.shortcutSetting1) {
                    activity.unlockerChildLayout = activity.shortcutSetting1Layout;
                } else if(v.getId() == R.id.shortcutSetting2) {
                    activity.unlockerChildLayout = activity.shortcutSetting2Layout;
                } else if(v.getId() == R.id.shortcutSetting3) {
                    activity.unlockerChildLayout = activity.shortcutSetting3Layout;
                } else if(v.getId() == R.id.shortcutSetting4) {
                    activity.unlockerChildLayout = activity.shortcutSetting4Layout;
                }
                // Entering editShortcuts only tints its background and keeps edit mode; entering
                // any other view clears shortcutEditMode and gives the stored layout the hover
                // drawable.
                if (v.getId() == R.id.editShortcuts) {
                    activity.editShortcuts.setBackgroundColor(Color.parseColor("#33ffffff"));
                } else {
                    activity.shortcutEditMode = 0;
                    // unlockerChildLayout keeps its earlier value for a view with no branch above;
                    // any exception from setting the drawable is ignored.
                    try {
                        activity.unlockerChildLayout.setBackgroundResource(R.drawable.bg_lockscreen_unlocker_child_item_hover);
                    } catch (Exception e) {

                    }
                }
                // With hoverVibration 1, every enter gives a 50 ms vibration.
                if (activity.hoverVibration == 1) {
                    ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                }

                activity.loadShortcutIcons();
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                try {
                    // Puts back the normal background on the layout last stored in
                    // unlockerChildLayout; any exception is ignored.
                    activity.unlockerChildLayout.setBackgroundResource(R.drawable.bg_lockscreen_unlocker_child_item);
                } catch (Exception e) {

                }
                // editShortcuts loses its hover colour on every exit, whichever view was left.
                activity.editShortcuts.setBackgroundColor(Color.parseColor("#00000000"));
                try {
                    // Any exit cancels the hold timer, so leaving the left unlocker within 200 ms
                    // keeps the shortcuts hidden; errors from the cancel are ignored.
                    activity.shortcutTimer.cancel();
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
        return true;
    }
}
