/*
 * A purchase dialog offering four unlock items: all, flashy, banner and lockscreen. Their price
 * texts come from FlashSupport's static state strings. setPrices hides the flashy, banner and
 * lockscreen items when FlashSupport reports them as covered, then highlights the all item. The
 * select methods record the chosen item in selected, and the OK button's listener handles the
 * purchase. onActivityResult first passes results to FlashSupport.billingHelper and closes the
 * dialog when that helper handles request 0 with RESULT_OK.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SetupVendingDialog extends Activity {

	Button cancelButton;
	Button okButton;
	LinearLayout allLayout;
	LinearLayout flashyLayout;
	LinearLayout bannerLayout;
	LinearLayout lockscreenLayout;
	TextView allPrice;
	TextView bannerPrice;
	TextView flashyPrice;
	TextView lockscreenPrice;
	TextView allDesc;
	TextView flashyDesc;
	TextView bannerDesc;
	TextView lockscreenDesc;
	RelativeLayout allBorder;
	RelativeLayout flashyBorder;
	RelativeLayout bannerBorder;
	RelativeLayout lockscreenBorder;

	/**
	 * Holds 1 for all, 2 for flashy, 3 for banner, 4 for lockscreen and 0 for none. It starts at 1
	 * to match the highlight set by setPrices.
	 */
	int selected=1;
	int tier = 0;
	
	public void bindViews(){
		cancelButton = (Button)findViewById(R.id.cancel);
		okButton = (Button)findViewById(R.id.ok);
		allLayout = (LinearLayout)findViewById(R.id.unlockAll);
		flashyLayout = (LinearLayout)findViewById(R.id.unlockFlashy);
		bannerLayout = (LinearLayout)findViewById(R.id.unlockBanner);
		lockscreenLayout = (LinearLayout)findViewById(R.id.unlockLockscreen);
		allPrice = (TextView)findViewById(R.id.priceAll);
		bannerPrice = (TextView)findViewById(R.id.priceBanner);
		flashyPrice = (TextView)findViewById(R.id.priceFlashy);
		lockscreenPrice = (TextView)findViewById(R.id.priceLockscreen);
		allDesc = (TextView)findViewById(R.id.descAll);
		flashyDesc = (TextView)findViewById(R.id.descFlashy);
		bannerDesc = (TextView)findViewById(R.id.descBanner);
		lockscreenDesc = (TextView)findViewById(R.id.descLockscreen);
		allBorder = (RelativeLayout)findViewById(R.id.unlockAllBorder);
		flashyBorder = (RelativeLayout)findViewById(R.id.unlockFlashyBorder);
		bannerBorder = (RelativeLayout)findViewById(R.id.unlockBannerBorder);
		lockscreenBorder = (RelativeLayout)findViewById(R.id.unlockLockscreenBorder);
	}
	
	/**
	 * Must run after bindViews. The all item is never hidden here, which is why it is the one
	 * preselected at the end.
	 */
	public void setPrices(){
		allPrice.setText(FlashSupport.vipPackageState);
		bannerPrice.setText(FlashSupport.bannerUnlockState);
		flashyPrice.setText(FlashSupport.flashyUnlockState);
		lockscreenPrice.setText(FlashSupport.lockscreenUnlockState);
		
		if (FlashSupport.hasVipOrLockscreen()){
			lockscreenLayout.setVisibility(View.GONE);
		}
		
		if (FlashSupport.hasVipOrFlashy()){
			flashyLayout.setVisibility(View.GONE);
		}
		
		if (FlashSupport.hasVipOrBanner()){
			bannerLayout.setVisibility(View.GONE);
		}
		
		selectAll();
	}
	
	public void bindListeners(){
		cancelButton.setOnClickListener(new VendingDismissListener(this));
		okButton.setOnClickListener(new VendingPurchaseClickListener(this));
		allLayout.setOnClickListener(new VendingFirstItemClickListener(this));
		flashyLayout.setOnClickListener(new VendingSecondItemClickListener(this));
		bannerLayout.setOnClickListener(new VendingThirdItemClickListener(this));
		lockscreenLayout.setOnClickListener(new VendingFourthItemClickListener(this));
	}
	
	/**
	 * Each select method highlights only its own item and hides nothing else. Resetting all four
	 * items to grey with hidden descriptions is done by clearSelection.
	 */
	public void selectAll() {
		selected=1;
		allLayout.setBackgroundColor(Color.parseColor("#F5EDEB"));
		allPrice.setTextColor(Color.parseColor("#753432"));
		allDesc.setVisibility(View.VISIBLE);
		allBorder.setBackgroundColor(Color.parseColor("#753432"));
	}
	
	/**
	 * Flashy, banner and lockscreen share the blue highlight; only the all item uses the red one.
	 */
	public void selectFlashy() {
		selected=2;
		flashyLayout.setBackgroundColor(Color.parseColor("#EBEDF4"));
		flashyPrice.setTextColor(Color.parseColor("#203E63"));
		flashyDesc.setVisibility(View.VISIBLE);
		flashyBorder.setBackgroundColor(Color.parseColor("#203E63"));
	}
	
	public void selectBanner() {
		selected=3;
		bannerLayout.setBackgroundColor(Color.parseColor("#EBEDF4"));
		bannerPrice.setTextColor(Color.parseColor("#203E63"));
		bannerDesc.setVisibility(View.VISIBLE);
		bannerBorder.setBackgroundColor(Color.parseColor("#203E63"));
	}
	
	public void selectLockscreen() {
		selected=4;
		lockscreenLayout.setBackgroundColor(Color.parseColor("#EBEDF4"));
		lockscreenPrice.setTextColor(Color.parseColor("#203E63"));
		lockscreenDesc.setVisibility(View.VISIBLE);
		lockscreenBorder.setBackgroundColor(Color.parseColor("#203E63"));
	}

	/**
	 * Puts all four items back to grey, hides every description and sets selected to 0.
	 */
	public void clearSelection() {
		selected=0;
		allLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
		allPrice.setTextColor(Color.parseColor("#aaaaaa"));
		allDesc.setVisibility(View.GONE);
		allBorder.setBackgroundColor(Color.parseColor("#f4f4f4"));
		flashyLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
		flashyPrice.setTextColor(Color.parseColor("#aaaaaa"));
		flashyDesc.setVisibility(View.GONE);
		flashyBorder.setBackgroundColor(Color.parseColor("#f4f4f4"));
		bannerLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
		bannerPrice.setTextColor(Color.parseColor("#aaaaaa"));
		bannerDesc.setVisibility(View.GONE);
		bannerBorder.setBackgroundColor(Color.parseColor("#f4f4f4"));
		lockscreenLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
		lockscreenPrice.setTextColor(Color.parseColor("#aaaaaa"));
		lockscreenDesc.setVisibility(View.GONE);
		lockscreenBorder.setBackgroundColor(Color.parseColor("#f4f4f4"));
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("com.jalnera.beta", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		  // Results the billing helper does not handle go to the default handling. Only a handled
		  // request code 0 with RESULT_OK closes the dialog; any other handled result leaves it
		  // open.
		  if (!FlashSupport.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	            super.onActivityResult(requestCode, resultCode, data);
	        }
		  else {
	            Log.d("com.jalnera.beta", "onActivityResult handled by IABUtil.");
	            if (requestCode == 0) {
	            	if (resultCode == Activity.RESULT_OK){
	            		finish();
	            	}
	            }
	        }
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar. As in the thank-you dialog, this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
 
        setContentView(R.layout.dialog_purchasing);

		// Views are bound first, because setPrices and bindListeners both use the fields bindViews
		// sets.
		bindViews();
		setPrices();
		bindListeners();
    }

}
