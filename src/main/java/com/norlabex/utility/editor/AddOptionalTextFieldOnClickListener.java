/*
 * Handles click and long-click the same way: it appends a freshly built instance of the given
 * class to the adapter and refreshes the list.
 */
package com.norlabex.utility.editor;

import android.view.View;
import android.widget.ArrayAdapter;

public class AddOptionalTextFieldOnClickListener implements View.OnClickListener, View.OnLongClickListener {

    private ArrayAdapter adapter;
    private Class clazz;

    public AddOptionalTextFieldOnClickListener(ArrayAdapter adapter, Class clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    public void onClick(View v) {
        this.performAction();
    }

	public boolean onLongClick(View v) {
		this.performAction();
		return true;
	}

    private void performAction() {
    	try {
			// newInstance needs an accessible no-argument constructor; if it fails, the error is
			// only printed and no row is added.
			adapter.add(clazz.newInstance());
			adapter.notifyDataSetChanged();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
     }
	
}
