/*
 * Orders installed packages alphabetically by their visible app label, ignoring case, using the
 * activity's packageManager.
 */
package com.jalnera;

import android.content.pm.PackageInfo;

import java.util.Comparator;

class AppLabelComparator implements Comparator<PackageInfo> {
    final LoadAppsTask task;

    AppLabelComparator(LoadAppsTask loadAppsTask) {
        this.task = loadAppsTask;
    }

    /**
     * Both labels are loaded again on every comparison, so sorting a long package list loads each
     * label many times.
     */
    public int compareByLabel(PackageInfo left, PackageInfo right) {
        return left.applicationInfo.loadLabel(this.task.activity.packageManager).toString().compareToIgnoreCase(right.applicationInfo.loadLabel(this.task.activity.packageManager).toString());
    }

    @Override
    public int compare(PackageInfo first, PackageInfo second) {
        return compareByLabel(first, second);
    }
}
