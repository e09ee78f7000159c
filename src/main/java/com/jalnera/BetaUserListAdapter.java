/*
 * Supplies the rows of the beta user list. The count comes from the activity's betaUsers list, and
 * each row is a part_betas_item view whose userName text shows the name at that position. A row is
 * inflated only when the list passes no convertView; otherwise the passed view is reused.
 */
package com.jalnera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class BetaUserListAdapter extends BaseAdapter {

    final SetupAboutBetaUserActivity activity;
    Context context;

    public BetaUserListAdapter(final SetupAboutBetaUserActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from activity.betaUsers on each call, so the list reflects that list's
        // current size.
        return activity.betaUsers.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both branches set the name text; the only difference is that a missing convertView first
        // causes a new inflation.
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.part_betas_item, null);

            try {
                final TextView names = (TextView) convertView
                        .findViewById(R.id.userName);
                names.setText(activity.betaUsers.get(position));
            } catch (Exception ex) {
            }

        } else {
            try {
                final TextView names = (TextView) convertView
                        .findViewById(R.id.userName);
                names.setText(activity.betaUsers.get(position));
            } catch (Exception ex) {
            }
        }
        return convertView;
    }

}
