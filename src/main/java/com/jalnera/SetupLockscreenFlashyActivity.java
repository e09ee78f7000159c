package com.jalnera;

import android.app.Activity;

// SKELETON (its issue writes it): the class only, so that the code that starts it compiles.
public class SetupLockscreenFlashyActivity extends Activity {
}
