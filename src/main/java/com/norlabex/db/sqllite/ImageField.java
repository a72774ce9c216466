/*
 * Holds a photo file name and shows it as a row with a preview image. When the field is editable,
 * the row also has buttons to pick from the gallery, take a photo or clear the photo. The gallery
 * and camera listeners receive this field; the clear button is handled by onClick here. Each view
 * build stores its row in v, which the no-argument updateImageView redraws after the value
 * changes.
 */
package com.norlabex.db.sqllite;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.GetPhotoFromGalleryOnClickListener;
import com.norlabex.utility.actionlistener.ShotPhotoOnClickListener;
import com.norlabex.utility.file.FileManager;

import java.io.File;

public class ImageField extends StringField implements View.OnClickListener{

	public ImageField(String name) {
		super(name);
	}

	public ImageField(String name, String path) {
		super(name, path);
	}
	
	public ImageField(String name, boolean systemfield) {
		super(name, systemfield);
	}
	
	public ImageField(String name, String path, boolean systemfield) {
		super(name, path, systemfield);
	}

	/**
	 * Last row built by getEditorView or getStaticView; null until one of them has run.
	 */
	private View v;
	
	@Override
	public View getEditorView(){
		View rowView = null;
		// Read-only fields get the static row, which hides the buttons.
		if (isRead_only()){
			return getStaticView();
		}
		LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rowView = li.inflate(R.layout.editorrow_photo, null);
		
		setView(rowView);
		
		TextView itemlabel = (TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));

		updateImageView(rowView);
		
		ImageButton pickButton = (ImageButton) rowView.findViewById(R.id.GalleryButton);
		pickButton.setOnClickListener(new GetPhotoFromGalleryOnClickListener(MainActivity.conf.getCurrentActivity(), this));
		
		ImageButton shotButton = (ImageButton) rowView.findViewById(R.id.AddPhotoButton);
		shotButton.setOnClickListener(new ShotPhotoOnClickListener(MainActivity.conf.getCurrentActivity(), this));
		
		ImageButton ClearPhotoButton = (ImageButton) rowView.findViewById(R.id.ClearPhotoButton);
		ClearPhotoButton.setOnClickListener(this);
		
		v = rowView;
		
		return rowView;
	}
	
	public View getStaticView(){
		LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView = (LinearLayout)li.inflate(R.layout.editorrow_photo, null);
		
		setView(rowView);
		
		TextView itemlabel = (TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		
		updateImageView(rowView);
		
		LinearLayout buttonsLayout = (LinearLayout) rowView.findViewById(R.id.EditorRowPhotoButtonLayout);
		buttonsLayout.setVisibility(View.GONE);

		v = rowView;

		return rowView;
	}
	
	@Override
	public void setValue(String path){
		super.setValue(path);
	}
	
	/**
	 * Must follow a view build: while v is still null, the findViewById call inside throws
	 * NullPointerException.
	 */
	public void updateImageView(){
		updateImageView(v);
	}
	
	private void updateImageView(View rowView){
		ImageView itemvalue = (ImageView)rowView.findViewById(R.id.EditorRowPhotoView);
		
		// There are three outcomes. No value shows the gallery placeholder. A value is loaded as
		// photo_path/value, for example "img1.jpg" under the photo directory, and scaled. If
		// decoding returns null, the broken-image icon is shown.
		if (getStringValue() == null || getStringValue().length() <= 0){
			itemvalue.setImageResource(android.R.drawable.ic_menu_gallery);
		}else{		
			Bitmap b = FileManager.getScaledBitmap(MainActivity.conf.getPhoto_path()+File.separator+getStringValue(), 400);
			if (b!=null){
				itemvalue.setImageBitmap(b);
			}else{
				itemvalue.setImageResource(android.R.drawable.ic_menu_report_image);
			}
		}	
	}

	@Override
	public void onClick(View v) {
		// Clear button: empties the stored name, then redraws the stored row so it shows the
		// placeholder.
		setValue("");
		updateImageView();
	}
}
