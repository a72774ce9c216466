/*
 * Maps one optional label/value text entry, stored in its own table and tied to an owner record by
 * the owner's id and class name. The getters and setters pass straight to the inherited field
 * accessors. They print any DBException instead of throwing it, so a failed read yields an empty
 * string and a failed write is lost.
 */
package com.norlabex.db.dbo;

import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.SqlLiteDBO;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.editor.OptionalTextField;

public class OptionalTextFieldDBO extends SqlLiteDBO implements
		OptionalTextField {

	public static final String label = "dbf_label";
	public static final String value = "dbf_value";
	public static final String type = "dbf_type";
	public static final String object_id = "dbf_object_id";
	public static final String object_name = "dbf_object_name";

	public OptionalTextFieldDBO() throws DBException {
		super();
	}

	public OptionalTextFieldDBO(Object id) throws DBException {
		super(id);
	}

	@Override
	public void init(Object id) throws DBException {
		table = TABLE;
		primaryKey = "_id";
		// The id is cast to String, as in ListyItemDBO, so callers must pass a String or null.
		record.add(new StringField(primaryKey, (String) id, true));
		record.add(new StringField(object_id, true));
		record.add(new StringField(object_name, true));
		record.add(new StringField(label));
		record.add(new StringField(value));
		record.add(new StringField(type, true));
	}

	public static final String TABLE = "fat_optionaltextfield";

	@Override
	public String getLabel() {
		// Stays "" if reading the label throws.
		String s= "";
		try {
			s=getStringValue(label);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public void setLabel(String label) {
		try {
			setField(OptionalTextFieldDBO.label, label);
		} catch (DBException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getValue() {
		// Stays "" if reading the value throws.
		String s= "";
		try {
			s=getStringValue(value);
		} catch (DBException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public void setValue(String value) {
		try {
			setField(OptionalTextFieldDBO.value, value);
		} catch (DBException e) {
			e.printStackTrace();
		}
	}
}
