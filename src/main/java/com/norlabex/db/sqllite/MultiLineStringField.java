/*
 * Plain text field whose keyboard allows line breaks. Every constructor lets StringField store the
 * name, value and system flag. It then sets the text class with the multi-line flag, so typed text
 * may span several lines.
 */
package com.norlabex.db.sqllite;

import android.text.InputType;

public class MultiLineStringField extends StringField {

	public MultiLineStringField(String name) {
		super(name);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);		// multi line
	}

	public MultiLineStringField(String name, String value) {
		super(name, value);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);		// multi line
	}
	
	public MultiLineStringField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);		// multi line
	}
	
	public MultiLineStringField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);		// multi line
	}
}
