/*
 * Shows one invoice read-only: the "ID" extra names it, it is fetched through the shared database
 * manager, and it is shown in VIEW mode with a header but no editor footer.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class InvoicesViewActivity extends ViewActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			InvoiceDBO invoice;
			ID = getIntent().getStringExtra("ID");
			invoice = new InvoiceDBO( ID );
			invoice = (InvoiceDBO) MainActivity.conf.getDBM().get(invoice);
			c = new EditorConfigurator(getString(R.string.Invoice),
					R.drawable.invoice, invoice, EditorConfigurator.VIEW);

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
