/*
 * Decimal field shown as money. The static row formats the value through the configured currency
 * string. The editor row adds the configured currency to the label and edits the raw number. Both
 * views treat an empty value as zero, and opening the editor on an empty value also stores zero.
 */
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

public class CurrencyField extends DecimalNumberField {

	public CurrencyField(String name) {
		super(name);
	}

	public CurrencyField(String name, boolean systemfield) {
		super(name,systemfield);
	}
	
	public CurrencyField(String name, String value) {
		super(name,value);
	}
	
	public CurrencyField(String name, String value,boolean systemfield) {
		super(name,value,systemfield);
	}
	
	/**
	 * An empty value is replaced by "0", so the currency formatter is never given an empty string.
	 */
	public String getCurrencyValue(){
		String s = "0";
		if(getStringValue().length() > 0){
			s = getStringValue();
		}
		return MainActivity.conf.getCurrencyString(s);
	}
	
	@Override
	public View getEditorView() {
		
		// A read-only field gets the static row instead of an editable one.
		if (isRead_only()) {
			return getStaticView();
		} else {
		
			LayoutInflater inflater = (LayoutInflater) MainActivity.conf
					.getCurrentActivity().getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			

			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.editorrow_standard,null);
			
			setView(layout);
			
			// Typed text reaches the field only through this focus-change listener, which is
			// attached to the value EditText below.
			SaveTextOnFocusChangeListener SaveOnChangeListener = new SaveTextOnFocusChangeListener(this);

			TextView itemlabel = (TextView) layout.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.getStringResourceByName(getName()) + " (" + MainActivity.conf.getCurrency() + ")");
			
			text = (EditText) layout.findViewById(R.id.EditorRowValueText);
			if(getStringValue().length() > 0){
				text.setText(getStringValue());
			}else{
				text.setText("0");
				// Both the widget and the stored value are set to zero, so simply opening the
				// editor turns an empty field into 0.
				setValue("0");
			}
			text.setOnFocusChangeListener(SaveOnChangeListener);
			updateKeyboardInputType(text);
			return layout;
		}
	}
	
	@Override
	public View getStaticView() {
		LayoutInflater inflater = (LayoutInflater) MainActivity.conf
				.getCurrentActivity().getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The static row shows the currency-formatted text, not the raw number that the editor
		// shows.
		LinearLayout rowView = (LinearLayout)inflater.inflate(R.layout.viewrow_standard,null);
			
		setView(rowView);

		TextView itemlabel = (TextView) rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		
		textview = (TextView) rowView.findViewById(R.id.EditorRowValueText);
		textview.setText(getCurrencyValue());
		
		return rowView;
	}

}
