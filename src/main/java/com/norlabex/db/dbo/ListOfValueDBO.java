/*
 * Generic list-of-value row in fat_lov, shared by subclasses such as CustomerTypeDBO that are told
 * apart by the type column. init hides the inherited name, image and description fields. It then
 * adds a required value field and hidden value2, type, deletable and locale-flag fields, and sets
 * an add-new action that passes the runtime class name to the edit screen. getTitle chooses
 * between a localized string resource and the stored value, delete refuses rows marked N, and
 * getSpinnerID returns the name field.
 */
package com.norlabex.db.dbo;

import android.os.Bundle;

import com.norlabex.activitydemo.ListOfValueEditActivity;
import com.norlabex.activitydemo.ListOfValueViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class ListOfValueDBO extends ListyItemDBO implements ListyDeletableObject {

    public static final String TABLE = "fat_lov";
    public static final String value = "dbf_lov_value";
    public static final String value2 = "dbf_lov_value2";
    public static final String type = "dbf_lov_type";
    public static final String deletable = "dbf_deletable";
    public static final String has_locale_string = "dbf_haslocalestring";

    public ListOfValueDBO() throws DBException {
        super();
    }

    public ListOfValueDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {
        super.init(json);
        table = TABLE;
        this.primaryKey = "_id";
        // dbf_name stays in the record but is hidden and its check actions are cleared, so an
        // empty name passes them; getTitle and getSpinnerID still read it.
        getField("dbf_name").setVisible(false);
        getField("dbf_name").clearCheckAction();
        getField("dbf_image").setVisible(false);
        getField("dbf_description").setVisible(false);

        StringField value = new StringField(ListOfValueDBO.value);
        value.addCheckAction(new CheckRequired(value));
        record.add(value);
        StringField value2 = new StringField(ListOfValueDBO.value2);
        value2.setVisible(false);
        record.add(value2);
        StringField type = new StringField(ListOfValueDBO.type);
        // type is required yet hidden and read-only, so it has to be filled in code, as setLovType
        // does.
        type.addCheckAction(new CheckRequired(type));
        type.setRead_only(true);
        type.setVisible(false);
        record.add(type);
        StringField deletable = new StringField(ListOfValueDBO.deletable);
        deletable.setVisible(false);
        record.add(deletable);

        StringField hasLocaleString = new StringField(ListOfValueDBO.has_locale_string);
        hasLocaleString.setVisible(false);
        record.add(hasLocaleString);


        Bundle b = new Bundle();
        // getClass().getName() gives the subclass name when a subclass runs this init, for example
        // com.norlabex.db.dbo.CustomerTypeDBO.
        b.putString("ListOfValueDBO", this.getClass().getName());
        addNewAction = new GoToActivityOnClickListener(ListOfValueEditActivity.class, b, R.string.dbf_customer_type);
    }

    @Override
    public List<ListyItemAction> getAction() {
        List<ListyItemAction> actionList = new ArrayList<ListyItemAction>();
        Bundle b = new Bundle();
        b.putString("ID", getStringValue(this.getPrimaryKey()));
        actionList.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueViewActivity.class, b));
        actionList.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), ListOfValueEditActivity.class, b));
        return actionList;
    }

    public String getTitle() {
        // Example: with has_locale_string "Y" and name "foo", the title is the string resource
        // named foo; with any other flag, including empty, it is the value field.
        if (getStringValue(has_locale_string).equals("Y"))
            return MainActivity.getStringResourceByName(getStringValue("dbf_name"));
        else
            return getStringValue(value);
    }

    public String getDescription() {
        return "";
    }

    public void setLovType(String v) {
        try {
            // A DBException from setField is printed and swallowed, so a failed write leaves type
            // as it was and the caller gets no signal.
            this.setField(type, v);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean delete() {
        // Only the exact value "N" blocks deletion and returns false without calling the parent
        // delete; "Y", empty or any other value goes on to super.delete.
        if (this.getStringValue(ListOfValueDBO.deletable).equals("N")) {
            return false;
        }
        else
            return super.delete();
    }

    public String getSpinnerID(){
        return this.getStringValue("dbf_name");
    }
}
