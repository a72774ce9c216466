/*
 * String field that keeps a date as text in DATE_FORMAT and displays it in the locale's medium
 * date style. The editor row has a picker button and a clear button, and onClick handles both. The
 * picker writes back through onDateSet, which reformats the chosen date and refreshes the shown
 * text. A value that fails to parse is logged and gives a null date instead of throwing.
 */
package com.norlabex.db.sqllite;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateField extends StringField implements DatePickerDialog.OnDateSetListener,View.OnClickListener{
	
	private TextView textViewDate;
	/**
	 * Storage pattern: values are kept as text in this form and parsed back with it.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public DateField(String name) {
		super(name);
	}
	
	public DateField(String name, String value) {
		super(name, value);
	}
	
	public DateField(String name, Date value) {
		super(name, new SimpleDateFormat(DATE_FORMAT).format(value));
	}
	
	public DateField(String name, boolean systemfield) {
		super(name, systemfield);
	}

	public DateField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
	}
	
	public DateField(String name, Date value, boolean systemfield) {
		super(name, new SimpleDateFormat(DATE_FORMAT).format(value), systemfield);
	}
	
	/**
	 * A null date is ignored and the current value is kept.
	 */
	public void setValue(Date d){
		if(d != null){
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			setValue(sdf.format(d));
		}
	}
	
	/**
	 * Returns null when the value is empty or does not parse.
	 */
	public Date getDate() {
		return StringToDate(this.getValue());
	}
	
	public static Date StringToDate(String StringDate) {
		return StringToDate(StringDate,DATE_FORMAT);
	}

	/**
	 * Null or empty input returns null without any parsing. A ParseException is printed, logged
	 * under the tag DBOField, and null is returned. A new SimpleDateFormat is created on each
	 * call.
	 */
	public static Date StringToDate(String StringDate, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date d = null;
		if (StringDate != null && StringDate.length() > 0) {
			try {
				d = sdf.parse(StringDate);
			} catch (ParseException e) {
				e.printStackTrace();
				Log.e("DBOField", "Parse StringDate Exception:'" + StringDate
						+ "' - " + e.getMessage());
			}
		}
		return d;
	}
	
	/**
	 * Returns display text in the locale's medium date style, not the stored pattern; getValue
	 * gives the raw text. A null or empty value gives an empty string.
	 */
	public  String getStringValue() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			r = DateFormat.getDateInstance(DateFormat.MEDIUM).format(this.getDate());
		}
		return r;
	}
	
	public  String getStringValueFormatMEDIUM() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			r = DateFormat.getDateInstance(DateFormat.MEDIUM).format(this.getDate());
		}
		return r;
	}
	
	/**
	 * Same as the medium variant, but uses the locale's full date style.
	 */
	public  String getStringValueFormatFULL() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			r = DateFormat.getDateInstance(DateFormat.FULL).format(this.getDate());
		}
		return r;
	}
	
	@Override
	public View getEditorView() {
		
		if (isRead_only()) {
			return getStaticView();
		} else {
		
			LayoutInflater inflater = (LayoutInflater) MainActivity.conf
					.getCurrentActivity().getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			

			// The date row layout must contain the picker button, the clear button and the value
			// text that are looked up below.
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.editorrow_date,null);
			
			setView(layout);
			
			TextView itemlabel = (TextView) layout.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.getStringResourceByName(getName()));
			
			ImageButton datePickerButton = (ImageButton) layout.findViewById(R.id.DatePickerButton);
			datePickerButton.setOnClickListener(this);
			
			ImageButton clearDateButton = (ImageButton) layout.findViewById(R.id.ClearDateButton);
			clearDateButton.setOnClickListener(this);
			
			// textViewDate is kept so that onDateSet and the clear button can refresh the shown
			// date later. It is reassigned whenever either view is built.
			textViewDate = (TextView) layout.findViewById(R.id.EditorRowValueText);
			textViewDate.setText(getStringValue());
			
			return layout;
		}
		
	}
	
	@Override
	public View getStaticView() {
		LayoutInflater inflater = (LayoutInflater) MainActivity.conf
				.getCurrentActivity().getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		LinearLayout rowView = (LinearLayout)inflater.inflate(R.layout.viewrow_standard,null);

		setView(rowView);

		TextView itemlabel = (TextView) rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		
		textViewDate = (TextView) rowView.findViewById(R.id.EditorRowValueText);
		textViewDate.setText(getStringValue());
		return rowView;
	}
	
	private DatePickerDialog datePicker;
	@SuppressWarnings("deprecation")
	@Override
	public void onDateSet(DatePicker picker, int mYear, int mMonth, int mDay) {
		// The deprecated Date constructor counts years from 1900 and uses zero-based months. So
		// 1900 is taken off the picker's year, and its zero-based month passes through unchanged.
		Date d = new Date(mYear-1900, mMonth, mDay);
		setValue(d);
		if(textViewDate != null) textViewDate.setText(getStringValue());
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.DatePickerButton) {
			Date d = getDate();
			if(d == null) d = new Date();
			 // The dialog opens on the stored date, or on the current date when there is none.
			 // 1900 is added back to the deprecated getYear result.
			 datePicker = new DatePickerDialog(MainActivity.conf.getCurrentActivity(), this, d.getYear()+1900, d.getMonth(), d.getDate());
			datePicker.show();
		}else if(v.getId() == R.id.ClearDateButton) {
			// Clearing stores an empty string, so getStringValue returns "" and getDate returns
			// null.
			setValue("");
			if(textViewDate != null) textViewDate.setText(getStringValue());
		}
	}
}
