/*
 * Builds the editor setup for an activity record, choosing NEW or EDIT mode from the "ID" intent
 * extra and loading existing records through the shared database manager in MainActivity.conf.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ActivityDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class ActivityEditActivity extends EditorActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			ActivityDBO activity;
			int type;
			type = EditorConfigurator.NEW;
			ID = getIntent().getStringExtra("ID");
			activity = new ActivityDBO( ID );
			// A null or empty ID keeps NEW mode with the unsaved object; only a non-empty one
			// triggers a database read.
			if(ID!=null && ID.length()>0) {
				activity = (ActivityDBO) MainActivity.conf.getDBM().get(activity);
				type = EditorConfigurator.EDIT;
			}
			c = new EditorConfigurator(getString(R.string.activity),
					R.drawable.activity,  activity, type);

		} catch (DBException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return c;
	}

	@Override
	public void initCustomView(ListView v) {
		addHeaderView(v);
		addFooterView(v, R.layout.editor_footer);
	}
	
}
