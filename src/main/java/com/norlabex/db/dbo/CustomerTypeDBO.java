/*
 * Narrows the generic list-of-value record to customer types. init tags the row with the
 * CustomerTypeDBO type. getAction opens the shared list-of-value view and edit screens, passing
 * this class's full name under the ListOfValueDBO key together with the row ID.
 */
package com.norlabex.db.dbo;

import android.os.Bundle;

import com.norlabex.activitydemo.ListOfValueEditActivity;
import com.norlabex.activitydemo.ListOfValueViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class CustomerTypeDBO extends ListOfValueDBO {

    public CustomerTypeDBO() throws DBException {
        super();
    }

    public CustomerTypeDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {
        super.init(json);
        // Must follow super.init, because the type field that setLovType writes is added there.
        setLovType("CustomerTypeDBO");
    }

    @Override
    public List<ListyItemAction> getAction() {
        List<ListyItemAction> actionList = new ArrayList<ListyItemAction>();
        Bundle b = new Bundle();
        // Unlike the parent's getAction, this Bundle also carries the class name, under the same
        // key the parent's add-new Bundle uses.
        b.putString("ListOfValueDBO", "com.norlabex.db.dbo.CustomerTypeDBO");
        b.putString("ID", getStringValue(this.getPrimaryKey()));
        actionList.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueViewActivity.class, b));
        actionList.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueEditActivity.class, b));
        return actionList;
    }

}
