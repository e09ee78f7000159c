/*
 * Previews the chosen unlock transition on the content view of the fragment's open dialog. It
 * loads the animation picked by transitionIndex and attaches an end listener that clears it.
 * fragment.dialog must be showing, because the content view is looked up from it on each click.
 */
package com.jalnera;

import android.view.View;
import android.view.animation.AnimationUtils;

class UnlockAnimationClickListener implements android.view.View.OnClickListener {

    final LockscreenSettingsFragment fragment;

    UnlockAnimationClickListener(LockscreenSettingsFragment lockscreensettingsfragment) {

        fragment = lockscreensettingsfragment;
    }

    public void onClick(View view) {

        // Preview the selected unlock transition on the dialog content
        fragment.previewView = fragment.dialog.findViewById(android.R.id.content);

        // Values 1 to 6 each pick one animation resource, in the same order as
        // UnlockTransitionChoiceListener's positions; for example, choosing the third list item
        // sets 2 and loads the slide animation.
        if (fragment.transitionIndex == 1) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionelegantp1);
        }
        if (fragment.transitionIndex == 2) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionslidep1);
        }
        if (fragment.transitionIndex == 3) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionfadep2);
        }
        if (fragment.transitionIndex == 4) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionovershootp1);
        }
        if (fragment.transitionIndex == 5) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionglidep2);
        }
        if (fragment.transitionIndex == 6) {
            fragment.animation = AnimationUtils.loadAnimation(fragment.context, R.anim.unlocktransitionbouncep1);
        }
        // Index 0 plays nothing.
        if (fragment.transitionIndex != 0) {
            // An index above 6 loads nothing above, so the animation left in fragment.animation by
            // an earlier click, or its initial value, is started.
            fragment.previewView.startAnimation(fragment.animation);
            // Attached after starting; the end callback comes later, so it still clears previewView
            // when the preview finishes.
            fragment.animation.setAnimationListener(new UnlockAnimationEndListener(this));
        }

    }
}
