/*
 * Grid adapter that shows each installed widget's label and a preview image loaded off the UI
 * thread. getView reuses rows through ViewHolder tags, takes the provider at the same position in
 * the label-sorted list of installed providers, resolves that provider package's resources and
 * calls loadPreview. loadPreview puts an AsyncDrawable placeholder pointing to a new
 * PreviewLoadTask into the ImageView, and a task only sets its bitmap if the view's drawable still
 * points to it, so a stale task never paints a reused row. The static resources field is shared
 * with PreviewLoadTask, which copies it when constructed.
 */
package com.jalnera;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WidgetPreviewAdapter extends BaseAdapter {
    /**
     * Titles by position; getCount and getItem use it, and getView expects it in the same order as
     * the label-sorted providers.
     */
    private ArrayList labels;
    private ArrayList providers;
    private Activity activity;
    ViewHolder holder;
    /**
     * Static, and overwritten in each getView with the current provider's package resources; a
     * task reads it when constructed, so it must be set before loadPreview.
     */
    static Resources resources;
    int previewResId;
    Bitmap placeholderBitmap;
    Comparator comparator;
    AppWidgetProviderInfo providerInfo;
    
    public WidgetPreviewAdapter(Activity activity, ArrayList labels, ArrayList providers){
    	this.labels = labels;
    	this.providers = providers;
        this.activity = activity;
        
    }
    
    /**
     * Uses the ratio of the shorter side: wide images divide by height, others by width. A 280 by
     * 220 image at 140 by 110 gives round(220/110) = 2; a 100 wide, 300 high image gives
     * round(100/140) = 1.
     */
    public static int calculateInSampleSize(
			 BitmapFactory.Options opts, int reqWidth, int reqHeight) {
			    // Raw height and width of image
			    final int height = opts.outHeight;
			    final int width = opts.outWidth;
			    int inSampleSize = 1;

			    if (height > reqHeight || width > reqWidth) {
			        if (width > height) {
			            inSampleSize = Math.round((float)height / (float)reqHeight);
			        } 
			        else {
			            inSampleSize = Math.round((float)width / (float)reqWidth);
			        }
			    }

			    return inSampleSize;
			}
    
    /**
     * A resource that decodes to no bitmap (a vector or adaptive icon) gives null, and the row
     * keeps its placeholder. PNG is lossless, so the quality value 70 has no effect. The result is
     * a new bitmap decoded back from the PNG bytes.
     */
    public static Bitmap decodeSampledResource(int res, int reqWidth, int reqHeight, Resources resources) {
	    
    	// First check the bounds of the image
	    final BitmapFactory.Options opts = new BitmapFactory.Options();
	    opts.inJustDecodeBounds = true;
	    // Bounds-only pass: reads the size without allocating pixels so inSampleSize is set before
	    // the real decode.
	    BitmapFactory.decodeResource(resources, res, opts);
	    
	    opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
	    
	    opts.inJustDecodeBounds = false;
	    Bitmap bitmap = BitmapFactory.decodeResource(resources, res, opts);
	    if (bitmap == null) {
	        return null;
	    }
	    ByteArrayOutputStream bos= new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 70, bos);
	    return BitmapFactory.decodeStream(
	              new ByteArrayInputStream(bos.toByteArray()));
	}
    
    
    /**
     * Returns a task only while the view still shows an AsyncDrawable; once the task sets its real
     * bitmap the drawable is a plain one and this returns null.
     */
    static PreviewLoadTask getLoadTask(ImageView image, ProgressBar progress) {
        if (image != null) {
            final Drawable drawable = image.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                return asyncDrawable.getLoadTask();
            }
        }
        return null;
    }
    
    /**
     * Returns false only when the same nonzero resource is already loading. resId is 0 until
     * doInBackground starts, so a task that has not started is always cancelled and replaced.
     */
    public static boolean shouldLoadPreview(int res, ImageView image, ProgressBar progress) {
        boolean loadPreview = true;

        final PreviewLoadTask loadTask = getLoadTask(image, progress);

        // With no task on the view, a fresh load always starts.
        if(loadTask!=null){
        int loadedRes = loadTask.resId;
        if (loadedRes != 0 && loadedRes == res) {
            // The same preview is already loading in this imageView --  do nothing.
            loadPreview = false;
        } else {
            // Cancel previous task
            loadTask.cancel(true);
        }
        }
        return loadPreview;
    }
    
	public String getLabel(int position) {
		return (String)labels.get(position);
	}
	
	/**
	 * The spinner is shown before the check, so a row that skips loading because the same resource
	 * is already in flight keeps spinning until that task finishes.
	 */
	public void loadPreview(int res, ImageView image, ProgressBar progress){
		progress.setVisibility(View.VISIBLE);
		
		if (shouldLoadPreview(res, image, progress)) {
	        final PreviewLoadTask task = new PreviewLoadTask(this, image, progress);
	        final AsyncDrawable asyncDrawable =
	                new AsyncDrawable(resources, placeholderBitmap, task);
	        // The placeholder must be attached before execute, so that showBitmap finds this task
	        // on the view.
	        image.setImageDrawable(asyncDrawable);
	        // The single parameter is the resource id the task decodes toward 140 by 110.
	        task.execute(new Integer[]{res});
	 }
	}
	
	

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getLabel(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        LayoutInflater inflater = activity.getLayoutInflater(); 
        if(convertView == null) {
        	holder = new ViewHolder();
        	vi = inflater.inflate(R.layout.gridview_widget_preview, null);
            holder.title = (TextView) vi.findViewById(R.id.textView1);
            holder.thumbnail = (ImageView) vi.findViewById(R.id.imageView1);
            holder.progress = (ProgressBar) vi.findViewById(R.id.progressBar1);
            vi.setTag( holder );
        } else {
        	holder = (ViewHolder) vi.getTag();
        }
        // Clearing the thumbnail also drops any AsyncDrawable, so shouldLoadPreview then finds no
        // older task to cancel or keep; an older task still won't paint here, because it no longer
        // matches the view's placeholder.
        holder.thumbnail.setImageBitmap(null);
        
        
    	AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
            new AppWidgetHost(activity, 1337);
            
		    providerInfo=new AppWidgetProviderInfo();
		    List providers = appWidgetManager.getInstalledProviders();
		    comparator = new WidgetLabelComparator2(this);
		    // Sorted with WidgetLabelComparator2 so position picks providers in label order;
		    // holder.title comes from labels, so that list must follow the same order.
		    Collections.sort(providers, comparator);
		    
	        providerInfo = (AppWidgetProviderInfo)providers.get(position);
	        holder.title.setText((CharSequence) labels.get(position));

            previewResId = 0;
            // previewImage 0 means the provider declares no preview, so its icon id is used;
            // either id is resolved against the provider's own package, not this app.
            if (providerInfo.previewImage == 0)
                previewResId = providerInfo.icon;
            else 
                previewResId = providerInfo.previewImage;
            resources = null;
                    try {
                            // If the package is not found, resources stays null and the load still
                            // starts with it.
                            resources = activity.getBaseContext().getPackageManager().getResourcesForApplication(providerInfo.provider.getPackageName());

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

          loadPreview(previewResId, holder.thumbnail, holder.progress);	

        return vi;
    }

}
