/*
 * Builds a sectioned list of installed apps on a background thread, then attaches it to a list
 * view on the UI thread. The task reads and writes fields of the SetupNotificationsAppsActivity it
 * is given. It sorts installedPackages in place, appends header rows and app rows to appList,
 * stores a new AppListAdapter in appAdapter, and later sets that adapter on listView while hiding
 * loadingIndicator and emptyView. doInBackground runs nine fixed-category passes over the sorted
 * packages, then an OTHER pass that keeps the remaining packages that pass its include and exclude
 * tests. installedPackages, comparator and packageManager must be filled before execute is called,
 * because nothing here loads or resets them.
 */
package com.jalnera;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.Collections;

/**
 * Takes no input and reports no progress. Its String result is the row count of appList as text,
 * which onPostExecute receives but never reads.
 */
class AppLoadTask extends AsyncTask<Void, Void, String> {

	/**
	 * Used only as the context for the AppListAdapter built at the end of doInBackground. It is
	 * kept as a reference separate from setupActivity.
	 */
	private Activity activity;
	/**
	 * Every pass reads from and writes to this object. It supplies the package list, the sort
	 * comparator and the PackageManager, and it owns the row list, the adapter and the three views
	 * that onPostExecute changes.
	 */
	final SetupNotificationsAppsActivity setupActivity;

	/**
	 * Besides a log line, this only stores the two references. No package or list is touched until
	 * execute starts doInBackground.
	 */
	public AppLoadTask(SetupNotificationsAppsActivity setupNotificationsAppsActivty, Activity parentActivity) {
		this.setupActivity = setupNotificationsAppsActivty;
		Log.v("com.jalnera.lockscreen", "Start Asynctask Load");
		activity = parentActivity;
	}

	/**
	 * AsyncTask runs this method off the UI thread, so it only fills appList and builds the
	 * adapter and leaves every view change to onPostExecute. Sections are appended in a fixed
	 * order: CHAT, SOCIAL, MAIL, TRAVEL, CLOUD, NEWS, SOCCER, UPDATES, SALES, and finally OTHER.
	 */
	@Override
	protected String doInBackground(Void... params) {
		// One try covers the whole build. If any call throws, the rows added so far stay in
		// appList, appAdapter keeps whatever value it had, and the method still returns the
		// current size.
		try {

			// Sorting first means every later pass walks the same order, so the apps inside each
			// section come out in comparator order. Because the sort is done in place, the
			// activity's installedPackages stays sorted after the task.
			Collections.sort(setupActivity.installedPackages,
					setupActivity.comparator);

			int chatCounter = 0;
			// Each category pass scans the full list from index 0 and does not depend on the other
			// passes. A package whose name satisfies the tests of two categories is therefore
			// added under both headers.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// These tests use contains, so a listed name also matches when it appears inside a
				// longer package name, for example a listed name followed by an extra suffix. A
				// listed package that is not installed never matches, and its section then gets no
				// rows.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.contains("com.google.android.talk")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.whatsapp")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("ch.threema.app")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.viber.voip")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.facebook.orca")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.snapchat.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.justyo")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.mms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sgiggle.production")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.bsb.hike")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("jp.naver.line.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("org.thoughtcrime.securesms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.klinker.android.evolve_sms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.bbm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("org.telegram.messenger")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.telekom.joyn")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.skype.raider")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.chaton")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("kik.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.kakao.talk")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.nimbuzz")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.shapeservices.impluslite")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.shapeservices.implusfull")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.icq.mobile.client")) {

					// chatCounter works as a once-only flag and only ever holds 0 or 1. The CHAT
					// header row is added just before the first matching app. When no installed
					// app matches, no header is added, so empty sections never appear.
					if (chatCounter == 0) {
						chatCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"CHAT"));
					}

					// An app row passes the icon and display label loaded through the activity's
					// PackageManager, then the package name, with an empty string as the last
					// argument. Header rows pass a null icon and empty strings instead, with the
					// section title last. Icons and labels are loaded only for packages that
					// match.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the SOCIAL header.
			int socialCounter = 0;
			// This is the same full scan as the CHAT pass, with its own name list. The once-only
			// header rule described for chatCounter applies unchanged.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// All of these tests are substring tests with contains, so a longer package name
				// that includes a listed one also lands here.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.contains("com.google.android.apps.plus")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.facebook.katana")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.instagram.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.tumblr")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.weheartit")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.twitter.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.twitter.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("co.vine.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.pinterest")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("flipboard.app")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.linkedin.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.tinder")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.myspace.spacerock")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.soundcloud.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.xing.android")) {

