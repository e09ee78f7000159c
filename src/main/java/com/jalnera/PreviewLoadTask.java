package com.jalnera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

class PreviewLoadTask extends AsyncTask {
    private final WeakReference imageViewRef;
    private final WeakReference progressBarRef;
    final WidgetPreviewAdapter adapter;
    /**
     * The resource id being decoded, set when doInBackground starts and read by shouldLoadPreview
     * to spot duplicate loads.
     */
    int resId = 0;
    Resources resources;
    
    public PreviewLoadTask(WidgetPreviewAdapter adapter, ImageView imageView, ProgressBar progress) {
        super();
        this.adapter=adapter;
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewRef = new WeakReference<ImageView>(imageView);
        progressBarRef = new WeakReference<ProgressBar>(progress);
        // Copied now because adapter.resources is static and changes for the next row.
        resources = adapter.resources;
    }

    
    // Decode image in background.
    protected Bitmap decodeInBackground(Integer... params) {
    	resId = params[0];
    	// Decodes at a target size of 140x110.
        return adapter.decodeSampledResource(params[0], 140, 110, resources);
    }
    
    
    // Once complete, see if ImageView is still around and set bitmap.
    protected void showBitmap(Bitmap bitmap) {
        try {
        // If cancelled was called on the task return null so that it's not set.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = (ImageView)imageViewRef.get();
            final ProgressBar progress = (ProgressBar)progressBarRef.get();
            final PreviewLoadTask loadTask = WidgetPreviewAdapter.getLoadTask(imageView, progress);
            // If weakreferenced task is this instance of the task then set.
            
            if (this == loadTask && imageView != null) {
                imageView.setImageBitmap(bitmap);
                progress.setVisibility(View.GONE);
            }
        }
        } catch(Exception e){}
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The array cast works only because loadPreview passes an Integer[]. Boxed ints passed one
        // by one would throw ClassCastException.
        return decodeInBackground((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

}
