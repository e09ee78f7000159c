/*
 * Placeholder bitmap drawable holding a weak link to the PreviewLoadTask that fills its ImageView,
 * so the adapter can find that task; getLoadTask returns null once the task is collected.
 */
package com.jalnera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference taskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap,
    		PreviewLoadTask task) {
        super(res, bitmap);
        taskReference = new WeakReference(task);
    }

    public PreviewLoadTask getLoadTask() {
        return (PreviewLoadTask)taskReference.get();
    }
}
