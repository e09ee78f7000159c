/*
 * On a click, stops the owner's pending automatic advance, fades the owner's root view out over
 * 600 ms and starts the owner's intro timer.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AlphaAnimation;

class FirstStartContinueListener implements View.OnClickListener {
    final FirstStartActivity owner;

    FirstStartContinueListener(FirstStartActivity firstStartActivity) {
        owner = firstStartActivity;
    }

    @Override
    public void onClick(View v){
        // Errors from removal, for example a handler that is not yet set, are swallowed so that
        // the fade still runs.
        try{
            this.owner.autoAdvanceHandler.removeCallbacks(this.owner.slideRunnable);
        }catch(Exception e){
            
        }
        
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        // setFillAfter keeps the view transparent once the animation ends, instead of letting it
        // snap back to full opacity.
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(600);
        this.owner.rootView.startAnimation(fadeOut);
        this.owner.startIntroTimer();
    }
}
