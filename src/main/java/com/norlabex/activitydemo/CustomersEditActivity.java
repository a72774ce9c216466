/*
 * Builds the editor setup for a customer record, choosing NEW or EDIT mode from the "ID" intent
 * extra and loading existing customers through the shared database manager in MainActivity.conf.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class CustomersEditActivity extends EditorActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			CustomerDBO customer;
			int type;
			type = EditorConfigurator.NEW;
			ID = getIntent().getStringExtra("ID");
			customer = new CustomerDBO( ID );
			// A null or empty ID keeps NEW mode with the unsaved object; only a non-empty one
			// triggers a database read.
			if(ID!=null && ID.length()>0) {
				customer = (CustomerDBO) MainActivity.conf.getDBM().get(customer);
				type = EditorConfigurator.EDIT;
			}
			c = new EditorConfigurator(getString(R.string.Customers),
					R.drawable.customers,  customer, type);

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
