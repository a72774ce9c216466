/*
 * Lists products. The configurator gets the products title and icon, the shared database manager
 * and an empty ProductDBO prototype, with sorting enabled. A DBException yields null.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class ProductsListyActivity extends ListyActivity
{

	@Override
	public ListyConfigurator getListyconfigurator()
	{
        ListyConfigurator c = null;
		try {
			c = new ListyConfigurator(getString(R.string.Products),
									  R.drawable.products,
									  MainActivity.conf.getDBM(),
									  new ProductDBO());
			c.setSorteable(true);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return c;
	}
	
}
