/*
 * Builds the rows of an app list from AppInfo entries. An entry with an empty sectionTitle becomes
 * a row with a scaled icon, label, package name and checkbox, and any other entry becomes a
 * headline row. A row's checkbox is ticked when its package name appears in the comma-separated
 * attentiveActiveApps preference. That preference is read again for every app row, so changes
 * saved elsewhere show on the next redraw.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

    List items;
    /**
     * Static, so all adapters share it, and each new adapter replaces it with an all-false array
     * as long as that adapter's item list.
     */
    public static boolean[] checkedStates;
    SharedPreferences prefs;
    String activeAppsPref, currentPackage;
    ArrayList activeApps = new ArrayList();
    private Activity activity;
    LayoutInflater inflater;

    public AppListAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
        prefs = activity.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        checkedStates = new boolean[items.size()];
    }

    public int getCount() {

        return items.size();
    }

    public Object getItem(int arg0) {

        return null;
    }

    public long getItemId(int arg0) {

        return 0;
    }

    /**
     * Inflates a new view on each call without using convertView, so a row's checkbox state comes
     * only from the preference and never from a recycled row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = null;
        AppInfo listItem = (AppInfo) items.get(position);

        // Items without a section title are app rows, the others are headlines
        if (listItem.sectionTitle.equals("")) {
            vi = inflater.inflate(R.layout.part_applist, null);

            activeAppsPref = "";
            activeAppsPref = prefs.getString("attentiveActiveApps", "");
            // For example "a.b,c.d" splits into ["a.b", "c.d"], while an empty preference gives a
            // single empty entry.
            activeApps = new ArrayList(Arrays.asList(activeAppsPref.split(",")));

            TextView appname = (TextView) vi.findViewById(R.id.appname);
            TextView packagename = (TextView) vi.findViewById(R.id.packagename);
            ImageView launchericon = (ImageView) vi.findViewById(R.id.launcherIcon);
            CheckBox checkbox = (CheckBox) vi.findViewById(R.id.checkBoxApp);

            try {
                Bitmap bmp = ((BitmapDrawable) listItem.icon).getBitmap();
                // Scales the icon to 70 by 70 pixels. An icon that is not a BitmapDrawable fails
                // the cast and ends in the catch.
                Bitmap scaledbmp = Bitmap.createScaledBitmap(bmp, 70, 70, true);

                launchericon.setImageDrawable(new BitmapDrawable(vi.getResources(), scaledbmp));
            } catch (Exception e) {
                // leave the default icon if it can't be scaled
            }
            appname.setText(listItem.label);
            packagename.setText(listItem.packageName);
            // Cleared first because the loop below can only set the box to true.
            checkbox.setChecked(false);

            for (int i = 0; i < activeApps.size(); i++) {
                currentPackage = (String) activeApps.get(i);
                if (currentPackage.equals(listItem.packageName)) {
                    checkbox.setChecked(true);
                }
            }

        } else {
            vi = inflater.inflate(R.layout.part_applist_headline, null);
            TextView headline = (TextView) vi.findViewById(R.id.headline);
            headline.setText(listItem.sectionTitle);
        }

        return vi;
    }
}
