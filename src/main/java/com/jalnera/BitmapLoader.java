/*
 * Static helpers that choose, decode and show a background image in an ImageView from settings
 * stored in attentivePrefsF. loadSettings reads the path and the blurred, dark and grayscale flags
 * under keys ending in the shared static timeSuffix, so each caller first sets timeSuffix (by
 * clock, forced mode, travel or flashy) and then reloads. A stored path of "0" means no custom
 * image and a bundled drawable is shown; otherwise a file under Attentive/ on external storage is
 * decoded, scaled toward 700 pixels, into the shared static bitmap. Exceptions are caught and
 * dropped, so a failure silently ends that call.
 */
package com.jalnera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Environment;
import android.widget.ImageView;

import java.util.Calendar;

public class BitmapLoader {
	
	/**
	 * File name inside bgDirectory; "0" when no custom background is stored.
	 */
	static String bgPath;
	/**
	 * 1 selects the "blurred_" copy of the file, 0 the plain file.
	 */
	static int blurredFlag;
	static int darkFlag;
	static int bwFlag;
	static SharedPreferences prefs;
	/**
	 * Last decoded background, shared by all methods; recycleBitmap frees it.
	 */
	static Bitmap bitmap;
	static String bgDirectory;
	private static String bgFileName = "";
	/**
	 * Suffix shared by every method: empty for day, "_night", "_travel" or "_flashy". It persists
	 * between calls, so loadSettings reads whichever key set was chosen last.
	 */
	static String timeSuffix = "";
	static ColorMatrix saturationMatrix;
	static ColorMatrixColorFilter colorFilter;
	
	
	 /**
	  * Returns the smaller of the rounded height and width ratios. For a 1400 wide, 2100 high
	  * image at 700 by 700: height ratio 3, width ratio 2, result 2. A ratio can round to 0 when
	  * one side is far below the request, and the decoder treats that like 1.
	  */
	 private static int calculateInSampleSize(
			 BitmapFactory.Options opts, int reqWidth, int reqHeight) {
			    // Raw height and width of image
			    final int height = opts.outHeight;
			    final int width = opts.outWidth;
			    int inSampleSize = 1;

			    if (height > reqHeight || width > reqWidth) {
			        // Use the smaller of the two ratios
			        inSampleSize = Math.round((float)height / (float)reqHeight);
			        final int widthRatio = Math.round((float)width / (float)reqWidth);
			        if (inSampleSize >= widthRatio) {
			            inSampleSize = widthRatio;
			        }
			    }

			    return inSampleSize;
			}
	 
	 // Decodes a file scaled down to the requested size
	 static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
	    // First check the bounds of the image
	    final BitmapFactory.Options opts = new BitmapFactory.Options();
	    // The first pass only fills outWidth and outHeight without allocating pixels, so the
	    // sample size is known before the real decode.
	    opts.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(path, opts);
	    
