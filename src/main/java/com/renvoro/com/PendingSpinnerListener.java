package com.renvoro.com;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class PendingSpinnerListener implements AdapterView.OnItemSelectedListener {

	final MainActivity activity;

	PendingSpinnerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position != 0) {
			activity.selectedItems.add((String) activity.pendingItems.get(position));
			activity.pendingItems.remove(position);
			activity.pendingSpinner.setSelection(0);
			activity.selectedSpinner.setSelection(0);
			((ArrayAdapter) activity.pendingSpinner.getAdapter()).notifyDataSetChanged();
			((ArrayAdapter) activity.selectedSpinner.getAdapter()).notifyDataSetChanged();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
