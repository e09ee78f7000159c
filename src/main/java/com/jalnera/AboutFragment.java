/*
 * Builds the about screen. onCreateView inflates the layout, then runs initPrefs, bindViews and
 * bindListeners in that order. The order matters because the listeners are set on the views that
 * bindViews looks up, and sendSupportEmail reads the context that initPrefs stores. Each of the
 * six views gets its own listener object, which is handed this fragment. sendSupportEmail builds a
 * support message carrying the app version, the name from deviceName and the platform release, and
 * offers it through a chooser.
 */
package com.jalnera;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutFragment extends Fragment {
    /**
     * Set by initPrefs from the container's context; sendSupportEmail uses it for the package
     * manager and locale.
     */
    Context context;
    RelativeLayout devClickArea;
    TextView betaGroupView;
    TextView gPlusView;
    TextView labView;
    TextView supportView;
    /**
     * Preferences file opened in private mode by initPrefs.
     */
    SharedPreferences prefs;
    View view;
    LinearLayout versionArea;

    /**
     * Returns "" for null or empty input. Otherwise it uppercases only the first character, so
     * "acme" becomes "Acme", while a string that already starts uppercase comes back unchanged.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        return !Character.isUpperCase(first) ? String.valueOf(Character.toUpperCase(first)) + str.substring(1) : str;
    }

    public void bindViews() {
        this.betaGroupView = (TextView) this.view.findViewById(R.id.itemInformationBetaGroup);
        this.gPlusView = (TextView) this.view.findViewById(R.id.itemInformationGPlus);
        this.devClickArea = (RelativeLayout) this.view.findViewById(R.id.kvnxDevClick);
        this.versionArea = (LinearLayout) this.view.findViewById(R.id.versionClick);
        this.labView = (TextView) this.view.findViewById(R.id.itemInformationLab);
        this.supportView = (TextView) this.view.findViewById(R.id.itemInformationOk);
    }

    public void initPrefs(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
    }

    public void bindListeners() {
        this.betaGroupView.setOnClickListener(new BetaGroupClickListener(this));
        this.gPlusView.setOnClickListener(new GPlusClickListener(this));
        this.devClickArea.setOnClickListener(new DeviceClickListener(this));
        this.versionArea.setOnClickListener(new VersionClickListener(this));
        this.labView.setOnClickListener(new OpenAboutListener(this));
        this.supportView.setOnClickListener(new SupportMailClickListener(this));
    }

    /**
     * Reads the installed version name, then builds an ACTION_SEND intent typed message/rfc822, so
     * the chooser offers mail-capable apps. The subject holds the app name and current locale. The
     * body starts with three newlines, leaving empty lines above the diagnostic line. If no
     * activity can handle the chooser, the exception is swallowed and nothing happens.
     */
    protected void sendSupportEmail() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo.versionName;
        Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " - Support (" + this.context.getResources().getConfiguration().locale + ")");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\nApp-Version: " + versionName + " // Device: " + deviceName() + " // Android: " + Build.VERSION.RELEASE);
        try {
            startActivity(Intent.createChooser(intent, "Contact via..."));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * startsWith is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1". Model
     * "acme X1" already starts with the manufacturer, so it is used alone and also gives "Acme
     * X1", with no repeated name.
     */
    public String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return model.startsWith(manufacturer) ? capitalize(model) : capitalize(manufacturer) + " " + model;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_setup_about, viewGroup, false);
        // The context is taken from the container view group, so this needs a non-null viewGroup.
        initPrefs(viewGroup.getContext());
        bindViews();
        // Listeners are attached last, after bindViews has filled every view field they are set
        // on.
        bindListeners();
        return this.view;
    }
}
