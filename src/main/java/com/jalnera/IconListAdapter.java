/*
 * List adapter for unlocker icons. For each position it takes a file name from the activity's
 * iconFileNames. If that names a .png file in Attentive/Media/UnlockerIcons on external storage,
 * it shows the image tinted grey and a label built from the name.
 */
package com.jalnera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class IconListAdapter extends SimpleAdapter {
    final SetupLockscreenLockscreenActivity activity;
    private List items;

    public IconListAdapter(SetupLockscreenLockscreenActivity activity, Context context, List list, int resource, String[] from, int[] to) {
        super(context, list, resource, from, to);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        if (view == null) {
            // A new row is inflated only when there is no recycled view.
            itemView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.part_iconlist, null);
        }
        TextView textView = (TextView) itemView.findViewById(R.id.item1);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.pic1);
        // The file name is taken from iconFileNames at the row position.
        File file = new File(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/", (String) this.activity.iconFileNames.get(i));
        // The extension check is case-sensitive. Anything that is not an existing file ending in
        // .png leaves the row's text and image untouched.
        if (file.isFile() && file.getName().endsWith(".png")) {
            // Label is the file name without extension, first letter capitalized
            String baseName = file.getName().substring(0, file.getName().lastIndexOf('.'));
            // For example, "clock.png" becomes "clock", then "Clock".
            String label = baseName.substring(0, 1).toUpperCase() + baseName.substring(1);
            // The image is decoded by path, then multiplied by #888888, which scales each colour
            // channel to 136/255, about 53%.
            imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Attentive/Media/UnlockerIcons/" + ((String) this.activity.iconFileNames.get(i))));
            imageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#888888"), PorterDuff.Mode.MULTIPLY));
            textView.setText(label);
        }
        return itemView;
    }
}
