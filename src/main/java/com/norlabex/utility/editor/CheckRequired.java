/*
 * Validation that fails when a field's string value is empty, putting the field's name into the
 * message through the "#1" placeholder.
 */
package com.norlabex.utility.editor;

import com.norlabex.activitydemo.R;
import com.norlabex.db.DBOField;
import com.norlabex.utility.checkaction.exception.CheckException;

public class CheckRequired implements CheckAction {

	DBOField field;
	
	public CheckRequired(DBOField name) {
		this.field = name; 
	}
	
	@Override
	public void check() throws CheckException {
		if (field.getStringValue().length() < 1) {
			throw new CheckException(R.string.FieldIsRequired, field.getName());
		}
	}
}
