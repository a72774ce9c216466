/*
 * Supplies a sortable list of customer records backed by the shared database manager, and adds an
 * options menu whose pick-from-contacts item is handed to PickContactOnClickListener.
 */
package com.norlabex.activitydemo;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.actionlistener.PickContactOnClickListener;
import com.norlabex.utility.listy.ListyActivity;
import com.norlabex.utility.listy.ListyConfigurator;

public class CustomersListyActivity extends ListyActivity {

	@Override
	public ListyConfigurator getListyconfigurator() {
		ListyConfigurator c=null;
		try {
			c = new ListyConfigurator(getString(R.string.Customers), R.drawable.customers,
						MainActivity.conf.getDBM(), new CustomerDBO());
			c.setSorteable(true);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return c;
	}
	
	@Override     
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.listycustomermenu, menu);
	    return true;
	}
	
	@Override     
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean applied = true;
		switch (item.getItemId()) {
    	case R.id.PickCustomerFromContacts:
    		// Called with a null view because the trigger is a menu item, not a clicked widget.
    		new PickContactOnClickListener().onClick(null);
    		break;
    	default:
    	    // Any other item goes to the base class, and its answer is returned instead of true.
    	    applied = super.onOptionsItemSelected(item);
    	}
		
		return applied;
	}
}
