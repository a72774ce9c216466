/*
 * Lists stored orders. The configurator pairs the order/quote title and icon with the shared
 * database manager and an empty OrderDBO, and turns sorting on. A DBException is printed and null
 * is returned.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class OrdersListyActivity extends ListyActivity
{

	@Override
	public ListyConfigurator getListyconfigurator()
	{
        ListyConfigurator c = null;
		try {
			c = new ListyConfigurator(getString(R.string.OrderQuote),
									  R.drawable.order,
									  MainActivity.conf.getDBM(),
									  new OrderDBO());
			c.setSorteable(true);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return c;
	}
	
}
