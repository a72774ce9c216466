/*
 * Shows one order read-only. The ID extra is used to fetch the order through the shared database
 * manager, and the result is presented in VIEW mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class OrdersViewActivity extends ViewActivity
{

	@Override
	public EditorConfigurator getEditorconfigurator() {
        EditorConfigurator c = null;
        try {
        	String ID = this.getIntent().getStringExtra("ID");
        	OrderDBO order = new OrderDBO(ID);
			// Unlike in the editor, the lookup runs without checking the ID first. Any exception
			// is printed and null is returned.
			order = (OrderDBO) MainActivity.conf.getDBM().get(order);
        	c = new EditorConfigurator(getString(R.string.OrderQuote),
					R.drawable.order,
					order,
					EditorConfigurator.VIEW);
        } catch (DBException e){
        	e.printStackTrace();
        } catch (Exception e){
        	e.printStackTrace();
        }
        return c;
	}
	
    /**
     * Only a header is added; read-only screens get no editor footer.
     */
    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
	}

}
