/*
 * Extends the plain string field so that its row shows an email icon which starts a send-mail
 * action. The constructors set an email-address text keyboard. Both view builders reuse the row
 * from StringField, swap in the email icon and register this field as the icon's click handler.
 * onClick reads the value only when tapped, so the address used is whatever the field holds at
 * that moment.
 */
package com.norlabex.db.sqllite;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

public class EmailField extends StringField implements View.OnClickListener{

	public EmailField(String name) {
		super(name);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);				// Email
	}

	public EmailField(String name, String value) {
		super(name, value);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);		// Email
	}
	
	public EmailField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);				// Email
	}
	
	public EmailField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
		super.setKeyboardInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);		// Email
	}
	
	@Override
	public View getEditorView(){
		// The cast and lookup expect StringField's row to be a LinearLayout that holds an
		// EditorItemImage view.
		LinearLayout rowView = (LinearLayout)super.getEditorView();
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.email);
		im.setOnClickListener(this);
		return rowView;
	}
	
	public View getStaticView(){
		LinearLayout rowView = (LinearLayout)super.getStaticView();
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.email);
		im.setOnClickListener(this);
		return rowView;
	}
	
	
	@Override
	public void onClick(View v) {
		String mail = getStringValue();
		// An empty value does nothing. Otherwise the message/rfc822 type limits the chooser to
		// mail apps, and the address goes in as a one-element recipient array.
		if (mail.length()>0){
		    Intent intent = new Intent(Intent.ACTION_SEND);
		    intent.setType("message/rfc822");
		    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {mail});
		    MainActivity.conf.getCurrentActivity().startActivity(Intent.createChooser(intent, MainActivity.conf.getCurrentActivity().getString(R.string.SelectEmailApplication)));
		}

	}

}
