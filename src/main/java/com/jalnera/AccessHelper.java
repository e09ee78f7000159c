/*
 * Wraps InfoCenterToggle for the app picker's notification-access checks. getStatus folds the
 * companion's install step and its access state into one number. The other methods show a toast or
 * a dialog, or dismiss a notification through InfoCenterToggle.
 */
package com.jalnera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Notification access of the notification source (the companion com.notify.sc), as the app
 * picker shows it.
 */
public class AccessHelper {

    public static boolean isEnabled(Context context) {
        return InfoCenterToggle.isNotificationAccessEnabled(context);
    }

    /**
     * Only the user can grant the access, so this asks for it; the warning's button opens the
     * companion.
     */
    public static void requestEnable(Context context) {
        // This only shows R.string.access_request as a long toast; no dialog or button is built
        // here.
        Toast.makeText(context, context.getString(R.string.access_request), Toast.LENGTH_LONG).show();
    }

    /**
     * 0 while the companion is not installed, 1 while its notification access is off, 2 when
     * notifications can arrive.
     */
    public static int getStatus(Context context) {
        // The install step is checked first, so 0 wins even when isEnabled would be true. For
        // example, an installed companion with access off gives 1.
        if (!InfoCenterToggle.isBaseStepComplete(context)) {
            return 0;
        }
        return isEnabled(context) ? 2 : 1;
    }

    /**
     * Shown while the companion is not installed: it says that the companion is needed first.
     */
    public static void promptSetup(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.access_dialog_title);
        builder.setMessage(R.string.access_dialog_missing);
        // The only button is a negative one with a null listener, so tapping it just closes the
        // dialog.
        builder.setNegativeButton(R.string.dialog_first_later, null).show();
    }

    public static void cancelNotification(Context context, String packageName) {
        InfoCenterToggle.dismissNotification(context, packageName);
    }
}
