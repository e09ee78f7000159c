/*
 * Shows the security event log, kept as two parallel comma-separated preference strings:
 * "attentive_pinlog_states" holds numeric event codes and "attentive_pinlog_times" holds time
 * texts. A check box shows whether logging is on. onCreate runs loadPrefs before bindViews and
 * loadLog, since logStatus drives the check box and loadLog reads prefs. loadLog turns each code
 * into a label and an icon through describeEvent and iconFor, then shows the rows with a
 * SimpleAdapter. The clear menu item sets both strings to the empty-log marker, records event 70
 * and reloads.
 */
package com.jalnera;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SetupNotificationsSecLogActivity extends Activity {

	SharedPreferences prefs;
	RelativeLayout logItemLayout;
	CheckBox checkBox;
	SimpleAdapter adapter;

	/**
	 * Defaults to 1 (checked) until loadPrefs reads the stored value.
	 */
	int logStatus = 1;
     
 	/**
 	 * Maps a numeric event code to its label, so "10" gives "Lockscreen Unlock (Pin)". An unknown
 	 * code gives an empty string, and non-numeric text makes parseInt throw NumberFormatException.
 	 */
 	public String describeEvent(String event){
 		String type = "";
 		switch(Integer.parseInt(event)){
 		case 0:
 			type = "Lockscreen Unlock";
 			break;
 		case 10:
 			type = "Lockscreen Unlock (Pin)";
 			break;
 		case 11:
 			type = "Lockscreen Unlock Error (Pin)";
 			break;
 		case 20:
 			type = "Flashy Notification Unlock";
 			break;
 		case 30:
 			type = "Home Button Security Started";
 			break;
 		case 40:
 			type = "Pin Changed";
 			break;
 		case 41:
 			type = "Pin Removed";
 			break;
 		case 42:
 			type = "Pin Activated";
 			break;
 		case 50:
 			type = "Security Log Enabled";
 			break;
 		case 51:
 			type = "Security Log Disabled";
 			break;
 		case 60:
 			type = "Active Components Changed";
 			break;
 		case 70:
 			type = "Security Log Cleared";
 			break;
 			default:
 			break;
 		}
 		
 		return type;
 	}
	
		  public void setupActionBar(){
		        getActionBar().setDisplayShowTitleEnabled(true);
		        getActionBar().setDisplayHomeAsUpEnabled(true);
		        getActionBar().setHomeButtonEnabled(true);
				getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		       	getActionBar().setTitle(getResources().getString(R.string.general_item_seclog));
		    }

 	/**
 	 * Codes 0, 10 and 20 give the fine icon, 11 gives the error icon, and the remaining listed
 	 * codes give the warning icon. An unknown code gives 0, and non-numeric text throws just as in
 	 * describeEvent.
 	 */
 	public int iconFor(String event){
 		int image = 0;
 		switch(Integer.parseInt(event)){
 		case 0:
 		case 10:
 		case 20:
 			image = R.drawable.ic_logger_fine;
 			break;
 		case 11:
 			image = R.drawable.ic_logger_error;
 			break;
 		case 30:
 		case 40:
 		case 41:
 		case 42:
 		case 50:
 		case 51:
 		case 60:
 		case 70:
 			image = R.drawable.ic_logger_warn;
 			break;
 			default:
 				image = 0;
 			break;
 		}
 		
 		return image;
 	}
	
     /**
      * A logStatus other than 0 or 1 leaves the box as the layout set it.
      */
     public void bindViews() {
		logItemLayout = (RelativeLayout)findViewById(R.id.itemSecLogActive);
		checkBox = (CheckBox)findViewById(R.id.checkBoxSecLog);
		if (logStatus == 0){
			checkBox.setChecked(false);
		}
		else if (logStatus == 1){
			checkBox.setChecked(true);
		}
	 }
     
     public void loadPrefs(){
    	 prefs = getSharedPreferences("attentivePrefsF", MODE_PRIVATE);
    	 logStatus = prefs.getInt("attentive_seclog_status", 1);

    	 // "-1337" marks an empty log
    	 String stateLog = prefs.getString("attentive_pinlog_states", "-1337");
    	 String timeLog = prefs.getString("attentive_pinlog_times", "-1337");
    	 
    	 // When no log exists yet, event 50 is recorded so the log starts with an entry.
    	 if (stateLog.equals("-1337")){
    		 AttentiveUtils.recordPinAttempt(50, getBaseContext());
    	 }
     }
     
 	public void bindListeners(){
        logItemLayout.setOnClickListener(new SecLogToggleListener(this));
 	}
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_lockscreen_unlocklog);
        loadPrefs();
        bindViews();        
		//Setup action bar
		setupActionBar();
		//Bind Listeners
		bindListeners();
		loadLog();
    }

	/**
	 * Does nothing while the state string holds the empty-log marker, so the previous adapter, if
	 * any, stays in place.
	 */
	public void loadLog() {
		 String stateLog = prefs.getString("attentive_pinlog_states", "-1337");
    	 String timeLog = prefs.getString("attentive_pinlog_times", "-1337");
    	 
    	 if (stateLog.equals("-1337") == false){
    		 // The split also trims spaces around each comma, so "0 , 10" gives "0" and "10".
    		 List times = new LinkedList(Arrays.asList(timeLog.split("\\s*,\\s*")));
    		 List states = new LinkedList(Arrays.asList(stateLog.split("\\s*,\\s*")));

    		 List<Map<String,String>> data = new ArrayList<Map<String, String>>();  
    		 // The loop runs over the states and reads times at the same index. Both strings must
    		 // therefore hold the same number of entries, or a shorter times list throws
    		 // IndexOutOfBoundsException.
    		 for(int i=0; i < states.size(); i++){
  			 Map<String, String> map = new HashMap<String, String>();  
  			 map.put("types", describeEvent((String) states.get(i))); 
  			 map.put("times", (String) times.get(i));  
  			 // The icon is stored as the decimal text of a drawable id. SimpleAdapter parses
  			 // numeric text bound to an ImageView as an image resource.
  			 map.put("icons", Integer.toString(iconFor((String) states.get(i))));  
  			 data.add(map);  
    		}
    		 
  			 String[] from = {"types","times","icons"};   
  		  	int[] to = { R.id.logtype,R.id.logtime, R.id.logicon};   
  			
  			// The keys in from map by position to the view ids in to, so each row's type, time and
  			// icon land in the matching views of part_seclog.
  			adapter = new SimpleAdapter(this.getBaseContext(), data, R.layout.part_seclog, from, to);  
  			
    		   ListView listV = (ListView)findViewById(R.id.srListView);
    		   listV.setAdapter(adapter);  
    	 }
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.log, menu);
        return true;
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
        case android.R.id.home: {
            finish();
            break;
        }
        case R.id.action_clear: {
            AttentiveUtils.putStringPref("attentive_pinlog_states", "-1337", getBaseContext());
            AttentiveUtils.putStringPref("attentive_pinlog_times", "-1337", getBaseContext());
            AttentiveUtils.recordPinAttempt(70, getBaseContext());
            // Errors while reloading after the clear are ignored, so the menu action always
            // completes.
            try{
            	 loadLog();
        	}
            catch(Exception e){}
        	break; 
        }
    	}
        return true;
    }
}
