/*
 * Orders PackageInfo entries alphabetically by app label, ignoring case, and loads both labels
 * from the package manager on every comparison.
 */
package com.jalnera;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Comparator;

class LockscreenAppLabelComparator implements Comparator {

    final LockscreenActivity activity;
    private final PackageManager packageManager;

    LockscreenAppLabelComparator(LockscreenActivity activity, PackageManager packageManager) {
        this.activity = activity;
        this.packageManager = packageManager;
    }

    public int compareLabels(PackageInfo a, PackageInfo b) {
        return a.applicationInfo.loadLabel(this.packageManager).toString().compareToIgnoreCase(b.applicationInfo.loadLabel(this.packageManager).toString());
    }

    /**
     * Raw Comparator, so any element that is not a PackageInfo throws ClassCastException here.
     */
    public int compare(Object a, Object b) {
        return compareLabels((PackageInfo) a, (PackageInfo) b);
    }
}
