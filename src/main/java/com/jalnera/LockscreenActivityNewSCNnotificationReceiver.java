/*
 * Handles the companion's notificationUpdateSC broadcasts for LockscreenActivityNew. It resolves
 * an icon, then, for Google Maps updates with the maps plugin on, parses the navigation text into
 * string preferences and asks the activity to refresh the plugin. After that a non-ongoing added
 * notification goes through filters to addNotification, and a non-ongoing removal is dropped from
 * the activity's parallel lists. Any exception ends the broadcast silently, so a failed parse can
 * leave the notification unhandled.
 */
package com.jalnera;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.StringReader;

public class LockscreenActivityNewSCNnotificationReceiver extends BroadcastReceiver {
    final LockscreenActivityNew activity;
    
    public LockscreenActivityNewSCNnotificationReceiver(LockscreenActivityNew activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent) {
      try {
          Bitmap iconBitmap;
          // A missing update type or package stays null and makes a later call throw, which the
          // outer catch turns into a silent drop.
          String notificationUpdateType = intent.getStringExtra("notificationUpdateType");
          String notificationPackageName = intent.getStringExtra("notificationPackageNameSC");
          intent.getIntExtra("notificationAppIconSC", 0);
          String notificationTitle = intent.getStringExtra("notificationAppNameSC");
          String notificationText = intent.getStringExtra("notificationTextSC");
          intent.getIntExtra("notificationIDSC", 0);
          PendingIntent notificationIntent = (PendingIntent)intent.getParcelableExtra("notificationPendingToOpen");
          Boolean ongoing = intent.getBooleanExtra("notificationOnGoing", false);
          Bitmap largeIcon = (Bitmap)intent.getParcelableExtra("notificationAppIconLargeSC");
          int withSound = intent.getIntExtra("notificationWithSound", 0);
          int notCounter = intent.getIntExtra("notificationCounter", 0);
        
          // Throws for a package that is not installed, ending the broadcast before anything is
          // shown.
          Drawable icon = this.activity.getPackageManager().getApplicationIcon(notificationPackageName);
          // A large icon sent along always wins; otherwise the app icon is used only when it is a
          // BitmapDrawable, and any other drawable type leaves iconBitmap null.
          if (largeIcon != null) {
          try {
          ((BitmapDrawable)icon).getBitmap();
          iconBitmap = largeIcon;
          } catch (Exception e) {
            iconBitmap = largeIcon;
          } 
        } else {
          try {
            iconBitmap = ((BitmapDrawable)icon).getBitmap();
            try {
              ((BitmapDrawable)icon).getBitmap();
            } catch (Exception e) {}
          } catch (Exception e) {
            iconBitmap = null;
          } 
        } 
        // Maps parsing does not return, so the same broadcast still reaches the add and remove
        // handling below.
        if (notificationPackageName.equals("com.google.android.apps.maps") && this.activity.mapsPluginService == 1) {
          // A text of gps in any case skips parsing but still reaches updateMapsPlugin.
          if (!notificationText.toLowerCase().equals("gps")) {
            String mapsOnwards = "Unknown", mapsDirection = "Unknown";
            // Cleared on every parsed update, so a text without both parentheses leaves the buffer
            // empty and writes nothing.
            this.activity.notificationBuffer.clear();
            if (notificationText.contains("(") && notificationText.contains(")")) {
              int j;
              String line = "";
              BufferedReader bufferedReader = new BufferedReader(new StringReader(notificationText));
              for (line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                if (!line.equals("")) {
                  this.activity.notificationBuffer.add(line);
                  Log.w("com.jalnera.beta", line);
                } 
              } 
              int i = this.activity.notificationBuffer.size();
              Log.w("com.jalnera.beta", "Lines:" + this.activity.notificationBuffer.size());
              if (i != 4 || this.activity.notificationBuffer.get(1).charAt(0) < '0' || this.activity.notificationBuffer.get(1).charAt(0) > '9') {
                if (i == 4) {
                  // German start text such as Auf Hauptstraße nach Norden Richtung Ringstraße
                  // starten gives currentstreet ' Hauptstraße ' and nextstreet ' Ringstraße',
                  // spaces kept.
                  if (this.activity.notificationBuffer.get(1).contains("Auf") && this.activity.notificationBuffer.get(1).contains("nach") && this.activity.notificationBuffer.get(1).contains("Richtung")) {
                    mapsOnwards = this.activity.notificationBuffer.get(1).substring(this.activity.notificationBuffer.get(1).indexOf("Auf") + 3, this.activity.notificationBuffer.get(1).indexOf("nach"));
                    mapsDirection = this.activity.notificationBuffer.get(1).substring(this.activity.notificationBuffer.get(1).indexOf("Richtung") + 8).replace(" starten", "");
                  } 
                  // English text such as Head north on Main St toward Oak Ave gives 'Main St ' and
                  // ' Oak Ave'; checked second, it overwrites a German match.
                  if (this.activity.notificationBuffer.get(1).contains(" on ") && this.activity.notificationBuffer.get(1).contains("toward")) {
                    mapsOnwards = this.activity.notificationBuffer.get(1).substring(this.activity.notificationBuffer.get(1).indexOf(" on ") + 4, this.activity.notificationBuffer.get(1).indexOf("toward"));
                    mapsDirection = this.activity.notificationBuffer.get(1).substring(this.activity.notificationBuffer.get(1).indexOf("toward") + 6);
                  } 
                  String arrivalClock = this.activity.notificationBuffer.get(3).substring(this.activity.notificationBuffer.get(3).lastIndexOf(" ") + 1);
                  String arrivalTime = this.activity.notificationBuffer.get(2).substring(0, this.activity.notificationBuffer.get(2).indexOf("("));
                  String distance = this.activity.notificationBuffer.get(2).substring(this.activity.notificationBuffer.get(2).indexOf("(") + 1, this.activity.notificationBuffer.get(2).indexOf(")"));
                  String arrivalLocation = this.activity.notificationBuffer.get(0);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_distance", distance, context);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivaltime", arrivalTime, context);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivallocation", arrivalLocation, context);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivalclock", arrivalClock, context);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_currentstreet", mapsOnwards, context);
                  AttentiveUtils.putStringPref("attentive_plugin_googlemaps_nextstreet", mapsDirection, context);
                } 
              } else {
                // For 200 m auf Hauptstraße the prefix is the first word, 200, and currentstreet
                // becomes Hauptstraße (200).
                if (this.activity.notificationBuffer.get(1).contains(" auf ")) {
                  j = this.activity.notificationBuffer.get(1).indexOf(" auf ");
                  String prefix = this.activity.notificationBuffer.get(1).substring(0, this.activity.notificationBuffer.get(1).indexOf(" "));
                  mapsOnwards = this.activity.notificationBuffer.get(1).substring(j + 5) + " (" + prefix + ")";
                } 
                // The English form, 200 m on Main St giving Main St (200), is checked second and
                // wins if both words appear.
                if (this.activity.notificationBuffer.get(1).contains(" on ")) {
                  j = this.activity.notificationBuffer.get(1).indexOf(" on ");
                  String prefix = this.activity.notificationBuffer.get(1).substring(0, this.activity.notificationBuffer.get(1).indexOf(" "));
                  mapsOnwards = this.activity.notificationBuffer.get(1).substring(j + 4) + " (" + prefix + ")";
                } 
                String arrivalTime = this.activity.notificationBuffer.get(2).substring(0, this.activity.notificationBuffer.get(2).indexOf("("));
                String arrivalClock = this.activity.notificationBuffer.get(3).substring(this.activity.notificationBuffer.get(3).lastIndexOf(" ") + 1);
                String arrivalLocation = this.activity.notificationBuffer.get(0);
                String distance = this.activity.notificationBuffer.get(2).substring(this.activity.notificationBuffer.get(2).indexOf("(") + 1, this.activity.notificationBuffer.get(2).indexOf(")"));
                // nextstreet is not written in this layout, so the value stored by the last
                // starting instruction stays.
                AttentiveUtils.putStringPref("attentive_plugin_googlemaps_distance", distance, context);
                AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivaltime", arrivalTime, context);
                AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivallocation", arrivalLocation, context);
                AttentiveUtils.putStringPref("attentive_plugin_googlemaps_arrivalclock", arrivalClock, context);
                AttentiveUtils.putStringPref("attentive_plugin_googlemaps_currentstreet", mapsOnwards, context);
              } 
            } 
          }
          // Runs for every Maps update with the plugin on, parsed or not, so it redraws from
          // whatever preferences are stored.
          this.activity.updateMapsPlugin();
        }
        if (notificationUpdateType.equals("added") && !ongoing) {
          // With notificationEmpty 1, a text that is empty or a single space is dropped; only
          // packages in activeAppList pass the next check.
          if (this.activity.notificationEmpty != 1 || (!notificationText.equals("") && !notificationText.equals(" "))) {
            if (this.activity.activeAppList.contains(notificationPackageName)) {
              if (this.activity.privateMode == 0) {
                this.activity.addNotification(notificationTitle, notificationText, iconBitmap, notificationPackageName, notificationIntent, notCounter, withSound);
              } else {
                // Private mode hides the text: for title Mail it shows the private_mode_text
                // string, a space, then Mail.
                this.activity.addNotification(notificationTitle, this.activity.getResources().getString(R.string.private_mode_text) + " " + notificationTitle, iconBitmap, notificationPackageName, notificationIntent, notCounter, withSound);
              } 
            } else {
              return;
            } 
          } else {
            return;
          } 
        } else if (notificationUpdateType.equals("removed") && !ongoing) {
            // Removal needs the package to be tracked and sync mode 1 in prefs; only the first
            // entry of that package is removed.
            if (this.activity.notificationKeyList.contains(notificationPackageName))
              if (this.activity.prefs.getInt("attentive_notificationsync_mode", 0) == 1) {
                // The same index is removed from four lists that must stay aligned, and the
                // adapter is told only after all four change.
                int index = this.activity.notificationKeyList.indexOf(notificationPackageName);
                this.activity.notificationItems.remove(index);
                this.activity.notificationKeyList.remove(index);
                this.activity.notificationIds.remove(index);
                this.activity.notificationIntents.remove(index);
                this.activity.notificationAdapter.notifyDataSetChanged();
              } else {
                return;
              }  
          } else {
            return;
          } 
      } catch (Exception e) {
        return;
      } 
  }
}
