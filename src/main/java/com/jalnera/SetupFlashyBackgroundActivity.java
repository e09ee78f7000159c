/*
 * Lets the user choose, crop, blur or reset the background image used for the flashy
 * notifications. loadPreferences reads the stored path, blur flag, file name and storage folder
 * first. After that, the preview views are drawn, and tapping the background area hands off to
 * FlashyBackgroundClickListener2, while the picker and blur dialogs hand their choices to their
 * listener classes. Picked images return through onActivityResult, which launches a 7:10 crop,
 * then writes the cropped result as a JPEG into the Attentive folder on external storage, records
 * its file name, resets the blur flag and writes a blurred copy. The options menu opens the blur
 * dialog or resets the stored path to "0", the marker for no custom image.
 */
package com.jalnera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@SuppressWarnings("deprecation")
public class SetupFlashyBackgroundActivity extends Activity {
	
    RelativeLayout backgroundLayout;

    AlertDialog pickerDialog;
    
    /**
     * A 0 or 1 flag read from prefs; it seeds the checkbox in showBlurDialog and is reset to 0
     * whenever a new image is saved.
     */
    int blurred;
    int loaded;
    SharedPreferences prefs;
    
    /**
     * Appended to every pref key and file name in this class, giving keys such as
     * attentive_bg_path_flashy and the file attentive_bg_flashy.jpg.
     */
    String keySuffix = "_flashy";

    /**
     * Static, so the name set by the latest loadPreferences call is shared by every instance of
     * the class.
     */
    static String backgroundFileName;
    String storageDirectory;
    
    /**
     * Either "0", meaning no custom image, or a file name relative to the Attentive folder, which
     * generateBlurredPreview reads from.
     */
    String backgroundPath;
    
    ImageView backgroundPreview;
    ImageView blurredPreview;
    
    int backgroundType = 10;
    
    /**
     * Reads the bounds left by a bounds-only decode and returns 1 when the image already fits.
     * Otherwise it takes the smaller of the two rounded ratios, so the decoded image stays at
     * least about as large as requested in both directions. Example: height 3000 and width 2000
     * against 800 by 800 give ratios 4 and 3 (2.5 rounds up), so 3 is returned.
     */
    private int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
    
