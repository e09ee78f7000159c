/*
 * Processes notification update broadcasts for LockscreenActivity. All extras are read first, and
 * the posting package's resources are loaded to decode its icon id. Three stages follow.
 * Notifications from the maps package are split into lines and parsed into navigation preferences.
 * Added, non-ongoing notifications go into the activity's list and may be shown as a flashy
 * notification that wakes the screen. Removed ones are taken out of the activity's parallel lists.
 * The whole body is inside one try, so any missing extra, unknown package or malformed text
 * silently ends processing at that point, including every later stage.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.StringReader;

public class SCNnotificationReceiver extends BroadcastReceiver {
    final LockscreenActivity activity;

    public SCNnotificationReceiver(LockscreenActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // String extras are null when absent. A null type or package makes a later call throw,
            // which the outer catch absorbs. The icon id and notification id default to 0, and
            // ongoing defaults to false.
            String notificationType = intent.getStringExtra("notificationUpdateType");
            String notificationPackage = intent.getStringExtra("notificationPackageNameSC");
            int notificationAppIcon = intent.getIntExtra("notificationAppIconSC", 0);
            Bitmap notificationAppIconLarge = (Bitmap) intent.getParcelableExtra("notificationAppIconLargeSC");
            String notificationAppName = intent.getStringExtra("notificationAppNameSC");
            String notificationText = intent.getStringExtra("notificationTextSC");
            int notificationID = intent.getIntExtra("notificationIDSC", 0);
            PendingIntent notificationPendingToOpen = intent.getParcelableExtra("notificationPendingToOpen");
            Boolean isOngoing = intent.getBooleanExtra("notificationOnGoing", false);

            PackageManager pm = activity.getPackageManager();

            // Throws for a package that is not installed. Because the exception reaches the outer
            // catch, such a broadcast is dropped entirely, removals included.
            ApplicationInfo ai = pm.getApplicationInfo(notificationPackage, PackageManager.GET_META_DATA);

            Resources resources = pm.getResourcesForApplication(ai);

            // May yield null, for example when the id is 0. It is only used by icon style 2, which
            // checks for null first.
            Bitmap galaxyLargeIcon = BitmapFactory.decodeResource(resources, notificationAppIcon);

            Log.w("com.jalnera.beta", "newnotification ongoing:"
                    + isOngoing);

            // Parsing runs only for the maps package while mapsPluginService is 1. The text "gps",
            // in any letter case, skips parsing but still reaches updateMapsPlugin.
            if (notificationPackage.equals("com.google.android.apps.maps")) {
                if (activity.mapsPluginService == 1) {
                    if (!notificationText.toLowerCase().equals("gps")) {
                        String distance, arrivalTime, arrivalClock, arrivalLocation, currentStreet = "Unknown", nextStreet = "Unknown";
                        // Cleared first so each notification is parsed fresh. Lines are collected
                        // only when the text contains both parentheses; otherwise the list stays
                        // empty and no preference changes.
                        activity.notificationExtras.clear();
                        if (notificationText.contains("(")
                                && notificationText.contains(")")) {
                            BufferedReader bufReader = new BufferedReader(
                                    new StringReader(notificationText));

                            String line = null;

                            // Blank lines are dropped, so the indices 0 to 3 used below count only
                            // non-empty lines.
                            while ((line = bufReader.readLine()) != null) {
                                if (!line.equals("")) {
                                    activity.notificationExtras.add(line);
                                    Log.w("com.jalnera.beta", line);
                                }
                            }

                            int lineCount = activity.notificationExtras.size();

                            Log.w("com.jalnera.beta", "Lines:"
                                    + activity.notificationExtras.size());

                            char firstChar = lineCount == 4 ? activity.notificationExtras.get(1)
                                    .charAt(0) : ' ';

                            if (firstChar >= '0' && firstChar <= '9'
                                    && lineCount == 4) {

                                // The distance is the text before the first space, and the street
                                // is the text after the marker; 5 and 4 are the lengths of " auf "
                                // and " on ". For example, "200 m on Main St" gives dist "200" and
                                // currentStreet "Main St (200)". When both markers occur, the " on
                                // " result wins because it runs second.
                                if (activity.notificationExtras.get(1).contains(
                                        " auf ")) {
                                    String splitStringS = activity.notificationExtras
                                            .get(1);
                                    String dist = splitStringS.substring(0,
                                            splitStringS.indexOf(" "));
                                    String streetS = splitStringS
                                            .substring(splitStringS
                                                    .indexOf(" auf ") + 5);
                                    currentStreet = streetS + " (" + dist + ")";
                                }
                                if (activity.notificationExtras.get(1).contains(
                                        " on ")) {
                                    String splitStringS = activity.notificationExtras
                                            .get(1);
                                    String dist = splitStringS.substring(0,
                                            splitStringS.indexOf(" "));
                                    String streetS = splitStringS
                                            .substring(splitStringS
                                                    .indexOf(" on ") + 4);
                                    currentStreet = streetS + " (" + dist + ")";
                                }

                                arrivalTime = activity.notificationExtras.get(2)
                                        .substring(
                                                0,
                                                activity.notificationExtras.get(2)
                                                        .indexOf("("));

                                arrivalClock = activity.notificationExtras.get(3)
                                        .substring(
                                                activity.notificationExtras.get(3)
                                                        .lastIndexOf(" ") + 1);

                                distance = activity.notificationExtras.get(2)
                                        .substring(
                                                activity.notificationExtras.get(2)
                                                        .indexOf("(") + 1,
                                                activity.notificationExtras.get(2)
                                                        .indexOf(")"));

                                arrivalLocation = activity.notificationExtras.get(0);

                                // This layout stores five values but not nextstreet, so the
                                // previously saved next street remains.
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_distance",
                                        distance, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivaltime",
                                        arrivalTime, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivallocation",
                                        arrivalLocation, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivalclock",
                                        arrivalClock, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_currentstreet",
                                        currentStreet, context);

                            } else if (lineCount == 4) {
                                // German phrasing: currentStreet runs from after "Auf" (3
                                // characters) up to "nach". nextStreet is everything after
                                // "Richtung" (8 characters) with " starten" removed. If this or
                                // the English test fails, both stay "Unknown".
                                if (activity.notificationExtras.get(1).contains(
                                        "Auf")
                                        && activity.notificationExtras.get(1)
                                        .contains("nach")
                                        && activity.notificationExtras.get(1)
                                        .contains("Richtung")) {
                                    currentStreet = activity.notificationExtras
                                            .get(1)
                                            .substring(
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf("Auf")
                                                            + 3,
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf("nach"));
                                    nextStreet = activity.notificationExtras
                                            .get(1)
                                            .substring(
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf("Richtung") + 8)
                                            .replace(" starten", "");
                                }

                                // English phrasing. For example, "Head north on Main St toward Oak
                                // Ave" gives currentStreet "Main St " and nextStreet " Oak Ave",
                                // with the surrounding spaces kept.
                                if (activity.notificationExtras.get(1).contains(
                                        " on ")
                                        && activity.notificationExtras.get(1)
                                        .contains("toward")) {
                                    currentStreet = activity.notificationExtras
                                            .get(1)
                                            .substring(
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf(" on ") + 4,
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf("toward"));
                                    nextStreet = activity.notificationExtras
                                            .get(1)
                                            .substring(
                                                    activity.notificationExtras
                                                            .get(1)
                                                            .indexOf("toward") + 6);
                                }

                                arrivalClock = activity.notificationExtras.get(3)
                                        .substring(
                                                activity.notificationExtras.get(3)
                                                        .lastIndexOf(" ") + 1);
                                arrivalTime = activity.notificationExtras.get(2)
                                        .substring(
                                                0,
                                                activity.notificationExtras.get(2)
                                                        .indexOf("("));

                                distance = activity.notificationExtras.get(2)
                                        .substring(
                                                activity.notificationExtras.get(2)
                                                        .indexOf("(") + 1,
                                                activity.notificationExtras.get(2)
                                                        .indexOf(")"));

                                arrivalLocation = activity.notificationExtras.get(0);

                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_distance",
                                        distance, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivaltime",
                                        arrivalTime, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivallocation",
                                        arrivalLocation, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_arrivalclock",
                                        arrivalClock, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_currentstreet",
                                        currentStreet, context);
                                AttentiveUtils.putStringPref(
                                        "attentive_plugin_googlemaps_nextstreet",
                                        nextStreet, context);

                            }
                        }
                    }
                    // Called whenever the maps service flag is 1, even when nothing was parsed, so
                    // the plugin shows whatever values are stored.
                    activity.updateMapsPlugin();
                }
            }

            // Ongoing notifications are ignored in both the added and removed paths. When
            // flashyEmptyFlag is 1, text that is empty or a single space is dropped. Only packages
            // listed in activeApps go further.
            if (notificationType.equals("added") && !isOngoing) {
                if (activity.flashyEmptyFlag == 1
                        && (notificationText.equals("") || notificationText
                        .equals(" "))) {

                } else {

                    if (activity.activeApps.contains(notificationPackage)) {
                        PowerManager powerManager = (PowerManager) activity
                                .getSystemService(Context.POWER_SERVICE);

                        // The proximity sensor is registered only for the first flashy
                        // notification while the screen is off, sleepState is 0 and pocket mode is
                        // on.
                        if (activity.flashyShown == 0
                                && !powerManager.isScreenOn()
                                && activity.sleepState == 0
                                && activity.pocketModeStatus == 1) {
                            activity.registerProximitySensor();
                        }

                        Drawable drawIcon = activity.getPackageManager()
                                .getApplicationIcon(notificationPackage);

                        activity.notificationIconStyle = activity.prefs.getInt(
                                "attentive_notification_iconstyle", 1);

                        // The small icon always comes from the launcher icon. The large icon is
                        // the extra bitmap when present, otherwise the launcher icon. If the
                        // launcher icon is not a BitmapDrawable, the cast fails, the local catch
                        // leaves the icons null, and processing continues.
                        Bitmap mSmallIcon = null, mLargeIcon = null;
                        if (notificationAppIconLarge != null) {
                            try {
                                mLargeIcon = notificationAppIconLarge;
                                mSmallIcon = ((BitmapDrawable) drawIcon)
                                        .getBitmap();
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                mLargeIcon = ((BitmapDrawable) drawIcon)
                                        .getBitmap();
                                mSmallIcon = ((BitmapDrawable) drawIcon)
                                        .getBitmap();
                            } catch (Exception e) {
                            }
                        }

                        // displayState is refreshed from preferences only for the log line below.
                        activity.displayState = activity.prefs.getInt(
                                "attentive_display_state", 1);

                        activity.alltimeNotifications = activity.prefs.getInt(
                                "attentive_alltime_notifications", 0);

                        // Lifetime counter: the stored value plus one. For example, 41 becomes 42.
                        AttentiveUtils.putIntPref(
                                "attentive_alltime_notifications",
                                activity.alltimeNotifications + 1,
                                activity.getBaseContext());

                        // In private mode, both the list entry and the flashy text become the
                        // private-mode string followed by the app name.
                        if (activity.privateMode == 1) {
                            activity.addNotification(
                                    notificationAppName,
                                    activity.getResources().getString(
                                            R.string.private_mode_text)
                                            + " " + notificationAppName,
                                    activity.circularCrop(mLargeIcon), notificationPackage,
                                    notificationID, notificationPendingToOpen);
                        } else {
                            activity.addNotification(notificationAppName,
                                    notificationText,
                                    activity.circularCrop(mLargeIcon), notificationPackage,
                                    notificationID, notificationPendingToOpen);
                        }

                        Log.w("com.jalnera.beta", "displaystate="
                                + activity.displayState + " --- nFlaVisible="
                                + activity.flashyShown + " --- ScreenOn: "
                                + powerManager.isScreenOn());

                        // The flashy notification is shown when the screen is off or one is
                        // already visible, sleep mode is off, and flashy services are on.
                        if ((!powerManager.isScreenOn() || activity.flashyShown == 1)
                                && activity.sleepState == 0
                                && activity.flashyServices == 1) {

                            String notText = notificationText;
                            if (activity.privateMode == 1) {
                                notText = activity.getResources().getString(
                                        R.string.private_mode_text)
                                        + " "
                                        + notificationAppName;
                            }
                            // notificationOpened is reset so the removal path may later delete
                            // this entry. Icon style 0 uses the cropped large extra, style 2 uses
                            // the decoded resource icon, and otherwise the small icon is used.
                            // Style 0 without a large extra, or style 2 without a decodable icon,
                            // also falls back to the small icon. The tag is the package name plus
                            // "0", the same key the removal path looks up in notificationTags.
                            activity.notificationOpened = 0;

                            // icon chosen by the notification icon style
                            if (activity.notificationIconStyle == 0
                                    && notificationAppIconLarge != null) {
                                activity.addFlashyNotification(
                                        activity.circularCrop(mLargeIcon),
                                        notificationPackage + "0",
                                        notText,
                                        mLargeIcon,
                                        1,
                                        0,
                                        notificationPendingToOpen);
                            } else if (activity.notificationIconStyle == 2
                                    && galaxyLargeIcon != null) {
                                activity.addFlashyNotification(galaxyLargeIcon,
                                        notificationPackage + "0",
                                        notText,
                                        mLargeIcon,
                                        1,
                                        0,
                                        notificationPendingToOpen);
                            } else if (activity.notificationIconStyle == 1) {
                                activity.addFlashyNotification(mSmallIcon,
                                        notificationPackage + "0",
                                        notText,
                                        mLargeIcon,
                                        1,
                                        0,
                                        notificationPendingToOpen);
                            } else {
                                activity.addFlashyNotification(mSmallIcon,
                                        notificationPackage + "0",
                                        notText,
                                        mLargeIcon,
                                        1,
                                        0,
                                        notificationPendingToOpen);
                            }

                            // The background views are made visible only on the change from hidden
                            // to shown. Any pending screenOffRunnable is then removed, so it
                            // cannot run while this new notification is on display.
                            if (activity.flashyShown == 0) {
                                activity.flashyBgImage.setVisibility(View.VISIBLE);
                                activity.flashyNotificationsBGContent
                                        .setVisibility(View.VISIBLE);
                                activity.clockFlashyContent.setVisibility(View.VISIBLE);
                            }

                            activity.flashyShown = 1;

                            try {
                                activity.screenOffHandler
                                        .removeCallbacks(activity.screenOffRunnable);
                            } catch (Exception e) {
                            }
                        }

                        Log.w("com.jalnera.beta",
                                "smode=" + activity.sleepState
                                        + " --- pocketModeNearObject="
                                        + activity.proximityState
                                        + " --- ScreenOn: "
                                        + powerManager.isScreenOn());

                        // Wakes the device only when the object is not near the proximity sensor.
                        // flashyShown was just set above, so this holds whenever the flashy branch
                        // ran with the screen off. LED modes 1 to 3 are passed to flashTorch, and
                        // any other mode means no flash. Wake, brightness and timeout reset then
                        // run in that order.
                        if (activity.sleepState == 0
                                && activity.proximityState == 0
                                && activity.flashyShown == 1
                                && !powerManager.isScreenOn()
                                && activity.flashyServices == 1) {

                            activity.ledFlashMode = activity.prefs.getInt(
                                    "attentive_notification_leflash", 0);

                            if (activity.ledFlashMode == 1) {
                                activity.flashTorch(1);
                            } else if (activity.ledFlashMode == 2) {
                                activity.flashTorch(2);
                            } else if (activity.ledFlashMode == 3) {
                                activity.flashTorch(3);
                            }
                            activity.wakeAndUnlock();

                            activity.applyScreenBrightnessLevel();

                            activity.resetNotificationTimeout();
                        }
                    }
                }
            } else if (notificationType.equals("removed") && !isOngoing) {
                // Removes the flashy entry only when sync mode is 1 and the user has not opened a
                // notification since the last one was shown.
                if (activity.notificationTags.contains(notificationPackage + "0")) {
                    if (activity.prefs.getInt(
                            "attentive_notificationsync_mode", 0) == 1) {
                        if (activity.notificationOpened == 0) {
                            int notificationListID = activity.notificationTags
                                    .indexOf(notificationPackage + "0");
                            activity.selectedNotification = notificationListID;
                            activity.removeSelectedNotification();
                        }
                    }
                }

                // Items, keys, key history, sources and intents are parallel lists. All five are
                // removed at the same index so they stay aligned, and the adapter is refreshed
                // afterwards. Only the first entry for the package is removed.
                if (activity.notificationSources.contains(notificationPackage)) {
                    int sMode = activity.prefs.getInt(
                            "attentive_notificationsync_mode", 0);

                    if (sMode == 1) {
                        int packageIndex = activity.notificationSources
                                .indexOf(notificationPackage);
                        if (sMode == 1) {
                            InfoCenterToggle.removeInfoEntry(
                                    activity.getBaseContext(),
                                    activity.notificationSources
                                            .get(packageIndex));
                        }
                        activity.notificationItems.remove(packageIndex);
                        activity.notificationKeys.remove(packageIndex);
                        activity.notificationKeyHistory.remove(packageIndex);
                        activity.notificationSources.remove(packageIndex);
                        activity.notificationIntentList.remove(packageIndex);
                        activity.notificationAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
