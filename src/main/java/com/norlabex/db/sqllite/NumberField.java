/*
 * String-valued field limited to an integer keyboard. Each constructor leaves storage to
 * StringField, then sets the number class alone, without the signed or decimal flags that
 * DecimalNumberField adds.
 */
package com.norlabex.db.sqllite;

import android.text.InputType;

public class NumberField extends StringField {

	public NumberField(String name) {
		super(name);
		super.setKeyboardInputType(InputType.TYPE_CLASS_NUMBER);					// Integer numbers
	}

	public NumberField(String name, String value) {
		super(name, value);
		super.setKeyboardInputType(InputType.TYPE_CLASS_NUMBER);			// Integer numbers
	}
	
	public NumberField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_NUMBER);					// integer numbers
	}
	
	public NumberField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_NUMBER);			// integer numbers
	}
}
