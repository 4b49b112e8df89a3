/*
 * Backs the left menu's list view with a list of MenuItem rows, showing each title in a platform
 * activated-row layout and marking the row at selectedIndex as activated. The list and the
 * selection are set from outside, and neither setter refreshes the view, so the caller must notify
 * the adapter afterwards.
 */
package com.galsaza.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the left menu; the selected row is shown activated.
 */
public class MenuAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private List<MenuItem> items = new ArrayList<MenuItem>();
    /**
     * -1 marks no row, since no position equals it.
     */
    private int selectedIndex = -1;

    public MenuAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items != null ? items : new ArrayList<MenuItem>();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).title);
        // Set on every bind, because a recycled row keeps the activated state of the row it showed
        // before.
        row.setActivated(position == selectedIndex);
        return row;
    }
}
