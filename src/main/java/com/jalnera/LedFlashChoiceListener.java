/*
 * Dialog item listener for SetupFlashyFragment's LED flash list; each tap overwrites flashChoice,
 * so only the last tapped index remains for the fragment to read.
 */
package com.jalnera;

import android.content.DialogInterface;

/**
 * Stores the tapped list index as the fragment's flashChoice. Nothing is saved to preferences
 * here.
 */
class LedFlashChoiceListener implements DialogInterface.OnClickListener {

    final SetupFlashyFragment fragment;

    LedFlashChoiceListener(SetupFlashyFragment setupflashyfragment) {

        fragment = setupflashyfragment;
    }

    public void onClick(DialogInterface dialoginterface, int i) {

        fragment.flashChoice = i;

    }
}
