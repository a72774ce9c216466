/*
 * Shows one payment read-only. The ID extra is passed to a PaymentDBO, which is loaded through the
 * shared database manager and presented in VIEW mode under the payments title.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.PaymentDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class PaymentViewActivity extends ViewActivity
{

	@Override
	public EditorConfigurator getEditorconfigurator() {
        EditorConfigurator c = null;
        try {
        	String ID = this.getIntent().getStringExtra("ID");
        	PaymentDBO payment = new PaymentDBO(ID);
			payment = (PaymentDBO) MainActivity.conf.getDBM().get(payment);
        	c = new EditorConfigurator(getString(R.string.Payments),
					R.drawable.payments,
					payment,
					EditorConfigurator.VIEW);
        } catch (DBException e){
        	// Any exception, DBException or otherwise, is printed and leaves the returned
        	// configurator null.
        	e.printStackTrace();
        } catch (Exception e){
        	e.printStackTrace();
        }
        return c;
	}
	
    /**
     * Only the header is added; there is no editor footer.
     */
    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
	}

}
