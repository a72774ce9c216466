/*
 * Opens the order/quote editor. If the launching intent carries an ID extra, the order is loaded
 * through the shared database manager in EDIT mode. Otherwise a fresh OrderDBO is kept in NEW
 * mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class OrdersEditActivity extends EditorActivity
{
    public EditorConfigurator getEditorconfigurator()
    {
        EditorConfigurator c = null;
        try{
        	int type = EditorConfigurator.NEW;
        	String ID = this.getIntent().getStringExtra("ID");
        	OrderDBO order = new OrderDBO(ID);
        	// A null or empty ID stays in NEW mode with no lookup. Any exception leaves c null,
        	// and null is returned.
        	if(ID != null && ID.length()>0){
        		order = (OrderDBO) MainActivity.conf.getDBM().get(order);
        		type = EditorConfigurator.EDIT;
        	}
        	c = new EditorConfigurator(getString(R.string.OrderQuote),
        								R.drawable.order,
        								order,
        								type);
        } catch (DBException e){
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
