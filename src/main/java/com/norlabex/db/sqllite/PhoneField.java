/*
 * Adds a phone icon to the string field's row; tapping the icon places a call to the stored
 * number. Both view builders reuse StringField's row and make this field the icon's click handler,
 * and the constructors set the phone keyboard.
 */
package com.norlabex.db.sqllite;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

public class PhoneField extends StringField implements View.OnClickListener{

	public PhoneField(String name) {
		super(name);
		super.setKeyboardInputType(InputType.TYPE_CLASS_PHONE);
	}

	public PhoneField(String name, String value) {
		super(name, value);
		super.setKeyboardInputType(InputType.TYPE_CLASS_PHONE);		// Phone
	}
	
	public PhoneField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_PHONE);			// Phone
	}
	
	public PhoneField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_PHONE);		// Phone
	}
	
	@Override
	public View getEditorView(){
		LinearLayout rowView = (LinearLayout)super.getEditorView();
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.phone);
		im.setOnClickListener(this);
		return rowView;
	}
	
	public View getStaticView(){
		LinearLayout rowView = (LinearLayout)super.getStaticView();
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.phone);
		im.setOnClickListener(this);
		return rowView;
	}
	
	
	@Override
	public void onClick(View v) {
		// Empty values do nothing. The trim runs on the whole URI, so only trailing spaces are
		// removed: " 555 " becomes "tel: 555".
		if (getStringValue().length()>0){
			String tel = "tel:"+getStringValue();
			// ACTION_CALL dials at once rather than opening the dialer.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(tel.trim()));
			MainActivity.conf.getCurrentActivity().startActivity(intent);
		}

	}

}
