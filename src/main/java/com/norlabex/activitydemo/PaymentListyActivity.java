/*
 * Lists payments. A PaymentDBO prototype goes to the configurator together with the shared
 * database manager, and sorting is enabled. When the ORDERID extra is non-empty, the prototype
 * first gets it as dbf_payment_orderID.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.PaymentDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class PaymentListyActivity extends ListyActivity
{

	@Override
	public ListyConfigurator getListyconfigurator()
	{
        ListyConfigurator c = null;
		try {
			PaymentDBO p = new PaymentDBO();
        	String OrderID = this.getIntent().getStringExtra("ORDERID");
        	if(OrderID != null && OrderID.length()>0){
        		p.setField("dbf_payment_orderID", OrderID);
        	}
			c = new ListyConfigurator(getString(R.string.Payments),
									  R.drawable.payments,
									  MainActivity.conf.getDBM(),
									  p);
			c.setSorteable(true);
		} catch (DBException e) {
			// Without ORDERID the prototype has no order id set. A DBException is printed and null
			// is returned.
			e.printStackTrace();
		}
		return c;
	}
	
}
