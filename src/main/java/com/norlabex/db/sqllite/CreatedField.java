/*
 * Date-time field that fills itself with the current time the first time it is written to SQL
 * while still empty. Constructors that take no systemfield flag mark it as a system field.
 */
package com.norlabex.db.sqllite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The column is fixed to created_field; the name argument is ignored.
 */
public class CreatedField extends DateTimeField
		implements
			DatePickerDialog.OnDateSetListener,
			View.OnClickListener,
			TimePickerDialog.OnTimeSetListener {

	public static final String created_field = "dbf_created";

	public CreatedField(String name) {
		super(created_field, true);
	}

	public CreatedField(String name, boolean systemfield) {
		super(created_field, systemfield);
	}
	
	public CreatedField(String name,String value) {
		super(created_field, value, true);
	}

	public CreatedField(String name,String value, boolean systemfield) {
		super(created_field, value, systemfield);
	}
	
	/**
	 * Date arguments are stored as text in the DATETIME_FORMAT pattern inherited from
	 * DateTimeField.
	 */
	public CreatedField(String name,Date value) {
		super(created_field, new SimpleDateFormat(DATETIME_FORMAT).format(value), true);
	}

	public CreatedField(String name,Date value, boolean systemfield) {
		super(created_field, new SimpleDateFormat(DATETIME_FORMAT).format(value), systemfield);
	}
	
	@Override
	public String toSQLString() {
		// stamp the current time when no creation date is set yet
		if(value == null || value.length() == 0){
			// setValue(Date) stores the formatted current time. The value is then non-empty, so
			// later calls keep this stamp instead of replacing it.
			setValue(new Date());
		}
			
		return super.toSQLString();
	}

}
