/*
 * Robolectric tests of the about page reached through the setup hub. Each test launches the hub
 * with Hub.launch, calls Hub.open with 7 and clicks one row. It then inspects the intent the hub
 * started or the latest toast.
 */
package com.jalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void contactSupportOffersAMailWithVersionAndDevice() {
        // The Build values are set before the launch, so the mail is built from them. The expected
        // text shows the maker with a capital first letter.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("X1");
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 7);
        hub.findViewById(R.id.itemInformationOk).performClick();

        // The mail arrives wrapped in a chooser, so the real mail intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the first recipient and the start of the subject are checked, so extra recipients
        // or a longer subject still pass.
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Lockscreen - Support ("));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App-Version: 1.0 // Device: Acme X1 // Android: "));
    }

    @Test
    public void labShowsTheBetaTestersSorted() {
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 7);
        hub.findViewById(R.id.itemInformationLab).performClick();

        Intent lab = shadowOf(hub).getNextStartedActivity();
        // Robolectric does not start activities on its own, so the lab screen is built by hand
        // from the recorded intent.
        SetupAboutBetaUserActivity betas = Robolectric.buildActivity(SetupAboutBetaUserActivity.class, lab).setup().get();
        assertEquals("Lab Experiments", betas.getActionBar().getTitle());
        GridView grid = (GridView) betas.findViewById(R.id.gridViewBetas);
        // With 129 names sorted as strings, position 1 holds Beta Tester 10 rather than 2, because
        // "10" sorts before "2".
        assertEquals(129, grid.getAdapter().getCount());
        TextView second = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.userName);
        assertEquals("Beta Tester 10", second.getText().toString());
    }

    @Test
    public void versionAndDeviceRowsShowWhatTheSupportMailStates() {
        ShadowBuild.setManufacturer("acme");
        // Here the model repeats the maker, unlike the first test, yet both expect the same device
        // text.
        ShadowBuild.setModel("acme X1");
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 7);

        hub.findViewById(R.id.versionClick).performClick();
        // Expects the app_name string, one space and the versionName, as VersionClickListener
        // joins them.
        assertEquals("Lockscreen 1.0", ShadowToast.getTextOfLatestToast());
        // A model that starts with its maker is not named twice.
        hub.findViewById(R.id.kvnxDevClick).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Acme X1 // Android "));
    }

    @Test
    public void betaGroupAndGPlusRowsOpenTheirOwnPages() {
        SetupMainActivity hub = Hub.launch();
        Hub.open(hub, 7);
        hub.findViewById(R.id.itemInformationBetaGroup).performClick();
        Intent beta = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, beta.getAction());
        // Both addresses come from the app's own string resources, so changing one in resources
        // needs no change here.
        assertEquals(hub.getString(R.string.about_beta_group_address), beta.getDataString());
        hub.findViewById(R.id.itemInformationGPlus).performClick();
        Intent gPlus = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gPlus.getAction());
        assertEquals(hub.getString(R.string.about_gplus_address), gPlus.getDataString());
    }
}
