/*
 * Handles a choice in the widget picker list. It hides the list, frees the id being replaced,
 * allocates a new id and binds it to the chosen provider, opening the system bind screen when
 * binding is not already allowed. Widgets with a configuration activity go to configureWidget;
 * others are added directly. Finally the editing controls are shown again and a toast shows the
 * label.
 */
package com.jalnera;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

class WidgetPickerItemClickListener implements AdapterView.OnItemClickListener {
    final SetupLockscreenWidgetActivity activity;

    WidgetPickerItemClickListener(SetupLockscreenWidgetActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The widget id being replaced is deleted before a new one is allocated.
        this.activity.widgetList.setVisibility(View.GONE);
        // shortcutMode 0 frees the saved slot's id at selectedIndex, ignoring failures such as a
        // missing entry. Otherwise the shortcut widget id is freed.
        if (this.activity.shortcutMode == 0) {
            try {
                this.activity.widgetHost.deleteAppWidgetId(this.activity.savedWidgetIds.get(this.activity.selectedIndex).intValue());
            } catch (Exception e) {
            }
        } else {
            this.activity.widgetHost.deleteAppWidgetId(this.activity.shortcutWidgetId);
        }
        this.activity.newWidgetId = this.activity.widgetHost.allocateAppWidgetId();
        // Position i indexes widgetInfos.
        this.activity.selectedInfo = (AppWidgetProviderInfo) this.activity.widgetInfos.get(i);
        this.activity.configStep = 0;
        // Ask the user for bind permission if it is not granted yet
        if (!this.activity.widgetManager.bindAppWidgetIdIfAllowed(this.activity.newWidgetId, this.activity.selectedInfo.provider)) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.newWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, this.activity.selectedInfo.provider);
            this.activity.startActivityForResult(intent, 11);
            // bindRequested is 1 when the bind screen was started, and 0 when binding succeeded at
            // once.
            this.activity.bindRequested = 1;
        } else {
            this.activity.bindRequested = 0;
        }
        // configure names the provider's configuration activity. When it is present,
        // configureWidget gets 2, the new id and that component.
        if (this.activity.selectedInfo.configure != null) {
            this.activity.configureWidget(2, this.activity.newWidgetId, this.activity.selectedInfo.configure);
        } else {
            // This intent is freshly created with no extras, so getIntExtra returns its default,
            // newWidgetId.
            int widgetId = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.newWidgetId);
            this.activity.addWidgetView(widgetId, this.activity.selectedInfo);
        }
        this.activity.widgetList.clearChoices();
        // Clearing choices and turning off choice mode leaves the list with no selection.
        this.activity.widgetList.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        this.activity.optionsView.setVisibility(View.VISIBLE);
        this.activity.addButton.setVisibility(View.VISIBLE);
        this.activity.controlsView.setVisibility(View.VISIBLE);
        Toast.makeText(this.activity, this.activity.widgetListAdapter.getLabel(i), Toast.LENGTH_SHORT).show();
    }
}
