package com.norlabex.db.sqllite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Field for the dbf_updated column whose value is renewed each time it is written as SQL.
 */
public class UpdatedField extends DateTimeField implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
		TimePickerDialog.OnTimeSetListener {
	public static final String created_field = "dbf_updated";

	public UpdatedField(String name) {
		super(created_field, true);
	}

	public UpdatedField(String name, String value) {
		super(created_field, value, true);
	}

	public UpdatedField(String name, Date value) {
		super(
				created_field,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value),
				true);
	}

	public UpdatedField(String name, boolean systemfield) {
		super(created_field, systemfield);
	}

	public UpdatedField(String name, String value, boolean systemfield) {
		super(created_field, value, systemfield);
	}

	public UpdatedField(String name, Date value, boolean systemfield) {
		super(created_field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value),
				systemfield);
	}

	@Override
	public String toSQLString() {
		// Set the value to the current date.
		setValue(new Date());
		return super.toSQLString();
	}
}