					// The header is added just before the first matching app. The SOCIAL title
					// therefore follows directly after whatever the CHAT pass appended, or
					// directly after the existing contents when CHAT added nothing.
					if (socialCounter == 0) {
						socialCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"SOCIAL"));
					}

					// The row shape is the same as in the CHAT pass: icon, label, package name and
					// an empty last argument.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the MAIL header.
			int mailCounter = 0;
			// This pass collects mail apps in the sorted order. It uses the same once-only header
			// flag pattern as the passes above it.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// The first test uses equals, so only that exact package name matches it. A name
				// that merely extends it with a suffix is not caught by that test. The remaining
				// tests use contains.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("com.google.android.gm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.email")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.outlook.Z7")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.fsck.k9")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.lge.email")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.email")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.exchange")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.yahoo.mobile.client.android.mail")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.exchange")) {
					// The MAIL header goes in only on the first hit. When no mail package is
					// installed, the list moves straight on to the next section with no empty MAIL
					// title.
					if (mailCounter == 0) {
						mailCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"MAIL"));
					}
					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}
			// This flag works like chatCounter, but for the TRAVEL header.
			int travelCounter = 0;
			// The TRAVEL pass scans the whole sorted list again from the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {

				// Every test here uses equals, so only exact package names qualify for TRAVEL. A
				// package name with any extra suffix falls through to the later passes, and
				// possibly to OTHER.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("com.mg.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.googlequicksearchbox")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.googlequicksearchbox")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24free")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24pro")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24premium")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.calendar")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.android.calendar")) {

					// Because every test is exact, the TRAVEL header appears only when at least
					// one of these exact packages is installed.
					if (travelCounter == 0) {
						travelCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"TRAVEL"));
					}
					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the CLOUD header.
			int cloudCounter = 0;
			// The CLOUD pass scans the whole sorted list again from the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {

				// The first three tests need an exact name through equals. The last two use
				// contains and also accept longer names that include the listed text.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("com.google.android.apps.docs")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.dropbox.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.box.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.amazon.clouddrive.photos")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.microsoft.skydrive")) {

					// The header is added once, before the first cloud app found in the sorted
					// order.
					if (cloudCounter == 0) {
						cloudCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"CLOUD"));
					}

					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the NEWS header.
			int newsCounter = 0;
			// The NEWS pass scans the whole sorted list again from the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// The first three tests are exact with equals, and the rest are substring tests
				// with contains. This matters when a package name extends a listed one: it is
				// accepted for the later entries but not for the first three.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("de.focus.topnews")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("de.cellular.focus")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("de.cellular.n24hybrid")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.cnn.mobile.android.phone")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("bbc.mobile.news.ww")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.spiegel.android.app.spon")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.cellular.tagesschau")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.devhd.feedly")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.huffingtonpost.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.lineas.lit.ntv.android")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.sde.mobile")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.usatoday.android.news")) {
					// The NEWS header is written once, just before the first matching app.
					if (newsCounter == 0) {
						newsCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"NEWS"));
					}
					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the SOCCER header.
			int soccerCounter = 0;
			// The SOCCER pass scans the whole sorted list again from the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// The first three tests use equals and the last three use contains. The exclusion
				// test in the OTHER pass mirrors each of these with the same method, so a package
				// shown here is not listed again under OTHER.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("com.firstrowria.android.soccerlivescores")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("se.footballaddicts.livescore")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.netbiscuits.kicker")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.onefootball.brasil")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("eu.toralarm.toralarm_wm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.fifa.fifaapp.android")) {
					// The header is added once, before the first soccer app in sorted order.
					if (soccerCounter == 0) {
						soccerCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"SOCCER"));
					}

					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the UPDATES header.
			int updatesCounter = 0;
			// The UPDATES pass scans the whole sorted list again from the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// The last test is a bare substring. Any package with update anywhere in its name,
				// such as a made-up org.example.appupdater, lands in this section even if no other
				// entry names it. Such a package can also appear in an earlier section if it
				// matched one of that section's tests.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("com.android.vending")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.gms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.lge.updatecenter")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.wssyncmldm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.android.fotaclient")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.android.app.samsungapps")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("paranoidota")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("update")) {
					// The UPDATES header is added once, on the first match.
					if (updatesCounter == 0) {
						updatesCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"UPDATES"));
					}
					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}

			// This flag works like chatCounter, but for the SALES header.
			int salesCounter = 0;
			// The SALES pass is the last category pass. It scans the whole sorted list again from
			// the start.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {
				// All four tests use equals, so only these exact package names are accepted.
				if (setupActivity.installedPackages.get(i).applicationInfo.packageName
						.equals("net.tsapps.appsales")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.imediapp.appgratisv3")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.appturbo.appturbo")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.laurencedawson.app_deals")) {
					// The header is added once, just before the first sales app.
					if (salesCounter == 0) {
						salesCounter++;
						setupActivity.appList.add(new AppInfo(null, "", "",
								"SALES"));
					}
					// Same row shape as the earlier passes.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));
				}
			}
			// Unlike the category headers, OTHER has no once-only flag. It is added in every run
			// that gets this far, even when no package passes the test below.
			setupActivity.appList.add(new AppInfo(null, "", "", "OTHER"));
			// The last pass picks up the remaining apps. The && and || operators short-circuit, so
			// a package stops being tested as soon as the outcome is settled. The label is loaded
			// again for each label test that is actually reached.
			for (int i = 0; i < setupActivity.installedPackages.size(); i++) {

				// A package is kept when three conditions hold. First, it is not a system app (the
				// FLAG_SYSTEM bit is clear in flags) or its name contains one of the keywords in
				// the first parenthesised group. Second, neither its name nor its label contains
				// any excluded text. Third, its icon resource id is not 0. The negated tests
				// repeat each test from the nine category passes, using equals or contains to
				// match, so a package already shown in a category is not shown again here. Label
				// tests are case-sensitive: Home excludes a label such as Home Screen, but home
				// does not.
				if ((((setupActivity.installedPackages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("sms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("messages")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("dialer")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("phone")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("mail")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("calendar")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("mms")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("mail")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("android.gm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("update")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("apps.plus")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("chaton")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("kaiten")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("vending")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("search")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("skype")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("talk")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("messaging")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("joyn")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("keep")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("conversation")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("semc")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("alarm")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("deskclock")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("taxi")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("telekom")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("tmobile")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("verizon")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("messenger")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("twitter")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("facebook")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("fb")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("flipboard")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("whatsapp")
						|| setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("exchange"))
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("com.")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("livewallpaper")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("input")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("languagepack")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("languagepack")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("translate")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("knock.")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("widgetapp")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("daydream")
						&& setupActivity.installedPackages.get(i).applicationInfo.icon != 0
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Daydream")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Attentive")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Samsung")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Home")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Themes")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("TalkBack")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Widget")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Storage")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Provider")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("Designs")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("speicher")
						&& !setupActivity.installedPackages.get(i).applicationInfo
								.loadLabel(setupActivity.packageManager)
								.toString().contains("temas")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("xposed")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("notify.sc")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("knock.knock")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.gm")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.email")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.outlook.Z7")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.fsck.k9")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.apps.plus")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.facebook.katana")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.instagram.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.tumblr")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.weheartit")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.twitter.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.twitter.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("co.vine.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.pinterest")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("flipboard.app")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.linkedin.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.talk")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.whatsapp")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("ch.threema.app")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.viber.voip")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.facebook.orca")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.snapchat.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.justyo")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.mms")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sgiggle.production")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.tinder")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.bsb.hike")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("jp.naver.line.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("org.thoughtcrime.securesms")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.klinker.android.evolve_sms")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.bbm")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("org.telegram.messenger")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.telekom.joyn")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.myspace.spacerock")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.skype.raider")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.lge.email")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.chaton")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.email")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.android.exchange")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.mg.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.google.android.exchange")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.yahoo.mobile.client.android.mail")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.googlequicksearchbox")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24free")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24pro")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.flightradar24premium")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("kik.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.apps.docs")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.dropbox.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.box.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.calendar")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.android.calendar")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.kakao.talk")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.nimbuzz")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.shapeservices.impluslite")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.shapeservices.implusfull")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.icq.mobile.client")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.soundcloud.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.amazon.clouddrive.photos")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.firstrowria.android.soccerlivescores")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("se.footballaddicts.livescore")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.netbiscuits.kicker")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.onefootball.brasil")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("eu.toralarm.toralarm_wm")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("de.focus.topnews")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("de.cellular.focus")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("de.cellular.n24hybrid")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.cnn.mobile.android.phone")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("bbc.mobile.news.ww")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.spiegel.android.app.spon")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.cellular.tagesschau")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.devhd.feedly")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.huffingtonpost.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.lineas.lit.ntv.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("de.sde.mobile")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.usatoday.android.news")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.fifa.fifaapp.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.microsoft.skydrive")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.xing.android")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.android.vending")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.google.android.gms")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.lge.updatecenter")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.wssyncmldm")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.android.fotaclient")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("com.sec.android.app.samsungapps")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("net.tsapps.appsales")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.imediapp.appgratisv3")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.appturbo.appturbo")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("paranoidota")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.contains("update")
						&& !setupActivity.installedPackages.get(i).applicationInfo.packageName
								.equals("com.laurencedawson.app_deals")) {
					// Logs the raw icon resource id of each kept package. The icon test above
					// guarantees that this id is non-zero here.
					Log.v("com.jalnera.lockscreen",
							"icon: "
									+ setupActivity.installedPackages.get(i).applicationInfo.icon);
					// The OTHER rows use the same shape as the category rows. Only their position
					// after the OTHER header separates them from the sections above.
					setupActivity.appList.add(new AppInfo(
							setupActivity.installedPackages.get(i).applicationInfo
									.loadIcon(setupActivity.packageManager),
							setupActivity.installedPackages.get(i).applicationInfo
									.loadLabel(setupActivity.packageManager)
									.toString(),
							setupActivity.installedPackages.get(i).applicationInfo.packageName,
							""));

					// A second verbose log line for each kept package, showing its display label.
					// The label is loaded again here instead of reusing the one passed to AppInfo.
					Log.v("com.jalnera.lockscreen",
							"Add item: "
									+ setupActivity.installedPackages.get(i).applicationInfo
											.loadLabel(
													setupActivity.packageManager)
											.toString());
				}
				// Checked after every package, kept or not, so a cancel request stops the OTHER
				// pass at the next package. The category passes above never check it and run to
				// the end unless something throws. After the break the adapter below is still
				// built from the rows gathered so far. AsyncTask then calls onCancelled rather
				// than onPostExecute, so this class does not attach that adapter.
				if (isCancelled()) {
					break;
				}
			}

			// The adapter is built here on the background thread, after all passes, so
			// onPostExecute only has to attach it. It receives the appList reference that the
			// passes filled, together with the stored context.
			setupActivity.appAdapter = new AppListAdapter(activity,
					setupActivity.appList);
		} catch (Exception e) {
		}
		// Returns the number of rows, headers included, as text. For example, two chat apps, no
		// other category match and five OTHER apps give 1+2+1+5 = 9, provided appList started
		// empty. Rows are only ever appended, so anything already in appList counts too.
		return String.valueOf(setupActivity.appList.size());


	}

	/**
	 * AsyncTask calls this on the UI thread only after doInBackground finishes without being
	 * cancelled, which is why the view changes are made here.
	 */
	@Override
	protected void onPostExecute(String result) {
		// If one of the three calls throws, the calls after it are skipped and the views keep
		// their current state.
		try {
			// The adapter is attached before the placeholders are hidden, so the list already has
			// rows when the loading indicator goes away. If the build threw before setting
			// appAdapter, whatever value it held before is set instead.
			setupActivity.listView.setAdapter(setupActivity.appAdapter);
			// The loading indicator is hidden whatever the row count. Even an empty category scan
			// leaves at least the OTHER header, provided the build reached that point.
			setupActivity.loadingIndicator.setVisibility(View.GONE);
			// The empty view is hidden too. The list is never treated as empty here, because the
			// result string carrying the row count is not read.
			setupActivity.emptyView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
