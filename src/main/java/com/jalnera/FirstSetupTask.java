/*
 * Plays a sound on a worker thread, then starts the activity's appWidgetHost listening back on the
 * UI thread. Each AsyncTask callback simply forwards to a helper method.
 */
package com.jalnera;

import android.os.AsyncTask;
import android.util.Log;

class FirstSetupTask extends AsyncTask<Void, Void, Void> {
    final LockscreenActivityNew activity;

    FirstSetupTask(LockscreenActivityNew lan) {
        this.activity = lan;
    }

    protected Void runFirstSetup(Void... args) {
        SoundPlayer.playSound(1, this.activity.getBaseContext(), -1337);
        return null;
    }

    protected void onFirstSetupDone(Void result) {
        try {
            // If startListening throws, the error is ignored and the task still completes
            // normally.
            this.activity.appWidgetHost.startListening();
        } catch (Exception e) {
        }
        // The helper is only reached from the onPostExecute override, so it calls the superclass
        // version itself.
        super.onPostExecute(result);
    }

    protected void updateFirstSetupProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runFirstSetup(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // AsyncTask runs onCancelled in place of onPostExecute, so a cancelled task only logs and
        // never starts the widget host.
        Log.w("com.jalnera.beta", "Loading First Setup Thread canceled");
    }

    @Override
    protected void onPostExecute(Void result) {
        onFirstSetupDone(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateFirstSetupProgress(values);
    }
}
