package com.jalnera;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one grid row's title, thumbnail and progress views, stored as the row's tag.
 */
public class ViewHolder {
    public TextView title;
    public ImageView thumbnail;
    public ProgressBar progress;
}
