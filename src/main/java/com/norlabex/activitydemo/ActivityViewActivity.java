/*
 * Shows one activity record read-only: the "ID" extra names it, it is fetched through the shared
 * database manager, and it is shown in VIEW mode with a header but no editor footer.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ActivityDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class ActivityViewActivity extends ViewActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			ActivityDBO activity;
			ID = getIntent().getStringExtra("ID");
			activity = new ActivityDBO( ID );
			activity = (ActivityDBO) MainActivity.conf.getDBM().get(activity);
			c = new EditorConfigurator(getString(R.string.activity),
					R.drawable.activity, activity, EditorConfigurator.VIEW);

		} catch (DBException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the lookup or construction throws; the exception is only printed.
		return c;
	}

	@Override
	public void initCustomView(ListView v) {
		addHeaderView(v);
	}

}
