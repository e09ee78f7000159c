/*
 * Click handler that centers the lockscreen editor window on the screen and saves that position as
 * two int preferences. The same layout params are applied to both the editor window and its
 * preview.
 */
package com.jalnera;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

class CenterOverlayOnClick implements View.OnClickListener {
    final SetupLockscreenLockscreenActivity activity;

    CenterOverlayOnClick(SetupLockscreenLockscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int top = 0;
        int left = 0;
        // The size comes from the editor window if it has a non-zero height, else from the
        // preview. If neither has one, top and left stay 0 (top-left corner). Example: a 1080x1920
        // screen with a 400x300 window gives left 540-200=340 and top 960-150=810.
        if (this.activity.editorWindow.getHeight() != 0) {
            top = (displayMetrics.heightPixels / 2) - (this.activity.editorWindow.getHeight() / 2);
            left = (displayMetrics.widthPixels / 2) - (this.activity.editorWindow.getWidth() / 2);
        } else if (this.activity.editorWindowPreview.getHeight() != 0) {
            top = (displayMetrics.heightPixels / 2) - (this.activity.editorWindowPreview.getHeight() / 2);
            left = (displayMetrics.widthPixels / 2) - (this.activity.editorWindowPreview.getWidth() / 2);
        }
        // The centered position is saved both here and in the margins below.
        AttentiveUtils.putIntPref("attentive_visualeditor_windowx3", left, this.activity.getBaseContext());
        AttentiveUtils.putIntPref("attentive_visualeditor_windowy3", top, this.activity.getBaseContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.editorWindow.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = -250;
        layoutParams.bottomMargin = -250;
        this.activity.editorWindow.setLayoutParams(layoutParams);
        // One params object is set on both views, so the preview gets the same margins as the
        // editor window.
        this.activity.editorWindowPreview.setLayoutParams(layoutParams);
    }
}
