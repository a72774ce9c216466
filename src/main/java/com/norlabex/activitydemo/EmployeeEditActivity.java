/*
 * Opens the profile editor on the employee held by the shared Config, always in EDIT mode because
 * there is no new-record path.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.EmployeeDBO;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class EmployeeEditActivity extends EditorActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EmployeeDBO employee = MainActivity.conf.getEmployee();
		int type = EditorConfigurator.EDIT;
		EditorConfigurator c = new EditorConfigurator(getString(R.string.profile),
				R.drawable.person, employee, type);
		// With no employee the activity is finished, but the configurator is still built and
		// returned.
		if(employee==null)
			finish();
		return c;
	}

	@Override
	public void initCustomView(ListView v) {
		addHeaderView(v);
		addFooterView(v, R.layout.editor_footer);
	}

	
}
