/*
 * List adapter for the font chooser. Each row shows a font's display name, rendered in that font,
 * which is loaded by row position through AttentiveUtils.loadFont. The list passed to
 * SimpleAdapter sets the row count, while the shown names come from a fixed array here.
 */
package com.jalnera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

public class FontListAdapter3 extends SimpleAdapter {
    final SetupLockscreenLockscreenActivity activity;
    private List items;

    public FontListAdapter3(SetupLockscreenLockscreenActivity activity, Context context, List list, int resource, String[] from, int[] to) {
        super(context, list, resource, from, to);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row position indexes both this 36-name array and loadFont, so name and typeface pair
        // up by index. Positions run 0 to 35.
        CharSequence[] fontNames = {"Roboto", "Roboto Thin", "Acidic", "Angelina", "Baldur", "Broken15", "CassandraTwo", "Delectable", "Dolphin-Sans", "Fafers", "Lane-Cane", "Lane-Narrow", "Lazy Sans", "October Crow", "Prisma", "Singer Mears", "Happy Hand", "Cheveuxdange", "Frazzle", "JD Stars", "MisterVampire", "Bon Appetit", "CutMeOut3", "Sendy", "Serunaitype", "Nerd + Dork = Nork", "Smiley", "Miss Terious", "Scissors Cuts Paper", "CGF Arch Reactor", "Ice Sticks", "Ink", "KA-BLAMO", "PW Perspective", "Roboto V2 Condensed", "Roboto V2"};
        View itemView = view;
        // A recycled row is reused as is; only a null convertView inflates a new one. Text and
        // typeface are set either way.
        if (view == null) {
            itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.part_fontlist, null);
        }
        TextView textView = (TextView) itemView.findViewById(R.id.item1);
        textView.setText(fontNames[i]);
        textView.setTypeface(AttentiveUtils.loadFont(i, this.activity.getBaseContext()));
        return itemView;
    }
}
