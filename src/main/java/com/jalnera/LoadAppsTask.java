/*
 * Builds the list of apps offered for a shortcut slot and shows it in a chooser dialog.
 * onPreExecute opens a progress dialog on the UI thread. The worker thread then loads, sorts and
 * filters installed packages into the activity's appLabels and appPackages. onPostExecute
 * dismisses the progress dialog and shows a list of those labels, whose clicks AppChooserListener
 * handles. The two lists are shared with that listener, which indexes them by the clicked
 * position.
 */
package com.jalnera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

class LoadAppsTask extends AsyncTask<Void, Void, Void> {
    final LockscreenActivityNew activity;
    /**
     * Set in onPreExecute and dismissed in showAppChooser. AsyncTask always runs onPreExecute
     * first, so the field is non-null by the time it is dismissed.
     */
    private ProgressDialog progressDialog = null;

    LoadAppsTask(LockscreenActivityNew lan) {
        this.activity = lan;
    }

    /**
     * Runs on the worker thread through doInBackground. It replaces appLabels and
     * appPackages with two parallel lists: the label at index i belongs to the package at
     * index i.
     */
    protected Void loadAppList(Void... args) {
        // Flag 0 asks for no extra package details. Only the application info and package name are
        // used below.
        this.activity.installedPackages = this.activity.packageManager.getInstalledPackages(0);
        this.activity.appPackages = new ArrayList();
        this.activity.appLabels = new ArrayList();
        this.activity.comparator = new AppLabelComparator(this);
        // The sort happens before filtering, so the labels that survive keep alphabetical order.
        Collections.sort(this.activity.installedPackages, this.activity.comparator);
        int i = 0;
        while (i < this.activity.installedPackages.size()) {
            // A package is kept only if none of the exclusion tests match. It is dropped when its
            // label contains "com.", when its package name contains one of several fixed
            // substrings, when its application declares no icon (icon == 0), or when its label
            // contains one of several fixed words. For example, a label "Clock Widget" is dropped
            // for "Widget", while "clock widget" passes because the tests are case-sensitive. The
            // label is loaded again for each label test.
            if (!(this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("com.") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("livewallpaper") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("input") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("languagepack") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("languagepack") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("translate") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("knock.") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("widgetapp") || this.activity.installedPackages.get(i).applicationInfo.packageName.contains("daydream") || this.activity.installedPackages.get(i).applicationInfo.icon == 0 || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Daydream") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Attentive") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Samsung") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Home") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Themes") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("TalkBack") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Widget") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Storage") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Provider") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("Designs") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("speicher") || this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString().contains("temas"))) {
                // Label and package are added together, so index i of appLabels always names the
                // package at index i of appPackages.
                this.activity.appLabels.add(this.activity.installedPackages.get(i).applicationInfo.loadLabel(this.activity.packageManager).toString());
                this.activity.appPackages.add(this.activity.installedPackages.get(i).packageName);
            }
            i++;
        }
        return null;
    }

    /**
     * Runs on the UI thread. It dismisses the dialog opened in onPreExecute. The dialog items
     * follow appLabels order, and AppChooserListener relies on that order to index
     * appPackages.
     */
    protected void showAppChooser(Void result) {
        this.progressDialog.dismiss();
        // The builder uses themeWrapper, so the dialog takes that wrapper's theme.
        this.activity.alertBuilder = new AlertDialog.Builder(this.activity.themeWrapper);
        this.activity.alertBuilder.setTitle(this.activity.getResources().getString(R.string.lockscreen_loading_apps_title)).setItems(this.activity.appLabels.toArray(new CharSequence[this.activity.appLabels.size()]), new AppChooserListener(this));
        this.activity.alertBuilder.show();
        super.onPostExecute(result);
    }

    protected void updateProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadAppList(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        showAppChooser(result);
    }

    @Override
    protected void onPreExecute() {
        // The progress dialog opens on the UI thread before the background work starts, with its
        // title and message taken from resources.
        this.progressDialog = ProgressDialog.show(this.activity.themeWrapper, this.activity.getResources().getString(R.string.lockscreen_loading_apps_p1), this.activity.getResources().getString(R.string.lockscreen_loading_apps_p2));
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }
}