	    final int inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
	    opts.inJustDecodeBounds = false;
	    opts.inSampleSize = inSampleSize;
	    return BitmapFactory.decodeFile(path, opts);
	}
	 
	 /**
	  * The reference is cleared after recycling so later null checks skip it; a second call does
	  * nothing.
	  */
	 public static void recycleBitmap(){
		 try{
		 if(bitmap!=null && !bitmap.isRecycled()){
			 bitmap.recycle();
			 bitmap=null;
		 }
		 } catch (Exception e){}
		 
	 }
	 /**
	  * Must run after timeSuffix is set, since every key read here ends with it.
	  */
	 public static void loadSettings(Context context){
		 System.gc();
		 bgFileName = "attentive_bg" + timeSuffix + ".jpg";
		 
		 	prefs = context.getSharedPreferences("attentivePrefsF",Context.MODE_PRIVATE);
			// Default "0" is the no-custom-image marker every apply method tests.
			bgPath = prefs.getString("attentive_bg_path" + timeSuffix, "0");
			blurredFlag = prefs.getInt("attentive_bg_blurred" + timeSuffix, 0);
			darkFlag = prefs.getInt("attentive_bg_dark" + timeSuffix, 0);
			bwFlag = prefs.getInt("attentive_bg_bw" + timeSuffix, 0);
			bgDirectory = Environment.getExternalStorageDirectory() + "/Attentive/";
		 
	 }
	/**
	 * Shows the custom file, or the flashy default drawable when none is stored. A blurredFlag
	 * other than 0 or 1 decodes nothing, and the bitmap left by an earlier call is shown if it is
	 * not recycled.
	 */
	public static void applyBackground(Context context, ImageView bg){
		try {
		loadSettings(context);
		
		if(!bgPath.equals("0")){
			if(blurredFlag==1)
				bitmap = decodeSampledBitmap(bgDirectory  +  "blurred_"  + bgPath, 700, 700);
			if(blurredFlag==0)
				bitmap = decodeSampledBitmap(bgDirectory + bgPath, 700, 700);
		    if(bitmap!=null && !bitmap.isRecycled())
		    	bg.setImageBitmap(bitmap);
		}
		else
			bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_flashy_bg));
		
	} catch (Exception e){}
	}
	/**
	 * timeMode 0 or 1 means decide by the clock, 10 forces day, 11 forces night and 2 means
	 * travel. Any other value keeps the previous timeSuffix. This always shows the blurred file,
	 * and turns the image grayscale when bwFlag is 1.
	 */
	public static void applyTimeOfDayBackground(Context context, ImageView bg, int timeMode){
		loadSettings(context);
		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		try {
		// Modes 0 and 1 go by the clock: hours 7 through 20 give day, all others night. At 06:59
		// the hour is 6, so night; at 07:00 day; at 21:00 night again. timeMode is rewritten to 0
		// or 1 so the default drawable matches.
		if(timeMode == 0 || timeMode == 1){
			if(currentHour > 6 && currentHour < 21){
				timeSuffix = "";
				timeMode = 0;
			}
			else {
				timeSuffix = "_night";
				timeMode =1;
			}
		}
		
		if(timeMode==10){
			timeSuffix = "";
			timeMode = 0;
		}
		
		if(timeMode==11){
			timeSuffix = "_night";
			timeMode = 1;
		}
		
		if(timeMode ==2){
			timeSuffix = "_travel";
		}
			
		// Reloads so bgPath and the flags come from the keys of the newly chosen suffix; the call
		// at the top read the previous suffix's keys.
		loadSettings(context);
		blurredFlag = prefs.getInt("attentive_bg_blurred" + timeSuffix, 0);
		darkFlag = prefs.getInt("attentive_bg_dark" + timeSuffix, 0);
		bwFlag = prefs.getInt("attentive_bg_bw" + timeSuffix, 0);
		
		try{
			applyBlurredOrDefaultBackground(context, bg, timeMode);
		} catch (Exception e){}
		
		// A zero-saturation matrix renders the image in grayscale; otherwise any earlier filter is
		// cleared, as the same ImageView may be reused.
		if(bwFlag==1){
			saturationMatrix = new ColorMatrix();
		    saturationMatrix.setSaturation(0);
		    colorFilter = new ColorMatrixColorFilter(saturationMatrix);
		    bg.setColorFilter(colorFilter);
		}
		else bg.setColorFilter(null);
		
		} catch (Exception e){}
		
	}
	
	/**
	 * timeMode is ignored here. timeSuffix stays "_flashy" after return, so later loadSettings
	 * calls that don't set a suffix read the flashy keys.
	 */
	public static void applyFlashyBackground(Context context, ImageView bg, int timeMode){
		loadSettings(context);
	
		timeSuffix = "_flashy";
		blurredFlag = prefs.getInt("attentive_bg_blurred" + timeSuffix, 0);

		
		try {
			applyBackground(context, bg);
		} catch (Exception e){}
		
	}
	
	/**
	 * Chooses the suffix exactly as applyTimeOfDayBackground does, but honours blurredFlag through
	 * applyBackgroundOrDefault and dims the view when darkFlag is 1.
	 */
	public static void applyBackgroundWithAlpha(Context context, ImageView bg, int timeMode){
		loadSettings(context);
		int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		try {
		if(timeMode == 0 || timeMode == 1){
			if(currentHour > 6 && currentHour < 21){
				timeSuffix = "";
				timeMode = 0;
			}
			else {
				timeSuffix = "_night";
				timeMode =1;
			}
		}
		
		if(timeMode==10){
			timeSuffix = "";
			timeMode = 0;
		}
		
		if(timeMode==11){
			timeSuffix = "_night";
			timeMode = 1;
		}
		
		if(timeMode ==2){
			timeSuffix = "_travel";
		}
			
		loadSettings(context);
		blurredFlag = prefs.getInt("attentive_bg_blurred" + timeSuffix, 0);
		darkFlag = prefs.getInt("attentive_bg_dark" + timeSuffix, 0);
		bwFlag = prefs.getInt("attentive_bg_bw" + timeSuffix, 0);
		
		try {
			applyBackgroundOrDefault(context, bg, timeMode);
		} catch (Exception e){}
		
			// Alpha goes back to 1.0 otherwise, so a view dimmed under one suffix is restored
			// under another.
			if(darkFlag==1)
				bg.setAlpha((float) 0.6);
			
			else {
				bg.setAlpha((float) 1.0);
			}
			
			if(bwFlag==1){
				saturationMatrix = new ColorMatrix();
			    saturationMatrix.setSaturation(0);
			    colorFilter = new ColorMatrixColorFilter(saturationMatrix);
			    bg.setColorFilter(colorFilter);
			}
			else bg.setColorFilter(null);
		
		} catch (Exception e){}
		
	}
	
	/**
	 * Uses the "blurred_" file whatever blurredFlag holds. With no custom path the default is
	 * chosen by timeMode 0, 1 or 2; any other value sets nothing.
	 */
	public static void applyBlurredOrDefaultBackground(Context context, ImageView bg, int timeMode){
	 try {
		 // Reloads with the current timeSuffix, so callers must set the suffix first; flags they
		 // read are read again here.
		 loadSettings(context);
		if(!bgPath.equals("0")){
				bitmap = decodeSampledBitmap(bgDirectory + "blurred_" + bgPath, 700, 700);
			    if(bitmap!=null && !bitmap.isRecycled())
			    	bg.setImageBitmap(bitmap);
			}
			else {
				if(timeMode == 0)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_day_bg));
				if(timeMode == 1)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_night_bg));
				if(timeMode == 2)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_travel_bg));
			}
	} catch (Exception e){}
		}

	
	/**
	 * Like applyBackground, but with no stored path the drawable follows timeMode 0, 1 or 2; any
	 * other mode leaves the view unchanged.
	 */
	public static void applyBackgroundOrDefault(Context context, ImageView bg, int timeMode){
		 try {
			 loadSettings(context);
			if(!bgPath.equals("0")){
				if(blurredFlag==1)
					bitmap = decodeSampledBitmap(bgDirectory + "blurred_" + bgPath, 700, 700);
				if(blurredFlag==0)
					bitmap = decodeSampledBitmap(bgDirectory + bgPath, 700, 700);
			    if(bitmap!=null && !bitmap.isRecycled())
			    	bg.setImageBitmap(bitmap);
			}
			else {
				if(timeMode == 0)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_day_bg));
				if(timeMode == 1)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_night_bg));
				if(timeMode == 2)
					bg.setImageDrawable(context.getResources().getDrawable(R.drawable.img_travel_bg));
			}
		} catch (Exception e){}
	}

}
