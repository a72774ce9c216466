/*
 * Defines a base database record for items shown in lists, editors and spinners. init builds its
 * fields: a text key, a required name, an image, a multi-line description, created and updated
 * stamps, and an organization. The list, spinner and editor accessors then read those fields by
 * name through getStringValue. Subclasses call super.init first, then append their own fields and
 * set addNewAction. Optional text fields live in another table, keyed by this record's primary key
 * and runtime class name. delete removes them together with the record in one transaction on the
 * DBManager from MainActivity.conf.
 */
package com.norlabex.db.dbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.DBManager;
import com.norlabex.db.DBOField;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.CreatedField;
import com.norlabex.db.sqllite.ImageField;
import com.norlabex.db.sqllite.MultiLineStringField;
import com.norlabex.db.sqllite.OrganizationField;
import com.norlabex.db.sqllite.SpinnerItem;
import com.norlabex.db.sqllite.SqlLiteDBO;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.db.sqllite.UpdatedField;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.editor.EditorItem;
import com.norlabex.utility.listy.ListyItem;
import com.norlabex.utility.listy.ListyItemAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListyItemDBO extends SqlLiteDBO
implements ListyItem, EditorItem, SpinnerItem {

	// db table
	public static final String TABLE = "listy_item";

	// db fields
	public static final String name = "dbf_name";
	public static final String image = "dbf_image";
	public static final String description = "dbf_description";
    public static final String OrganizationID = "dbf_OrganizationID";

	public ListyItemDBO() throws DBException {
		super();
	}

	public ListyItemDBO(Object id) throws DBException {
		super(id);
	}

	@Override
	public void init(Object id) throws DBException {
		table = TABLE;
		primaryKey = "_id";
		// The id is cast to String, so the id passed to the constructor must be a String or null;
		// any other type fails here with a ClassCastException.
		record.add(new StringField(primaryKey,(String)id, true));
		StringField sf_name=new StringField(ListyItemDBO.name);
		// This CheckRequired is what makes check() report an empty name on every subclass.
		sf_name.addCheckAction(new CheckRequired(sf_name));
		record.add(sf_name);
		record.add(new ImageField(ListyItemDBO.image));
		record.add(new MultiLineStringField(ListyItemDBO.description));
		CreatedField createdField=new CreatedField("");
		UpdatedField updatedField=new UpdatedField("");
		record.add( createdField );
		record.add( updatedField );
		record.add(new OrganizationField(ListyItemDBO.OrganizationID));
	}
	
	@Override
	public String getTitle() {
		return getStringValue(ListyItemDBO.name);
	}

	@Override
	public String getStringValue(String name) {
		// A failed field lookup is logged and turns into an empty string, not an exception, so
		// callers can call length() on the result.
		String s="";
		try {
			s=getField(name).getStringValue();
		} catch (DBException e) {
			Log.e("DBO",e.toString());
		}
		return s;
	}
	
	@Override
	public String getDescription() {
		return getStringValue(ListyItemDBO.description);
	}

	@Override
	public Bitmap getImage() {
		// Every base item gets the platform gallery icon whatever the image field holds;
		// subclasses override this to pick their own drawable.
		return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), android.R.drawable.ic_menu_gallery);
	}

	@Override
	public boolean hasImage() {
		String val=getStringValue(ListyItemDBO.image);
		// True only for a non-empty stored image value; an empty string or an unknown field gives
		// false.
		return (val!=null && val.length()>0);
	}

	@Override
	public boolean hasDescription() {
		String val=getStringValue(ListyItemDBO.description);
		return (val!=null && val.length()>0);
	}

	@Override
	public List<ListyItemAction> getAction(){
		List<ListyItemAction> lsi = new ArrayList<ListyItemAction>();
		return lsi;
	}

	/**
	 * Holds the result of the last optional-field query; each getOptionalTextFields call
	 * overwrites it.
	 */
	private List<OptionalTextFieldDBO> OptionalFields;

	@Override
	public List<OptionalTextFieldDBO> getOptionalTextFields(){
		try {
			// Query by example: the owner's key and getClass().getName() select the rows. The name
			// is the runtime class, for example OrderDBO's full name, so rows saved for an order
			// only match from an OrderDBO instance.
			OptionalTextFieldDBO query_obj = new OptionalTextFieldDBO();
			query_obj.setField(OptionalTextFieldDBO.object_id,getStringValue( getPrimaryKey() ) );
			query_obj.setField(OptionalTextFieldDBO.object_name,getClass().getName() );
			OptionalFields=(List<OptionalTextFieldDBO>)(List)MainActivity.conf.getDBM().query(query_obj);
		} catch (Exception e) {
			Log.e("DBO","Error in getOptionalTextFields: " + e.getMessage());
		}
		// If the query throws, this returns whatever an earlier call stored, or null if there was
		// none.
		return OptionalFields;
	}

	@Override
	public void saveOptionalTextField(){

	}

	@Override
	public boolean delete() {
		DBManager dbm=MainActivity.conf.getDBM();
		try {
			// Optional fields and the record are deleted in one transaction. An exception from
			// any of them rolls back every delete and returns false.
			dbm.beginTransaction();
			OptionalFields=getOptionalTextFields();
			for (OptionalTextFieldDBO Field : OptionalFields) {
				Field.delete();
			}
			boolean v=super.delete();
			dbm.commitTransaction();
			return v;
		} catch (Exception e) {
			Log.e("DBO","Error in delete DBO '" + getTitle() + "': " + e.getMessage());
			dbm.rollbackTransaction();
			e.printStackTrace();
		}
		return false; 
	}
	
	/**
	 * Runs each field's checks, showing errors on failing fields and hiding them on passing ones,
	 * and returns true when any field failed. With stopOnError true the loop ends after the first
	 * failure, so the later fields keep their old error display.
	 */
	public boolean check(boolean stopOnError){
        Iterator<DBOField> iter = getFieldIterator();
        Boolean inError=false;
        while (iter.hasNext() && (!stopOnError || !inError)) {
                DBOField field=iter.next();
                List<String> check=field.check();
                if (check.size()>0) {
                        field.showError(check);
                        inError=true;
                } else {
                        field.hideError();
                }
        }
        return inError;
}

	/* SpinnerItem interface */
	
	@Override
	public String getSpinnerValue() {
		return getTitle();
	}

	@Override
	public String getSpinnerID() {
		// The spinner id is the primary key value, while the visible spinner text is the title.
		return getStringValue(getPrimaryKey());
	}
	
	/* SpinnerItem interface END */

	@Override
	public ListyItemAction getAddNewAction() {
		return addNewAction;
	}

	/**
	 * The action for creating a new item. It stays null in this class; subclasses assign it in
	 * init.
	 */
	protected ListyItemAction addNewAction;
}
