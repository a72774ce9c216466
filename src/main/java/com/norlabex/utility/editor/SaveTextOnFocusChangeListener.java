/*
 * Copies a text view's content into a model field when the view loses focus. It also remembers the
 * last view that gained focus, so a save can force that final copy through clearLastFocusedView.
 */
package com.norlabex.utility.editor;

import android.view.View;
import android.widget.TextView;

import com.norlabex.activitydemo.R;
import com.norlabex.db.DBOField;

public class SaveTextOnFocusChangeListener implements View.OnFocusChangeListener {

	public final static String TAG = "SaveTextOnFocusChangeListener";
	/**
	 * Shared by all instances; only the most recently focused view is kept.
	 */
	public static View lastFocusedView;
	
	private OptionalTextField optionalField;
	private DBOField field;
	
	public SaveTextOnFocusChangeListener(OptionalTextField optionalField) {
		this.optionalField = optionalField;
	}
	
	public SaveTextOnFocusChangeListener(DBOField field) {
		this.field = field;
	}

	private void performAction(View v) {
		TextView t = (TextView) v;
		if (this.optionalField != null) {
			// For an optional field, only the label view's id writes the label; any other view is
			// treated as the value.
			if (t.getId() == R.id.EditorRowLabelText) {
				optionalField.setLabel(t.getText().toString());
			} else {
				optionalField.setValue(t.getText().toString());
			}
		}
		
		if (this.field != null) {
			field.setValue(t.getText().toString());
		}
	}

	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus) {
			this.performAction(view);
		} else {
			lastFocusedView = view;
		}
	}
	
	public static void clearLastFocusedView() {
		if (lastFocusedView != null) {
			lastFocusedView.clearFocus();
		}
	}
}
