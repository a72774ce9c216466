/*
 * A date-time field that always uses the column name "dbf_updated", whatever name a caller passes,
 * and stamps the current time whenever its SQL text is produced. Every constructor forwards to
 * DateTimeField with that fixed name; the forms without a systemfield argument pass true, and the
 * Date forms first format the value with DATETIME_FORMAT.
 */
package com.norlabex.db.sqllite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdatedField extends DateTimeField implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
		TimePickerDialog.OnTimeSetListener {
	/**
	 * Column name used by every constructor in place of the name argument.
	 */
	public static final String updated_field = "dbf_updated";

	/**
	 * The name parameter is not used; the field is always named dbf_updated and marked as a system
	 * field.
	 */
	public UpdatedField(String name) {
		super(updated_field, true);
	}

	public UpdatedField(String name, String value) {
		super(updated_field, value, true);
	}

	/**
	 * The Date is turned into text with DATETIME_FORMAT before it is passed to the superclass.
	 */
	public UpdatedField(String name, Date value) {
		super(
				updated_field,
				new SimpleDateFormat(DATETIME_FORMAT).format(value),
				true);
	}

	/**
	 * Same fixed name as above, but the caller chooses the systemfield flag.
	 */
	public UpdatedField(String name, boolean systemfield) {
		super(updated_field, systemfield);
	}

	public UpdatedField(String name, String value, boolean systemfield) {
		super(updated_field, value, systemfield);
	}

	public UpdatedField(String name, Date value, boolean systemfield) {
		super(updated_field, new SimpleDateFormat(DATETIME_FORMAT).format(value),
				systemfield);
	}

	/**
	 * Overwrites any stored value with the current time on each call, so the value given in a
	 * constructor never reaches the SQL text.
	 */
	@Override
	public String toSQLString() {
		// Set the value to the current date.
		setValue(new Date());
		return super.toSQLString();
	}
}
