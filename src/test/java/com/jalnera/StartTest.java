package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallLaunchShowsTheIntro() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalnera");
        Activity helper = Robolectric.buildActivity(ActivityHelper.class, launcher).setup().get();
        Intent next = shadowOf(helper).getNextStartedActivity();
        assertEquals(FirstStartActivity.class.getName(), next.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(FirstStartActivity.class, next).setup().get();
        assertEquals(0, RuntimeEnvironment.getApplication()
                .getSharedPreferences("attentivePrefsF", 0).getInt("attentiveIsLocked", -1));
    }
}
