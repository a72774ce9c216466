/*
 * Opens the product editor. A non-empty ID extra loads the product through the shared database
 * manager in EDIT mode. Otherwise a new ProductDBO is built in NEW mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class ProductsEditActivity extends EditorActivity
{
    public EditorConfigurator getEditorconfigurator()
    {
        EditorConfigurator c = null;
        try{
        	int type = EditorConfigurator.NEW;
        	String ID = this.getIntent().getStringExtra("ID");
        	ProductDBO product = new ProductDBO(ID);
        	if(ID != null && ID.length()>0){
        		product = (ProductDBO) MainActivity.conf.getDBM().get(product);
        		type = EditorConfigurator.EDIT;
        	} else{
        		// Only new products are seeded with the configured default discount and tax;
        		// loaded products keep their stored values.
        		product.setField("dbf_discount", MainActivity.conf.getDefault_discount());
        		product.setField("dbf_tax", MainActivity.conf.getDefault_tax());
        	}
        	c = new EditorConfigurator(getString(R.string.Products),
        								R.drawable.products,
        								product,
        								type);
        } catch (DBException e){
        	// Any exception is printed and the method returns null.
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
