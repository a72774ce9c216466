/*
 * String field that keeps a date and time as text in DATETIME_FORMAT and displays them as a medium
 * local date followed by the local time. Picking takes two steps. The picker button opens a date
 * dialog, and onDateSet keeps the chosen day in fields and opens a 24-hour time dialog. onTimeSet
 * then combines day and time into the stored value and refreshes the text. The clear button
 * empties the value.
 */
package com.norlabex.db.sqllite;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeField extends StringField implements DatePickerDialog.OnDateSetListener,View.OnClickListener,TimePickerDialog.OnTimeSetListener{
	
	private TextView textViewDate;
	private DatePickerDialog datePicker;
	/**
	 * Storage pattern with a 24-hour clock and seconds; both formatting and parsing use it.
	 */
	public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public DateTimeField(String name) {
		super(name);
	}
	
	public DateTimeField(String name, String value) {
		super(name, value);
	}
	
	public DateTimeField(String name, Date value) {
		super(name, new SimpleDateFormat(DATETIME_FORMAT).format(value));
	}
	
	public DateTimeField(String name, boolean systemfield) {
		super(name, systemfield);
	}

	public DateTimeField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
	}
	
	public DateTimeField(String name, Date value, boolean systemfield) {
		super(name, new SimpleDateFormat(DATETIME_FORMAT).format(value), systemfield);
	}
	
	/**
	 * A null date is ignored. Otherwise the value is replaced by the formatted text, with seconds
	 * included.
	 */
	public void setValue(Date d){
		if(d != null){
			SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
			setValue(sdf.format(d));
		}
	}
	
	public Date getDate() {
		return StringToDate(this.getValue());
	}
	
	public static Date StringToDate(String StringDate) {
		return StringToDate(StringDate,DATETIME_FORMAT);
	}

	/**
	 * Null or empty input gives null, and parse errors are logged under DBOField and also give
	 * null. The one-argument form parses with DATETIME_FORMAT, so a string holding only a date
	 * fails to parse there.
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
	 * Display text is the medium date and the default time style joined by a space. An empty value
	 * gives an empty string.
	 */
	public  String getStringValue() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			Date d = this.getDate();
			r = DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
			r += " " + DateFormat.getTimeInstance().format(d);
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
			

			// Reuses the date row layout; only what happens after a date is picked differs from
			// DateField.
			LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.editorrow_date,null);
			
			setView(layout);
			
			TextView itemlabel = (TextView) layout.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.getStringResourceByName(getName()));
			
			ImageButton datePickerButton = (ImageButton) layout.findViewById(R.id.DatePickerButton);
			datePickerButton.setOnClickListener(this);
			
			ImageButton clearDateButton = (ImageButton) layout.findViewById(R.id.ClearDateButton);
			clearDateButton.setOnClickListener(this);
			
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
	
	/**
	 * The day chosen in onDateSet, held until onTimeSet builds the full value. They only have
	 * meaning once a date has been picked in this field.
	 */
	private int year;
	private int month;
	private int day;
	
	@Override
	public void onDateSet(DatePicker picker, int mYear, int mMonth, int mDay) {
		// keep the picked date and ask for the time next
		year = mYear;
		month = mMonth;
		day = mDay;
		
		// The time dialog starts at the stored time, or at the current time when there is none or
		// it fails to parse.
		Date d = this.getDate();
		if(d == null) d = new Date();
		
		// The final true selects a 24-hour clock.
		TimePickerDialog tp = new TimePickerDialog(MainActivity.conf.getCurrentActivity(), this,d.getHours(),d.getMinutes(), true);
		tp.show();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.DatePickerButton) {
			Date d = getDate();
			if(d == null) d = new Date();
			datePicker = new DatePickerDialog(MainActivity.conf.getCurrentActivity(), this, d.getYear()+1900, d.getMonth(), d.getDate());
			datePicker.show();
		}else if(v.getId() == R.id.ClearDateButton) {
			// Clearing stores an empty string, which getDate then turns into null.
			setValue("");
			if(textViewDate != null) textViewDate.setText(getStringValue());
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onTimeSet(TimePicker picker, int hour, int minute) {
		// The year is reduced by 1900 and the month stays zero-based for the deprecated
		// constructor. Seconds are left at zero, so a value picked here always ends in ":00".
		Date d = new Date(year-1900, month, day,hour,minute);
		setValue(d);
		if(textViewDate != null) textViewDate.setText(getStringValue());
	}
	
	/**
	 * Date part only, in medium style; the time is left out.
	 */
	public  String getStringValueFormatMEDIUM() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			r = DateFormat.getDateInstance(DateFormat.MEDIUM).format(this.getDate());
		}
		return r;
	}
	
	/**
	 * Date part only, in the locale's full style; the time is left out.
	 */
	public  String getStringValueFormatFULL() {
		String r = "";
		if (this.getValue() != null && this.getValue().length() > 0) {
			r = DateFormat.getDateInstance(DateFormat.FULL).format(this.getDate());
		}
		return r;
	}
}
