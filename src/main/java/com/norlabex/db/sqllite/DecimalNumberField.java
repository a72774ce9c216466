/*
 * Declares a StringField whose on-screen keyboard is set for signed decimal numbers. Each
 * constructor first lets StringField store the name, optional value and system flag. It then
 * overwrites the input type with the number class plus the signed and decimal flags, so a minus
 * sign and a decimal point can be typed.
 */
package com.norlabex.db.sqllite;

import android.text.InputType;

public class DecimalNumberField extends StringField {

	public DecimalNumberField(String name) {
		super(name);
		super.setKeyboardInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);				// Decimal numbers
	}

	public DecimalNumberField(String name, String value) {
		super(name, value);
		super.setKeyboardInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);		// Decimal numbers
	}
	
	public DecimalNumberField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setKeyboardInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);				// Decimal numbers
	}
	
	public DecimalNumberField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
		super.setKeyboardInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);		// Decimal numbers
	}
}
