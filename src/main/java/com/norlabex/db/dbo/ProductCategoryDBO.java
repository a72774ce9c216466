/*
 * A list-of-values record narrowed to product categories. init tags the record with the type
 * "ProductCategoryDBO" after the base setup. getAction returns view and edit actions that open the
 * generic list-of-value screens. Each passes this class's full name and the record's key in a
 * bundle.
 */
package com.norlabex.db.dbo;

import android.os.Bundle;

import com.norlabex.activitydemo.ListOfValueEditActivity;
import com.norlabex.activitydemo.ListOfValueViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryDBO extends ListOfValueDBO implements ListyDeletableObject {

        public ProductCategoryDBO() throws DBException {
                super();
        }

        public ProductCategoryDBO(Object id) throws DBException {
                super(id);
        }

        @Override
        public void init(Object id) throws DBException {
                super.init(id);
                // Called after super.init, so this type value overrides anything the base init may
                // have set, not the other way round.
                setLovType("ProductCategoryDBO");
        }

        @Override
        public List<ListyItemAction> getAction(){
                List<ListyItemAction> lsi = new ArrayList<ListyItemAction>();
        	Bundle b=new Bundle();
        	// The key is the base class name, while the value is this class's full name. This lets
        	// the generic screens tell which list-of-value class the ID belongs to.
        	b.putString("ListOfValueDBO", "com.norlabex.db.dbo.ProductCategoryDBO");
        	b.putString("ID", getStringValue(getPrimaryKey()));
        	lsi.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueViewActivity.class,b));
        	lsi.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueEditActivity.class,b));
                return lsi;
        }
}
