package com.norlabex.db.sqllite;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.norlabex.db.DBOField;

public abstract class SqlLiteField<T> extends DBOField<T> {
	
	private int keyboardInputType=InputType.TYPE_CLASS_TEXT;
	
	/**
	 * Update the InputType of the EDitText
	 * @param t 
	 */
	public void updateKeyboardInputType(EditText t)
	{
		t.setInputType(getKeyboardInputType());
	}


	/**
	 * Build the field with the name provided
	 * @param name Name of the field
	 */
	public SqlLiteField(String name) {
		super(name);
	}
	/**
	 * @param name
	 * @param system
	 */
	public SqlLiteField(String name,Boolean system) {
		super(name,system);
	}
	/**
	 * @param name Name of the field
	 * @param value Initial value of the field
	 */
	public SqlLiteField(String name,T value) {
		super(name,value);
	}

	/**
	 * @param name
	 * @param value
	 * @param system
	 */
	public SqlLiteField(String name,T value,Boolean system) {
		super(name,value,system);
	}
	


	public abstract View getEditorView();

	public abstract View getStaticView();
	/**
	 * Create a string that can be used in a SQL String
	 */
	@Override
	public String toSQLString() {
		return value!=null?value.toString().replace("'", "''"):"";
	}

	/**
	 * @return the inputType
	 */
	public int getKeyboardInputType() {
		return keyboardInputType;
	}
	/**
	 * @param inputType the inputType to set
	 * @see InputType 
	 */
	public void setKeyboardInputType(int inputType) {
		this.keyboardInputType = inputType;
	}
}
