/*
 * Supplies a sortable invoice list; when an "ORDERID" extra is present, its value is set on the
 * dbf_order_id field of the InvoiceDBO handed to the configurator.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class InvoicesListyActivity extends ListyActivity {

	@Override
	public ListyConfigurator getListyconfigurator() {
		ListyConfigurator c=null;
		try {
			InvoiceDBO p = new InvoiceDBO();
			final String OrderID = getIntent().getStringExtra("ORDERID");
			// A null or empty ORDERID leaves that field unset.
			if( OrderID != null && OrderID.length() > 0 )
				p.setField("dbf_order_id", OrderID);
			c = new ListyConfigurator(getString(R.string.Invoice), R.drawable.invoice,
						MainActivity.conf.getDBM(),p);
			c.setSorteable(true);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return c;
	}
}
