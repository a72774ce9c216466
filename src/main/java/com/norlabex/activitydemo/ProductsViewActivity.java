/*
 * Shows one product read-only. The ID extra is used to load the product through the shared
 * database manager, and the result is presented in VIEW mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class ProductsViewActivity extends ViewActivity
{

	@Override
	public EditorConfigurator getEditorconfigurator() {
        EditorConfigurator c = null;
        try {
        	String ID = this.getIntent().getStringExtra("ID");
        	ProductDBO product = new ProductDBO(ID);
			// The lookup runs whatever the ID is. A failure is printed and null is returned.
			product = (ProductDBO) MainActivity.conf.getDBM().get(product);
        	c = new EditorConfigurator(getString(R.string.Products),
					R.drawable.products,
					product,
					EditorConfigurator.VIEW);
        } catch (DBException e){
        	e.printStackTrace();
        } catch (Exception e){
        	e.printStackTrace();
        }
        return c;
	}
	
    /**
     * Only a header is added; view screens get no editor footer.
     */
    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
	}

}
