/*
 * A list adapter that draws each font-list row as a caption with a font name, set in that font's
 * typeface. Row views are inflated from part_fontlist only when no recycled view is given. The
 * caption's name and typeface both come from the row's position, so row n shows entry n and
 * loadFont(n).
 */
package com.jalnera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

public class FontListAdapter extends SimpleAdapter {
    private List items;
    final SetupLockscreenBannerActivity activity;
    public FontListAdapter(SetupLockscreenBannerActivity activity, Context context, List items, int resource, String[] from, int[] to) {
        super(context, items, resource, from, to);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView caption;

        // Holds thirty-six names; a position at or past that length throws
        // ArrayIndexOutOfBoundsException.
        CharSequence[] fonts = { "Roboto", "Roboto Thin", "Acidic", "Angelina", "Baldur", "Broken15", "CassandraTwo", "Delectable", "Dolphin-Sans", "Fafers", "Lane-Cane", "Lane-Narrow", "Lazy Sans", "October Crow", "Prisma", "Singer Mears",
                "Happy Hand", "Cheveuxdange", "Frazzle", "JD Stars", "MisterVampire", "Bon Appetit", "CutMeOut3", "Sendy", "Serunaitype", "Nerd + Dork = Nork", "Smiley", "Miss Terious",
                "Scissors Cuts Paper", "CGF Arch Reactor", "Ice Sticks", "Ink", "KA-BLAMO", "PW Perspective", "Roboto V2 Condensed", "Roboto V2"};

        // A recycled row is reused as it is; only its caption text and typeface are set again
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.part_fontlist, null);
        }

        caption = (TextView) convertView.findViewById(R.id.item1);
        caption.setText(fonts[position]);
        // The typeface is loaded by the same position index used for the name.
        caption.setTypeface(AttentiveUtils.loadFont(position, activity.getBaseContext()));

        return convertView;
    }
}
