/*
 * Supplies the list screen for activity records by pairing the shared database manager with a
 * blank ActivityDBO; if a DBException is thrown, null is returned.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.ActivityDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class ActivityListyActivity extends ListyActivity {

	@Override
	public ListyConfigurator getListyconfigurator() {
		ListyConfigurator c=null;
		try {
			c = new ListyConfigurator(getString(R.string.activity), R.drawable.activity,
						MainActivity.conf.getDBM(), new ActivityDBO());
		} catch (DBException e) {
			e.printStackTrace();
		}
		return c;
	}
}
