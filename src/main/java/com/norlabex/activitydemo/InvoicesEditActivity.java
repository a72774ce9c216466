/*
 * Builds the editor setup for an invoice, choosing NEW or EDIT mode from the "ID" intent extra and
 * loading existing invoices through the shared database manager in MainActivity.conf.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class InvoicesEditActivity extends EditorActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID;
			InvoiceDBO invoice;
			int type;
			type = EditorConfigurator.NEW;
			ID = getIntent().getStringExtra("ID");
			invoice = new InvoiceDBO( ID );
			// A null or empty ID keeps NEW mode with the unsaved object; only a non-empty one
			// triggers a database read.
			if(ID!=null && ID.length()>0) {
				invoice = (InvoiceDBO) MainActivity.conf.getDBM().get(invoice);
				type = EditorConfigurator.EDIT;
			}
			c = new EditorConfigurator(getString(R.string.Invoice),
					R.drawable.invoice,  invoice, type);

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
