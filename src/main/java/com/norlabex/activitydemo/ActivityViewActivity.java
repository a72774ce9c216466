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
			ActivityDBO customer;
			ID = getIntent().getStringExtra("ID");
			customer = new ActivityDBO( ID );
			// Unlike the editor, the record is always fetched. View mode has no NEW fallback when
			// the "ID" extra is missing.
			customer = (ActivityDBO) MainActivity.conf.getDBM().get(customer);
			c = new EditorConfigurator(getString(R.string.activity),
					R.drawable.activity, customer, EditorConfigurator.VIEW);

		} catch (DBException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	@Override
	public void initCustomView(ListView v) {
		// Header only; the view screens add no editor footer.
		addHeaderView(v);
	}

}
