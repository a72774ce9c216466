package com.norlabex.db.sqllite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.editor.SaveTextOnFocusChangeListener;

public class StringField extends SqlLiteField<String> {
	EditText text;
	TextView textview;

	public StringField(String name) {
		super(name);
	}
	public StringField(String name,String value) {
		super(name,value);
	}
	public StringField(String name,boolean systemfield) {
		super(name,systemfield);
	}
	public StringField(String name,String value,boolean systemfield) {
		super(name,value,systemfield);
        }
	/**
	 * Set the value of the field from a String object
	 * @param newValue string value to be set
	 */
	@Override
	public void setValue(String newValue){
		setValue(newValue,"STRING");
	}
	
	/**
	 * Return a view of a row in edit mode, used in the list or
	 * in the edit mode if needed
	 * @return view of the row
	 */
	@Override
	public View getEditorView()
	{
		View staticView;
		if(isRead_only())
		{
			//If read only create a static view
			//which render the value as a simple TextViea
			staticView=getStaticView();
		}
		else
		{
			//create an edit row which use the
			//on focus change listener to change the
			//value of the field object when lose the focus
			LayoutInflater inflater=(LayoutInflater)MainActivity.conf.getCurrentActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout =(LinearLayout) inflater.inflate(R.layout.editorrow_standard,null);
			staticView=layout;
			setView(staticView);
			SaveTextOnFocusChangeListener SaveOnChangeListener=new SaveTextOnFocusChangeListener(this);
			TextView itemlabel=(TextView)layout.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.getStringResourceByName(getName()));
			text=(EditText)layout.findViewById(R.id.EditorRowValueText);
			text.setText(getStringValue());
			text.setOnFocusChangeListener(SaveOnChangeListener);
			//Set the type of the keyboard
			updateKeyboardInputType(text);
		}
		return staticView;		
	}
	/**
	 * Update the value of the field in the static view
	 */
	public void updateValue()
	{
		String updatedText;
		if(this instanceof CurrencyField)
		{
			updatedText=((CurrencyField) this).getCurrencyValue();
		}
		else
		{
			updatedText=getStringValue();
		}
		if (text != null)
			text.setText(updatedText);
		if (textview != null)
			textview.setText(updatedText);
	}

	@Override
	public View getStaticView()
	{
		LayoutInflater inflater=(LayoutInflater)MainActivity.conf.getCurrentActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView=(LinearLayout)inflater.inflate(R.layout.viewrow_standard,null);
		setView(rowView);
		TextView itemlabel=(TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		textview=(TextView)rowView.findViewById(R.id.EditorRowValueText);
		textview.setText(getStringValue());
		return rowView;
	}


	@Override
	public boolean isEmpty() {
		return this.value==null||this.value.length()==0;
	}

}