            // Choose the smallest ratio as inSampleSize value
        
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        
        }  

        return inSampleSize;
	}
	
    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight){
	      final BitmapFactory.Options options = new BitmapFactory.Options();
	      // The first pass only fills outWidth and outHeight without allocating pixels; the second
	      // pass decodes with the computed sample size. If the file cannot be decoded, the final
	      // call returns null.
	      options.inJustDecodeBounds = true;
	      BitmapFactory.decodeFile(path,options);
	      options.inSampleSize = 
	              calculateInSampleSize(options, reqWidth, reqHeight);
	      options.inJustDecodeBounds = false;
	      return BitmapFactory.decodeFile(path,options);
	  }
    

    public int booleanToInt(boolean b) { 
        if (b == false) return 0;
        else return 1; 
    }	
    
    public void initViews() {
        backgroundLayout = (RelativeLayout)findViewById(R.id.backgroundChange);
        blurredPreview = (ImageView)findViewById(R.id.imageViewLockscreenBGpreviewBlur);
        backgroundPreview = (ImageView)findViewById(R.id.imageViewLockscreenBGpreview);
        
        BitmapLoader.applyFlashyBackground(getBaseContext(), backgroundPreview,backgroundType);
	}
	

    /**
     * Overwrites the main background file at JPEG quality 100; any failure, including a null
     * bitmap, is printed and swallowed, so callers carry on regardless.
     */
    public void saveBackground(Bitmap bitmap) {
        try {
      	    //save main background
        	FileOutputStream fOut = new FileOutputStream(storageDirectory+backgroundFileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        // Clears the preview after writing, so callers must set the new image only after this call
        // returns.
        backgroundPreview.setImageDrawable(null);
    }
    

    public boolean intToBoolean(int i) {
        if (i == 0) return false;
        else return true;    	
    }	
    
	/**
	 * Must run before the other setup steps: the save methods, onActivityResult and the menu all
	 * depend on prefs, backgroundFileName and storageDirectory being set here.
	 */
	public void loadPreferences() {
	    loaded = 1;
	    
	    prefs = getSharedPreferences("attentivePrefsF",Context.MODE_PRIVATE);
        backgroundPath = prefs.getString("attentive_bg_path"+keySuffix, "0");
        blurred = prefs.getInt("attentive_bg_blurred"+keySuffix,0);
        backgroundFileName = "attentive_bg"+keySuffix+".jpg";
        storageDirectory = Environment.getExternalStorageDirectory() + "/Attentive/";
        
	}
    
    
    /**
     * Same write as saveBackground, but to the file name with a blurred_ prefix (for example
     * blurred_attentive_bg_flashy.jpg); it clears the blurred preview afterwards.
     */
    public void saveBlurredBackground(Bitmap bitmap) {
        try {
      	    //save blurred background
        	FileOutputStream fOut = new FileOutputStream(storageDirectory+"blurred_"+backgroundFileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        blurredPreview.setImageDrawable(null);
    }
    
    
	public void setupActionBar() {
	    getActionBar().setDisplayShowTitleEnabled(true);
	    getActionBar().setDisplayHomeAsUpEnabled(true);
	    getActionBar().setHomeButtonEnabled(true);
	    ColorDrawable transparentDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
	    getActionBar().setIcon(transparentDrawable);
	    getActionBar().setTitle("");
	    ((ImageView)findViewById(android.R.id.home)).setScaleType(ScaleType.CENTER);
	}	
    
	
	public void setupListeners() {
		backgroundLayout.setOnClickListener(new FlashyBackgroundClickListener2(SetupFlashyBackgroundActivity.this));
	}
	

    
    /**
     * Reads the file named by backgroundPath from the Attentive folder, so that field must already
     * hold the new file name. The image is decoded at about 800 by 800, re-encoded to JPEG in
     * memory and decoded again before blurring; the blurred bitmap is then shown and saved. Every
     * failure is swallowed by the outer catch, so a missing file simply leaves the blurred preview
     * unchanged.
     */
    public void generateBlurredPreview() {
        try {
        	//load the saved background, downscaled
        	ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        	decodeSampledBitmap(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Attentive"+File.separator+this.backgroundPath,800,800).compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
	    	Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteStream.toByteArray()));
	    	BitmapDrawable drawable;
	        // API 17 and later use blurBitmapDownscaled; older versions use stackBlurBitmap,
	        // passing 70 as its third argument.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				try {
					drawable = new BitmapDrawable(AttentiveUtils.blurBitmapDownscaled(SetupFlashyBackgroundActivity.this, bitmap));
				} catch (Exception e) {
					// On a blur failure the drawable becomes null and the preview is cleared. The
					// save below then throws and is caught by the outer catch, so no blurred file
					// is written.
					Toast.makeText(getApplicationContext(), "Blur function crashed. "+e.toString(), Toast.LENGTH_LONG).show();
					drawable = null;
				}
	        } else {
				try {
					drawable = new BitmapDrawable(AttentiveUtils.stackBlurBitmap(SetupFlashyBackgroundActivity.this, bitmap, 70));
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Blur function crashed. "+e.toString(), Toast.LENGTH_LONG).show();
					drawable = null;
				}
	        }
	    	
	    	blurredPreview.setImageDrawable(drawable);
	    	saveBlurredBackground(((BitmapDrawable) blurredPreview.getDrawable()).getBitmap());
	    	
        } catch (Exception e) {}
	}	    
    
    
    /**
     * Offers three string-resource choices: a tap on one goes to FlashyBackgroundPickerListener,
     * and the cancel button goes to FlashyBackgroundDismissListener. The dialog is kept in
     * pickerDialog, the same field showBlurDialog uses.
     */
    public void showBackgroundPicker() {
        final CharSequence[] items = {getResources().getString(R.string.setup_lockscreen_bg_wp1),getResources().getString(R.string.setup_lockscreen_bg_wp2),getResources().getString(R.string.setup_lockscreen_bg_wp3)};
        AlertDialog.Builder builder = new AlertDialog.Builder(SetupFlashyBackgroundActivity.this);

        //custom title bar
        View titleView = View.inflate(SetupFlashyBackgroundActivity.this, R.layout.part_title_dialog, null);
        LinearLayout titleBackground = (LinearLayout) titleView.findViewById(R.id.titleBackground);
        TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
        int titleColor = Color.parseColor("#1989C6");
        titleBackground.setBackgroundColor(titleColor);	       
        // Looks up the platform title divider by name; when no such view is found, the null check
        // below skips resizing it.
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        titleText.setText(getResources().getString(R.string.setup_lockscreen_bg_choosepic2));
        builder.setCustomTitle(titleView);
    	builder.setPositiveButton(Html.fromHtml("<font color='#555555'>"+getResources().getString(R.string.cancel)+"</font>"), new FlashyBackgroundDismissListener(SetupFlashyBackgroundActivity.this));

        builder.setItems(items, new FlashyBackgroundPickerListener(SetupFlashyBackgroundActivity.this));
        
        pickerDialog = builder.create();
        pickerDialog.show();
        pickerDialog.setCanceledOnTouchOutside(true);
        View divider = pickerDialog.findViewById(dividerId);
		// Zero-by-zero layout params collapse the divider under the custom title.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
		if (divider != null) {
			divider.setLayoutParams(params);
		}
        
    }

    
    /**
     * Shows a single checkbox seeded from blurred; toggles go to FlashyBlurToggleListener and the
     * Save button goes to FlashyBackgroundCancelListener.
     */
    public void showBlurDialog() {
        final CharSequence[] items = {getResources().getString(R.string.setup_lockscreen_bg_blur)};
    	boolean[] checked = {intToBoolean(this.blurred)};
        AlertDialog.Builder builder = new AlertDialog.Builder(SetupFlashyBackgroundActivity.this);

        //custom title bar
        View titleView = View.inflate(SetupFlashyBackgroundActivity.this, R.layout.part_title_dialog, null);
        LinearLayout titleBackground = (LinearLayout) titleView.findViewById(R.id.titleBackground);
        TextView titleText = (TextView) titleView.findViewById(R.id.titleText);
        int titleColor = Color.parseColor("#1989C6");
        titleBackground.setBackgroundColor(titleColor);	       
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        titleText.setText(getResources().getString(R.string.setup_lockscreen_bg_chooseeffect));
        builder.setCustomTitle(titleView);
    	builder.setPositiveButton(Html.fromHtml("<b>"+getResources().getString(R.string.save)+"</b>"), new FlashyBackgroundCancelListener(SetupFlashyBackgroundActivity.this));

    	builder.setMultiChoiceItems(items, checked, new FlashyBlurToggleListener(SetupFlashyBackgroundActivity.this));
        
        pickerDialog = builder.create();
        pickerDialog.show();
        pickerDialog.setCanceledOnTouchOutside(true);
        View divider = pickerDialog.findViewById(dividerId);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,0);
		if (divider != null) {
			divider.setLayoutParams(params);
		}
        
    }	
    
    
    /**
     * Handles three results: 420 or 1 carrying an image Uri start a crop, 2 carrying the crop's
     * Uri saves it, and an OK result for 420 without a usable Uri takes the last branch. Early
     * returns call super themselves, so the call at the end never runs twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
 	    //requests 420 and 1 return a picked image, request 2 returns the cropped image
    	
    	if (requestCode == 420 && data != null && data.getData() != null || requestCode == 1 && data != null && data.getData() != null) {
    		
        	   // Get selected image filename
               String cropFile = null;
            	   
               try {
            	   Intent cropIntent = new Intent("com.android.camera.action.CROP"); 
         	          	  
            	   Uri selectedImage = data.getData();
	
            	   // If the Uri cannot be resolved to a path, new File(null) throws a
            	   // NullPointerException and the catch below shows the crop error.
            	   cropFile = UriResolver.getPath(getApplicationContext(), selectedImage);
            		   
            	   if (!new File(cropFile).exists()) {
            		   Toast.makeText(getApplicationContext(), getResources().getString(R.string.crop_error2), Toast.LENGTH_LONG).show();
            		   super.onActivityResult(requestCode, resultCode, data);
            		   return;
            	   }
            		   
                   cropIntent.setDataAndType(Uri.fromFile(new File(cropFile)), "image/*");
            	        
                   cropIntent.putExtra("crop", "true");
                   // 7 by 10 fixes a portrait crop, for example 700 wide by 1000 high.
                   cropIntent.putExtra("aspectX", 7);
                   cropIntent.putExtra("aspectY", 10);
                   cropIntent.putExtra("scale", "true");
                   cropIntent.putExtra("scaleUpIfNeeded", true);

                   Toast.makeText(getApplicationContext(), getResources().getString(R.string.crop_info), Toast.LENGTH_LONG).show();
                   // The cropped image returns with request code 2 and is handled by the next
                   // branch.
                   startActivityForResult(cropIntent, 2);
        	   } catch (Exception e) {
        		   Toast.makeText(getApplicationContext(), getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
        		   super.onActivityResult(requestCode, resultCode, data);
        		   return;
               }
    		
    	} else if (requestCode == 2 && data != null && data.getData() != null) {
    		//Cropped!
    		
    		String cropFile = "";
        	try {
        		Uri selectedImage = data.getData();

        		cropFile = UriResolver.getPath(getApplicationContext(), selectedImage);
        		// The stored path is always the fixed backgroundFileName, not the crop's own path,
        		// so each new image overwrites the same file.
        		String fileName = backgroundFileName;
        		AttentiveUtils.broadcastSaveString("attentive_bg_path"+keySuffix,fileName, getBaseContext());
        		AttentiveUtils.putStringPref("attentive_bg_path"+keySuffix,fileName, getBaseContext());
        		backgroundPath = fileName;
        	} catch (Exception e) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
				super.onActivityResult(requestCode, resultCode, data);
				return;
        	}

        	
	    	try {
	    		// Decoded twice: one bitmap is written and the other displayed. The display must
	    		// follow the save, because saveBackground clears the preview.
	    		saveBackground(decodeSampledBitmap(cropFile,800,800));
	    		backgroundPreview.setImageBitmap(decodeSampledBitmap(cropFile,800,800));

	    		//reset blur prefs
	    	    AttentiveUtils.broadcastSaveInt("attentive_bg_blurred"+keySuffix,0, getBaseContext());
	    	    AttentiveUtils.putIntPref("attentive_bg_blurred"+keySuffix,0, getBaseContext());
	    	    blurred = prefs.getInt("attentive_bg_blurred"+keySuffix,0);
	    			
	        	//dynamically generate blurred preview
	        	generateBlurredPreview();
	        	
	    	} catch (Exception e)  {
	    		
	    	}
	    	
	    	//delete file
	    	try {
	    		File file = new File(cropFile);
	    		// Removes the crop output once its copy has been written to the Attentive folder;
	    		// failures are ignored.
	    		file.delete();
	    	} catch (Exception e) { }
    		
        	
    	} else if (resultCode == RESULT_OK && requestCode == 420) {
			
    		String cropFile = "";
        	try {
        		Uri selectedImage = data.getData();

        		cropFile = UriResolver.getPath(getApplicationContext(), selectedImage);
        		String fileName = backgroundFileName;
        		AttentiveUtils.broadcastSaveString("attentive_bg_path"+keySuffix,fileName, getBaseContext());
        		AttentiveUtils.putStringPref("attentive_bg_path"+keySuffix,fileName, getBaseContext());
        		backgroundPath = fileName;
        	} catch (Exception e) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
				super.onActivityResult(requestCode, resultCode, data);
				return;
        	}

        	
	    	try {
	    		saveBackground(decodeSampledBitmap(cropFile,800,800));
	    		backgroundPreview.setImageBitmap(decodeSampledBitmap(cropFile,800,800));

	    		//reset blur prefs
	    	    AttentiveUtils.broadcastSaveInt("attentive_bg_blurred"+keySuffix,0, getBaseContext());
	    	    AttentiveUtils.putIntPref("attentive_bg_blurred"+keySuffix,0, getBaseContext());
	    	    blurred = prefs.getInt("attentive_bg_blurred"+keySuffix,0);
	    			
	        	//dynamically generate blurred preview
	        	generateBlurredPreview();
	        	
	    	} catch (Exception e)  {
	    		
	    	}
	    	
	    	//delete file
	    	try {
	    		File file = new File(cropFile);
	    		file.delete();
	    	} catch (Exception e) { }
		}
        
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	
	@Override    
	public void onBackPressed() {    
	    super.onBackPressed();       
	    finish();
	}	
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_flashy_bg);
        
        loadPreferences();
        initViews();
        setupActionBar();
        setupListeners();
        
        BitmapLoader.applyFlashyBackground(getBaseContext(), backgroundPreview,backgroundType);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overview, menu);

  	    return true;
    }
    
    @Override
    public void onDestroy() {
    	// Drops the preview drawables before the activity is torn down, so the views no longer
    	// reference the bitmaps.
    	backgroundPreview.setImageDrawable(null);
    	blurredPreview.setImageDrawable(null);
    	super.onDestroy();
    }    
    
	/**
	 * Checks the item id with independent ifs and reports every item as consumed by returning
	 * true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			this.finish();
		}

	    if (id == R.id.action_settings) {

	    	showBlurDialog();
	    }
	    
	    if (id == R.id.action_settings_restore) {
	    	//check if value already 0...
	    	backgroundPath = prefs.getString("attentive_bg_path"+keySuffix, "0");
	    	
	    	if (!backgroundPath.equals("0")) {
	    		AttentiveUtils.broadcastSaveString("attentive_bg_path"+keySuffix,"0", getBaseContext());  //only needed if the current bg image is not default
	    	}
	    	
	    	AttentiveUtils.putStringPref("attentive_bg_path"+keySuffix,"0", getBaseContext());
	    	backgroundPath = "0";
	    			    	
	    	// Redraws the preview with the default background; the saved image files and the blur
	    	// flag are left as they are.
	    	BitmapLoader.applyFlashyBackground(getBaseContext(), backgroundPreview,backgroundType);
	    }
	
	    return true;
	}		
	
    
}
