/*
 * Lets the user pick, crop and apply a lockscreen background image, toggle image effects, or go
 * back to the default background. onCreate loads the stored settings, binds the views and
 * listeners, then draws the current background through BitmapLoader. A picked image comes back to
 * onActivityResult, which sends the file to the system crop action. When the crop returns, it
 * records the file name in preferences, writes a JPEG bounded near 800 pixels into the Attentive
 * folder, and builds a blurred copy from that saved file. The dialogs and the popup menu hand
 * their choices to listener classes that receive this activity.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SetupLockscreenBackgroundActivity extends Activity {
	/**
	 * Absolute folder, ending in a separator, that saveBgBitmap and saveBlurredBitmap write into.
	 * It is set in loadPreferences.
	 */
	String bgDirectory;
	/**
	 * Static, so it holds the name built by the most recently loaded instance. The same name is
	 * stored as the path preference and reused, with a blurred_ prefix, for the blurred copy.
	 */
	static String backgroundFileName;
	SharedPreferences prefs;
	/**
	 * Stored background file name relative to the Attentive folder, or "0" when no custom image is
	 * set. generateBlurPreview reads the image from this name.
	 */
	String bgPath;
	int loaded;
	/**
	 * Effect flags are kept as ints to match the stored preferences: 0 means off and any other
	 * value means on. isNonZero turns them into dialog check states.
	 */
	int blurEnabled;
	int darkEnabled;
	int backgroundType=10;
	int blackWhiteEnabled;
	ImageView bgPreview;
	ImageView blurPreview;
	ImageView picInfoPic;
	LinearLayout picInfoLayout;
	LinearLayout wpTypeLayout;
	RelativeLayout backgroundChangeLayout;
	TextView picInfoText;
	/**
	 * Most recently shown dialog; each show method overwrites it.
	 */
	AlertDialog dialog;
	/**
	 * Appended to every preference key and to the background file name, so each suffix gets its
	 * own settings and its own image file.
	 */
	String keySuffix = "";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_lockscreen_bg);
		// Preferences load first. Views are bound before the listeners and the initial background
		// draw, because both of those use the bound views.
		loadPreferences();
		bindViews();
		setupActionBar();
		setupListeners();
		BitmapLoader.applyBackgroundWithAlpha(getBaseContext(),bgPreview,backgroundType);
	}
	public void setupListeners()
	{
		backgroundChangeLayout.setOnClickListener(new LockscreenBackgroundChangeListener(this));
		wpTypeLayout.setOnClickListener(new LockscreenBackgroundOpenListener(this));
		
	}
	public void loadPreferences()
	{
		loaded = 1;
		prefs = getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		// A missing path reads as "0", the same marker the restore action writes to mean no custom
		// image.
		bgPath = prefs.getString("attentive_bg_path" + keySuffix,"0");
		blurEnabled = prefs.getInt("attentive_bg_blurred" + keySuffix,0);
		darkEnabled = prefs.getInt("attentive_bg_dark" + keySuffix,0);
		blackWhiteEnabled = prefs.getInt("attentive_bg_bw" + keySuffix,0);
		backgroundFileName = "attentive_bg" + keySuffix + ".jpg";
		bgDirectory = Environment.getExternalStorageDirectory() + "/Attentive/";
	}
	public void bindViews()
	{
		backgroundChangeLayout = (RelativeLayout) findViewById(R.id.backgroundChange);
		picInfoText = (TextView) findViewById(R.id.picInfoText);
		picInfoLayout = (LinearLayout) findViewById(R.id.picInfo);
		wpTypeLayout = (LinearLayout) findViewById(R.id.selectWpType);
		blurPreview = (ImageView) findViewById(R.id.imageViewLockscreenBGpreviewBlur);
		bgPreview = (ImageView) findViewById(R.id.imageViewLockscreenBGpreview);
		picInfoPic = (ImageView) findViewById(R.id.picInfoPic);
		
	}
	public void setupActionBar()
	{
		getActionBar().setDisplayShowTitleEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// A transparent icon and an empty title leave only the up arrow in the action bar.
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setTitle("");
		ImageView actionHome = (ImageView)findViewById(android.R.id.home); 
		actionHome.setScaleType(ImageView.ScaleType.CENTER); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results for request codes 420 and 1 carry the picked image. The branch is chosen by
		// request code and by a non-null data Uri; resultCode plays no part here.
		if((requestCode==420 || requestCode==1) && data!=null && data.getData()!=null)
		{
			Uri selectedImage = null;
			String filePath = null;
			try
			{
				selectedImage = data.getData();
				// If the path can't be resolved, a null path makes the File constructor throw and
				// crop_error is shown. A path that doesn't exist shows crop_error2 instead.
				filePath = UriResolver.getPath(getApplicationContext(),selectedImage);
				File initialImg = new File(filePath);
				
				if(initialImg.exists())
				{
					// Hands the picked file to the system crop action at a 7:10 aspect ratio,
					// scaling up small images. Its result comes back here with request code 2.
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 7);
					intent.putExtra("aspectY", 10);
					intent.putExtra("scale", "true");
					intent.putExtra("scaleUpIfNeeded", true);
					
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.crop_info), Toast.LENGTH_LONG).show();
					startActivityForResult(intent,2);
				}
				else
				{
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.crop_error2), Toast.LENGTH_LONG).show();	
				}
			}
			catch(Exception e)
			{
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
			}
			
		}
		else if(requestCode==2 && data!=null && data.getData()!=null)
			{
				// Request code 2 is the cropped image. The preference is updated first; if that
				// step fails, crop_error is shown and the method returns before any file is
				// written.
				String filePath = null;
				try
				{
					Uri selectedImage = data.getData();
					filePath = UriResolver.getPath(getApplicationContext(),selectedImage);
					
					// Only the file name is stored, not a full path; generateBlurPreview joins it
					// to the Attentive folder. The field is updated too, so the blur step below
					// reads the new file.
					AttentiveUtils.broadcastSaveString("attentive_bg_path" + keySuffix,backgroundFileName,getBaseContext());
					AttentiveUtils.putStringPref("attentive_bg_path" + keySuffix,backgroundFileName,getBaseContext());
					bgPath = backgroundFileName;
					}
				
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(),getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				
				try
				{
					
					// saveBgBitmap clears bgPreview after writing, so the preview gets its own
					// decode afterwards. Both decodes are bounded near 800x800 by
					// decodeSampledBitmap.
					saveBgBitmap(decodeSampledBitmap(filePath,800,800));
					bgPreview.setImageBitmap(decodeSampledBitmap(filePath,800,800));
				// A new image starts unblurred: the flag is stored as 0 and re-read from the
				// loaded preferences. The blurred copy is then rebuilt from the file just saved,
				// so saveBgBitmap must run before generateBlurPreview.
				AttentiveUtils.broadcastSaveInt("attentive_bg_blurred" + keySuffix,0,getBaseContext());
				AttentiveUtils.putIntPref("attentive_bg_blurred" + keySuffix,0,getBaseContext());
				blurEnabled = prefs.getInt("attentive_bg_blurred" + keySuffix,0);
				generateBlurPreview();
				}
				catch(Exception e)
				{
					
				}
				
				try
				{
					// Removes the crop output at the resolved path. The background copy written by
					// saveBgBitmap has its own name and is kept. Any failure here is ignored.
					File img = new File(filePath);
					img.delete();
				}catch(Exception e)
				{
					
				}
			}
		
				else if(resultCode==Activity.RESULT_OK && requestCode==420)
				{
					// Repeats the crop-result steps for a successful result on request code 420
					// that didn't take the first branch. The returned image is stored and saved
					// without cropping, and any failure in the first step shows crop_error.
					String filePath = null;
					try
					{
						Uri selectedImage = data.getData();
						filePath = UriResolver.getPath(getApplicationContext(),selectedImage);
						
						AttentiveUtils.broadcastSaveString("attentive_bg_path" + keySuffix,backgroundFileName,getBaseContext());
						AttentiveUtils.putStringPref("attentive_bg_path" + keySuffix,backgroundFileName,getBaseContext());
						bgPath = backgroundFileName;
						}
					
					catch(Exception e)
					{
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.crop_error), Toast.LENGTH_LONG).show();
						super.onActivityResult(requestCode, resultCode, data);
						return;
					}
					
					try
					{
						
						saveBgBitmap(decodeSampledBitmap(filePath,800,800));
						bgPreview.setImageBitmap(decodeSampledBitmap(filePath,800,800));
					AttentiveUtils.broadcastSaveInt("attentive_bg_blurred" + keySuffix,0,getBaseContext());
					AttentiveUtils.putIntPref("attentive_bg_blurred" + keySuffix,0,getBaseContext());
					blurEnabled = prefs.getInt("attentive_bg_blurred" + keySuffix,0);
					generateBlurPreview();
					}
					catch(Exception e)
					{
						
					}
					
					try
					{
						File img = new File(filePath);
						img.delete();
					}catch(Exception e)
					{
						
					}	
				}
		
		// Every path, including the early returns above, passes the result to the superclass
		// exactly once.
		super.onActivityResult(requestCode, resultCode, data);
	}
	public void showWpTypeDialog()
	{
		// The three wallpaper-type choices. The index of the chosen one is handled by
		// LockscreenPickerListener.
		final CharSequence[] items = {getResources().getString(R.string.setup_lockscreen_bg_wp1),
				getResources().getString(R.string.setup_lockscreen_bg_wp2),
				getResources().getString(R.string.setup_lockscreen_bg_wp3)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		  final View dialogLayout = View.inflate(this,
		            R.layout.part_title_dialog, null);
		
		LinearLayout titleBackground = (LinearLayout) dialogLayout.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) dialogLayout.findViewById(R.id.titleText);
		// The tinted custom title layout replaces the builder's default title.
		titleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		// Looks up the platform's titleDivider id by name. It can be 0 or match no view, and the
		// null check below tolerates that.
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.setup_lockscreen_bg_choosepic2));
		builder.setCustomTitle(dialogLayout);
		// The cancel label is greyed through an HTML font tag.
		builder.setPositiveButton(Html.fromHtml("<font color='#555555'>" + getResources().getString(R.string.cancel) + "</font>"), new LockscreenCancelListener(this));
		
		
		builder.setItems(items, new LockscreenPickerListener(this));

		dialog=builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// Views inside the dialog exist only after show(), so the divider is collapsed to zero
		// size here rather than earlier.
		View view = dialog.findViewById(dividerId);
		LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(0,0);
		if(view!=null)
		{
			view.setLayoutParams(myParam);
		}

	}
	public void showEffectDialog()
	{
		showEffectsChoiceDialog();
	}
	
	public void showEffectsChoiceDialog()
	{
		final CharSequence[] items = {getResources().getString(R.string.setup_lockscreen_bg_blur),
				getResources().getString(R.string.setup_lockscreen_bg_dark),
				getResources().getString(R.string.setup_lockscreen_bg_bw)};
		// The initial check states come from the three int flags, in the same order as the items.
		boolean[] checked = {isNonZero(blurEnabled),isNonZero(darkEnabled),isNonZero(blackWhiteEnabled)};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		  final View dialogLayout = View.inflate(this,
		            R.layout.part_title_dialog, null);
		
		LinearLayout titleBackground = (LinearLayout) dialogLayout.findViewById(R.id.titleBackground);
		TextView titleText = (TextView) dialogLayout.findViewById(R.id.titleText);
		titleBackground.setBackgroundColor(Color.parseColor("#B23363"));
		int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
		titleText.setText(getResources().getString(R.string.setup_lockscreen_bg_chooseeffect));
		builder.setCustomTitle(dialogLayout);
		// Each toggle is reported to LockscreenBlurToggleListener as it is clicked. The Save
		// button goes to LockscreenDialogDismissListener.
		builder.setPositiveButton(Html.fromHtml("<b>" + getResources().getString(R.string.save) + "</b>"), new LockscreenDialogDismissListener(this) );
		
		
		builder.setMultiChoiceItems(items, checked, new LockscreenBlurToggleListener(this));

		dialog=builder.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		View view = dialog.findViewById(dividerId);
		LinearLayout.LayoutParams myParam = new LinearLayout.LayoutParams(0,0);
		if(view!=null)
		{
			view.setLayoutParams(myParam);
		}
	}
	/**
	 * Maps a stored int flag to a check state. Any non-zero value, including a negative one,
	 * counts as on.
	 */
	public boolean isNonZero(int num)
	{
		if(num!=0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Inverse of isNonZero for writing flags back: true becomes 1 and false becomes 0.
	 */
	public int boolToInt(boolean b)
	{
		if(!b)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}
	
	public void showPopupMenu()
	{
		// Wrapping the base context applies the PopupMenu_Light style to the popup, which is
		// anchored to wpTypeLayout.
		Context newContext = new ContextThemeWrapper(getBaseContext(), R.style.PopupMenu_Light);
		PopupMenu popup = new PopupMenu(newContext, wpTypeLayout);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu, popup.getMenu());
		popup.setOnMenuItemClickListener(new LockscreenMenuItemListener(this));
		popup.show();
	}
	/**
	 * Picks a subsampling factor from the bounds-only pass. Example: a 3200-wide, 2400-high image
	 * with an 800x800 target gives widthRatio 4 and heightRatio 3, so 3 is returned. An image
	 * already within 800x800 keeps 1.
	 */
	private int calculateSampleSize(
	        BitmapFactory.Options options, int targetW, int targetH) {
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > targetH || width > targetW) {

	        // Calculate ratios of height and width to requested height and width
	        final int heightRatio = Math.round((float) height / (float) targetH);
	        final int widthRatio = Math.round((float) width / (float) targetW);

	        // Choose the smaller ratio as inSampleSize value
	        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }

	    return inSampleSize;
	}
	
	/**
	 * Decodes in two passes. The first, with inJustDecodeBounds set, fills only outWidth and
	 * outHeight; the second decodes the pixels at the computed sample size. A file that can't be
	 * decoded yields null, which callers meet as an exception inside their try blocks.
	 */
	private Bitmap decodeSampledBitmap(String path,int w,int h)
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path,options);
		final int sampleSize = calculateSampleSize(options,w,h);
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path,options);
		
	}
	
	public void generateBlurPreview()
	{
		
		
		try
		{
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			// Reads back the file written by saveBgBitmap, so this must run after it. The path is
			// built from bgPath joined to the Attentive folder.
			Bitmap decBmp = decodeSampledBitmap(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Attentive" +File.separator+ bgPath,800,800);
			
			
			
			// Round-trips the bitmap through an in-memory JPEG at quality 100, then decodes that
			// copy for blurring.
			decBmp.compress(Bitmap.CompressFormat.JPEG, 100, bs);
			InputStream in = new ByteArrayInputStream(bs.toByteArray());
			Bitmap bgbmp = BitmapFactory.decodeStream(in);
			
			
			Drawable backgroundDraw = null;
			// API 17 and newer use blurBitmapDownscaled. Older versions use stackBlurBitmap, with
			// 70 as its third argument.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				try{
					backgroundDraw = new BitmapDrawable(AttentiveUtils.blurBitmapDownscaled(this,bgbmp));
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "Blur function crashed. " + e.toString(), Toast.LENGTH_LONG).show();
				}
				
				
			}
			else
			{
				try{
					backgroundDraw = new BitmapDrawable(AttentiveUtils.stackBlurBitmap(this,bgbmp,70));
				}
				catch(Exception e)
				{
					
					Toast.makeText(getApplicationContext(), "Blur function crashed. " + e.toString(), Toast.LENGTH_LONG).show();
				}
			}
			// If blurring threw, backgroundDraw is still null and the cast below fails. The outer
			// catch then skips saving the blurred file without any message.
			blurPreview.setImageDrawable(backgroundDraw);
			saveBlurredBitmap(((BitmapDrawable)blurPreview.getDrawable()).getBitmap());
		}
		catch(Exception e)
		{
			
		}
	
		
	}
	
	
	public void saveBgBitmap(Bitmap bm)
	{ 
	  	
		try
		{
			
	  		// Overwrites bgDirectory plus backgroundFileName at JPEG quality 100. An error is only
	  		// printed, and the preview is cleared either way.
	  		String path = bgDirectory + backgroundFileName;
	  		FileOutputStream fOut = new FileOutputStream(path);
			
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);	
			fOut.close();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		bgPreview.setImageDrawable(null);
	
	}
	public void saveBlurredBitmap(Bitmap bm)
	{ 
	  	
		try
		{
			
	  		// The blurred copy sits beside the main file under a blurred_ prefix. blurPreview is
	  		// cleared afterwards whether or not the write succeeded.
	  		String path = bgDirectory + "blurred_" + backgroundFileName;
	  		FileOutputStream fOut = new FileOutputStream(path);
			
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);	
			fOut.close();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		blurPreview.setImageDrawable(null);
	
	}
	
	@Override
	public void onBackPressed()
	{
		
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onDestroy()
	{
		
		// Drops the preview images before the activity goes away.
		bgPreview.setImageDrawable(null);
		blurPreview.setImageDrawable(null);
		super.onDestroy();
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The overview menu supplies the effects and restore actions handled below.
		getMenuInflater().inflate(R.menu.overview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		if (id == R.id.action_settings) {
			
			showEffectDialog();
		}
		// Restore sends the broadcast only when a custom path was set. The stored value is always
		// reset to "0" and the default background is redrawn.
		if (id == R.id.action_settings_restore) {
			bgPath = prefs.getString("attentive_bg_path" + keySuffix,"0");
			if(!bgPath.equals("0")){
				
				AttentiveUtils.broadcastSaveString("attentive_bg_path" + keySuffix,"0",getBaseContext());
				
			}
			
			AttentiveUtils.putStringPref("attentive_bg_path" + keySuffix,"0",getBaseContext());
			bgPath = "0";
			BitmapLoader.applyBackgroundWithAlpha(getBaseContext(),bgPreview,backgroundType);
			}
		// Every item, handled or not, is reported as consumed.
		return true;
	}
	
}
