/*
 * Lists records of whichever ListOfValueDBO subclass is named in the "ListOfValueDBO" extra,
 * creating a blank instance by reflection for the shared database manager.
 */
package com.norlabex.activitydemo;

import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class ListOfValueListyActivity extends ListyActivity {

	@Override
	public ListyConfigurator getListyconfigurator() {
		ListyConfigurator c=null;
		try {
			String className = getIntent().getStringExtra("ListOfValueDBO" );
			Class<?> classobj = Class.forName( className );
			ListOfValueDBO listOfValue = (ListOfValueDBO) classobj.newInstance();
			c = new ListyConfigurator(getString(R.string.ListOfValue), R.drawable.listofvalue,
						MainActivity.conf.getDBM(), listOfValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}
}
