/*
 * Builds each row with ArrayAdapter's usual inflate-or-reuse step and then overwrites its text, so
 * the closed spinner and every drop-down row both pass through one labelling method.
 */
package com.norlabex.db.sqllite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each SpinnerItem by its getSpinnerValue(), in the row and in the drop-down row.
 */
public class SpinnerAdapter extends ArrayAdapter<SpinnerItem> {

	public SpinnerAdapter(Context context, int resource, List<SpinnerItem> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused convertView still holds an earlier position's text, so the label is set again
		// on every call.
		return setLabel(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setLabel(super.getDropDownView(position, convertView, parent), position);
	}

	/**
	 * The row must itself be a TextView, as ArrayAdapter's resource-only constructor needs, or the
	 * cast throws.
	 */
	private View setLabel(View v, int position) {
		((TextView) v).setText(getItem(position).getSpinnerValue());
		return v;
	}
}
