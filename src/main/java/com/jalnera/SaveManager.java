/*
 * Writes one value into the app's preferences: the "type" extra picks int or string storage
 * through AttentiveUtils, "name" gives the key and "savethis" the value. Any other type writes
 * nothing.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SaveManager extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getExtras() != null) {

			Log.w("com.jalnera.beta", context.getClass().toString() + " - Reged Class");

			String type =  intent.getStringExtra("type");
			String name =  intent.getStringExtra("name");
			if(type.equals("int")){
				int value = intent.getIntExtra("savethis", 0);
				AttentiveUtils.putIntPref(name, value, context);
			}
			if(type.equals("string")){
				String value = intent.getStringExtra("savethis");
				AttentiveUtils.putStringPref(name, value, context);
			}

		}
	}
}
