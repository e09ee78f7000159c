/*
 * Lets the user pick which installed apps count as active and stores the choice as a comma-joined
 * list of package names under "attentiveActiveApps" in the "attentivePrefsF" preferences. onCreate
 * calls initState, bindViews, loadActiveApps, setupList, setupActionBar, bindListeners and
 * refreshAccessState in that order, because later steps use prefs, the bound views and hasAccess
 * set by earlier ones. The rows are filled by an AppLoadTask started in setupList. A row tap lands
 * in onButtonClick2, which toggles the row's check box and the matching entry in AppListAdapter's
 * shared checkedStates, then rewrites and broadcasts the whole list. Without access, no app can be
 * added once two or more are selected.
 */
package com.jalnera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SetupNotificationsAppsActivity extends Activity {

    LinearLayout noInfoLayout;
    ImageView settingsButton;
    LinearLayout accessWarning;
    PackageManager packageManager;
    List<PackageInfo> installedPackages;

    AppListAdapter appAdapter;

    boolean hasAccess = false;
    
    LinearLayout hintLayout;

    ArrayList<String> selectedApps = new ArrayList<String>();
    String activeApps;
    String lastApp;
    ArrayList<String> pendingApps = new ArrayList<String>();
    SharedPreferences prefs;

    int activeCount;

    ListView listView;
    List appList;
    AppLoadTask loadTask;
    ProgressBar loadingIndicator;
    TextView emptyView;
    Comparator comparator;

    int comparatorMode = 1;
    int loadMode = 1;
    int scrollMode = 1;
    int filterMode = 1;
    
        /**
         * Walks the view tree depth first, detaching each background drawable's callback and then
         * emptying each ViewGroup. Children are visited before removeAllViews so they can still be
         * reached. AdapterView subclasses throw on removeAllViews, so that exception is swallowed.
         */
        private void clearViews(View v) {
    	// Unbind drawables to prevent memory leak
    	if (v.getBackground() != null) {
    		v.getBackground().setCallback(null);
    	}
    	// If the view is a view group, need to unbind each child
    	if (v instanceof ViewGroup) {
    		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
    			clearViews(((ViewGroup) v).getChildAt(i));
    		// Remove the child views, ignoring views that do not support it
    		try {
    			((ViewGroup) v).removeAllViews();
    		} catch (Exception nothingHappens) {
    		}
    	}
    }

    
    /**
     * An empty stored string splits into one empty element, so activeCount is forced to 0 instead
     * of taken from the size. For example "a,b," splits to [a, b], because split drops trailing
     * empty strings, which gives a count of 2.
     */
    public void loadActiveApps(){
	    activeApps="";
	    activeApps = prefs.getString("attentiveActiveApps","");
             selectedApps = new ArrayList<String>(Arrays.asList(activeApps.split(",")));
             Log.v("com.jalnera.lockscreen", "Setup Apps");
             if (activeApps.length()==0){activeCount=0;} else {activeCount=selectedApps.size();}
    }
    
    /**
     * Resets the sort, load, scroll and filter modes to 1 and starts a fresh AppLoadTask. The task
     * is kept in loadTask so that onDestroy can cancel it.
     */
    public void setupList(){
	      listView = (ListView)findViewById(R.id.srListView);
	      listView.setFastScrollEnabled(true);
	      listView.setClickable(true);
	      
	      try{listView.removeAllViews();}catch(Exception e){}

	      loadingIndicator = (ProgressBar)findViewById(R.id.progressBar1);
	      emptyView = (TextView)findViewById(R.id.loadText);
	      appList = new ArrayList();
	      comparator = new AppLabelComparator2(this);
	    // reset comparator, load, scroll and filter mode
	      comparatorMode = 1;
	      loadMode = 1;
	      scrollMode = 1;
	      filterMode = 1;
	      
	      try{
	      loadTask = new AppLoadTask(this, this);
	      loadTask.execute();}
	      catch (Exception e){}
      }
    
	/**
	 * The hint is shown only when there is no access, so hasAccess must already be set by
	 * initState.
	 */
	public void bindViews(){
        settingsButton = (ImageView)findViewById(R.id.settingsOpenNotificationAccess);
        accessWarning = (LinearLayout)findViewById(R.id.notificationAccessWarning);
        noInfoLayout = (LinearLayout)findViewById(R.id.smileyNoInformation);
        hintLayout = (LinearLayout) findViewById(R.id.hintFormUnlock);
        
        //setup the hint layout
		if (hasAccess){
			hintLayout.setVisibility(View.GONE);
		}
		else{
	        hintLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public void initState(){
        prefs = getSharedPreferences ("attentivePrefsF",MODE_PRIVATE);
        packageManager = getPackageManager();
        installedPackages = packageManager.getInstalledPackages(0);
        // Access comes from the launching Intent's "access" extra and is false when the extra is
        // absent.
        hasAccess = getIntent().getBooleanExtra("access",false);
	}
	
	/**
	 * Asks AccessHelper to enable itself when it is off. It then shows the warning and the
	 * no-information layouts only when the status is 1. Because onResume also calls this, coming
	 * back from the system settings updates the warning.
	 */
	public void refreshAccessState(){	
		activeApps = prefs.getString("attentiveActiveApps","");

        
		if (!AccessHelper.isEnabled(getBaseContext())){
    		AccessHelper.requestEnable(getBaseContext());
    	}
    	
		int accessStatus = AccessHelper.getStatus(getBaseContext());
    		

		if (accessStatus==1){
			accessWarning.setVisibility(View.VISIBLE);
			noInfoLayout.setVisibility(View.VISIBLE);
		}
		else{
			accessWarning.setVisibility(View.GONE);
			noInfoLayout.setVisibility(View.GONE);
		}
		
		//Ask the navigation drawer to refresh its counter
		Intent broadcastIntent = new Intent("navigationdrawerItem");
		//Indicate item
		broadcastIntent.putExtra("refreshCounter",1);
		//Send broadcast
		sendBroadcast(broadcastIntent);
	}
	
	public void bindListeners(){
        settingsButton.setOnClickListener(new NotifyAppLaunchListener(this));
	}
	
	public void setupActionBar(){
    	getActionBar().setDisplayShowTitleEnabled(true);
    	getActionBar().setDisplayHomeAsUpEnabled(true);
    	getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
       	getActionBar().setTitle(getResources().getString(R.string.general_item_napps));
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    Log.v("com.jalnera.lockscreen", "Start activity");
	    
	       setContentView(R.layout.activity_setup_notifications_apps);
            
	    initState();
		bindViews();
		
		// Clears pendingApps before the prompt and the list setup.
		try{pendingApps.clear();}
		catch(Exception e){}
		
		//Open access popup here
		if (AccessHelper.getStatus(getBaseContext())==0){
			AccessHelper.promptSetup(this);
        }
		
	    //load active apps from prefs
		loadActiveApps();
		
		//setup list
		setupList();
		
		//setup action bar
		setupActionBar();
		
		//bind listeners
		bindListeners();
		
		refreshAccessState();
	}
	
	// release the views and stop the loader when the screen closes
	@Override
	protected void onDestroy(){
		super.onDestroy();
		clearViews(findViewById(R.id.rootView));
	    System.gc();
	    // The loader stops with the screen.
	    loadTask.cancel(true);
	}

	
	
	/**
	 * The Up button closes the screen. Every item is reported as handled by returning true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem mi){
	    switch(mi.getItemId()){
	        case android.R.id.home:
	        finish();
	        break;

	    }
	    return true;

	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Makes sure the watchdog runs whenever the screen leaves the foreground, then fetches the
		// preferences handle again.
		AttentiveUtils.ensureWatchdogRunning(getBaseContext());
        prefs = getSharedPreferences ("attentivePrefsF",MODE_PRIVATE);
	}

	@Override
	public void onResume() {
	    // Access state is refreshed before super.onResume, so the views are correct when the
	    // screen returns.
	    refreshAccessState();
		super.onResume();
	}
	
	/**
	 * The tapped row arrives as view and is cast to a LinearLayout. A "serviceCloser" broadcast
	 * with close "true" goes out first. The selection is then rebuilt from the stored string, not
	 * from the selectedApps field, so the preferences stay the source of truth.
	 */
	public void onButtonClick2(View view) {

		   //setup the service closer broadcast for short-term removal
			Intent broadcastIntent = new Intent("serviceCloser");
			broadcastIntent.putExtra("close", "true");
			getBaseContext().sendBroadcast(broadcastIntent);
			
		ListView listV = (ListView)findViewById(R.id.srListView);
		LinearLayout ll = (LinearLayout)view;
        			 prefs = getSharedPreferences ("attentivePrefsF",MODE_PRIVATE);
        			 activeApps = prefs.getString("attentiveActiveApps","");
       	 
       	             selectedApps = new ArrayList<String>(Arrays.asList(activeApps.split(",")));
                     // Splitting an empty string yields [""], which would count as one selected
                     // app, so the list is emptied.
                     if (activeApps.length()==0){
                             selectedApps.clear();
                     }

			TextView packageNameView = (TextView)ll.findViewById(R.id.packagename);
			CheckBox checkBox = (CheckBox)ll.findViewById(R.id.checkBoxApp);

			if(checkBox.isChecked()){
				checkBox.setChecked(false);
				// getPositionForView maps the box to its list position, so the adapter's shared
				// checkedStates entry matches the box.
				AppListAdapter.checkedStates[listV.getPositionForView(checkBox)] = false;
				// If the package is not in the list, indexOf returns -1 and remove throws. The
				// exception is swallowed and the list stays unchanged.
				try{
					//deselect an app
					selectedApps.remove(selectedApps.indexOf(packageNameView.getText().toString()));}
				catch(Exception e){}
			}
			else{
				if (hasAccess){
					//select an app
					checkBox.setChecked(true);
					AppListAdapter.checkedStates[listV.getPositionForView(checkBox)] = true;
		       	       selectedApps.add(packageNameView.getText()+"");
				}
				else{ 		
					// Adding is allowed only from a size of 0 or 1, so a second app can be added
					// but a third cannot.
					if (selectedApps.size()<=1){
			       	       checkBox.setChecked(true);
			       	    AppListAdapter.checkedStates[listV.getPositionForView(checkBox)] = true;
		       	       //select an app
		       	       selectedApps.add(packageNameView.getText()+"");
					}
					else{
						Toast.makeText(getApplicationContext(), "Limit reached, to select more apps unlock at least one component!", Toast.LENGTH_LONG).show();
					}
				}
    	
      	             }

		// For [a, b] the loop builds "a,b," with a trailing comma, which loadActiveApps splits
		// back to [a, b]. pending becomes ", a, b" and is not stored.
		String pendingString="";
		String pending="";
   		 for(int i=0; i < selectedApps.size(); i++){
	       	lastApp=selectedApps.get(i);
	       	pendingString += "" + lastApp + "" + ",";
	       	pending = pending+","+" "+lastApp.toString();
       	 }
        // The list is written locally and also broadcast, so other components receive the same
        // value.
        AttentiveUtils.putStringPref("attentiveActiveApps", pendingString,getBaseContext());
		AttentiveUtils.broadcastSaveString("attentiveActiveApps", pendingString,getBaseContext());
       	 activeCount=selectedApps.size();
	    
        // Marks that a first app selection has been made, with the value 1, both locally and by
        // broadcast.
        AttentiveUtils.putIntPref("attentiveFirstAppSelection", 1, getBaseContext());
		AttentiveUtils.broadcastSaveInt("attentiveFirstAppSelection", 1, getBaseContext());
	}
	
}
