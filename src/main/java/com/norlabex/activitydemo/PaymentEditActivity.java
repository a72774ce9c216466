/*
 * Opens the payment editor. A non-empty ID extra loads that payment in EDIT mode; otherwise the
 * editor uses a new PaymentDBO in NEW mode. The configurator is built with the payments title and
 * icon.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.PaymentDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class PaymentEditActivity extends EditorActivity
{
    public EditorConfigurator getEditorconfigurator()
    {
        EditorConfigurator c = null;
        try{
        	int type = EditorConfigurator.NEW;
        	String ID = this.getIntent().getStringExtra("ID");
        	PaymentDBO p = new PaymentDBO(ID);
        	if(ID != null && ID.length()>0){
        		p = (PaymentDBO) MainActivity.conf.getDBM().get(p);
        		type = EditorConfigurator.EDIT;
        	}
        	// A non-empty ORDERID extra is written into dbf_payment_orderID on either the new or
        	// the loaded payment. The form therefore starts with that order id set.
        	String OrderID = this.getIntent().getStringExtra("ORDERID");
        	if(OrderID != null && OrderID.length()>0){
        		p.setField("dbf_payment_orderID", OrderID);
        	}
        	c = new EditorConfigurator(getString(R.string.Payments),
        								R.drawable.payments,
        								p,
        								type);
        } catch (DBException e){
        	// Any failure leaves c null, and null is returned.
        	e.printStackTrace();
        } catch (Exception e){
        	e.printStackTrace();
        }
        return c;
    }
    

    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
        addFooterView(v, R.layout.editor_footer);
	}

}
