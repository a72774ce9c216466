/*
 * Shows one customer record read-only: the "ID" extra names it, it is fetched through the shared
 * database manager, and it is shown in VIEW mode with a header but no editor footer.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class CustomersViewActivity extends ViewActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			CustomerDBO customer;
			ID = getIntent().getStringExtra("ID");
			customer = new CustomerDBO( ID );
			customer = (CustomerDBO) MainActivity.conf.getDBM().get(customer);
			c = new EditorConfigurator(getString(R.string.Customers),
					R.drawable.customers, customer, EditorConfigurator.VIEW);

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
