/*
 * Orders PackageInfo entries by their application labels, compared case-insensitively, loading
 * each label through the activity's packageManager field.
 */
package com.jalnera;

import android.content.pm.PackageInfo;

import java.util.Comparator;

class AppLabelComparator2 implements Comparator {

	final SetupNotificationsAppsActivity activity;

	AppLabelComparator2(SetupNotificationsAppsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both labels are loaded again on every call; "Mail" against "mail" returns 0.
	 */
	public final int compareLabels(PackageInfo a, PackageInfo b) {
		return a.applicationInfo.loadLabel(activity.packageManager).toString().compareToIgnoreCase(b.applicationInfo.loadLabel(activity.packageManager).toString());
	}

	@Override
	public final int compare(Object a, Object b) {
		return compareLabels((PackageInfo) a,(PackageInfo)b);
	}




}
