/*
 * Shows a stored file name as a row that opens the file in another app. The editor view is the
 * same as the static view, so the name cannot be typed here. A tap on the row and a list action
 * through ListyItemAction both lead to performAction. It resolves the name under the configured
 * export path on external storage and starts a view intent whose MIME type follows the file
 * suffix.
 */
package com.norlabex.db.sqllite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.file.ExternalStorageNotAvailableException;
import com.norlabex.utility.file.FileManager;
import com.norlabex.utility.listy.ListyItemAction;

import java.io.File;
import java.io.FileNotFoundException;

public class FileField extends StringField implements View.OnClickListener, ListyItemAction {

	public FileField(String name) {
		super(name);
	}

	public FileField(String name, String value) {
		super(name, value);
	}
	
	public FileField(String name, boolean systemfield) {
		super(name, systemfield);
	}
	
	public FileField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
	}
	
	@Override
	public View getEditorView(){
		return getStaticView();
	}
	
	public View getStaticView(){
		LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView = (LinearLayout)li.inflate(R.layout.viewrow_standard, null);

		setView(rowView);
		
		ImageView image = (ImageView)rowView.findViewById(R.id.EditorItemImage);
		setImageFile(image);
		
		TextView itemlabel = (TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		
		// Rows for an empty value get no click handler, so there is nothing to open.
		if (getStringValue().length()>0){
			rowView.setOnClickListener(this);
		}
		
		// textview is inherited from StringField; setting it here points it at this row's value
		// text.
		textview = (TextView)rowView.findViewById(R.id.EditorRowValueText);
		textview.setText(getStringValue());
		
		return rowView;
	}
	
	/**
	 * The suffix tests are case-sensitive: "report.pdf" gets the pdf icon, while "REPORT.PDF" gets
	 * the generic attachment icon.
	 */
	private void setImageFile(ImageView image) {
		String file = getStringValue();
		if (file.endsWith(".xls")){
			image.setImageResource(R.drawable.excel);
		}else if (file.endsWith(".pdf")){
			image.setImageResource(R.drawable.pdf);
		}else{
			image.setImageResource(R.drawable.attachment);
		}
	}

	@Override
	public void onClick(View v) {
		performAction();
	}
	
	@Override
	public Drawable getImage(){
		return null;
	}

	@Override
	public void performAction() {
		String file_name = getStringValue();
		try {
			// Failures become user messages below: no external storage, a missing file (shown with
			// its name), or no installed app for the MIME type.
			File file = FileManager.getFileOnExternalStorage(MainActivity.conf.getExport_path(), file_name);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (file_name.endsWith(".xls")){
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
			}else if (file_name.endsWith(".pdf")){
				intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			}else{
				intent.setDataAndType(Uri.fromFile(file), "application/*");
			}
			MainActivity.conf.getCurrentActivity().startActivity(intent);
		} catch (ExternalStorageNotAvailableException e) {
			MainActivity.conf.getCurrentActivity().showMessage(MainActivity.conf.getCurrentActivity().getString(R.string.ExternalStorageNotAvailableException));
		} catch (FileNotFoundException e) {
			MainActivity.conf.getCurrentActivity().showMessage(file_name+" "+MainActivity.conf.getCurrentActivity().getString(R.string.NotFound));
		} catch (ActivityNotFoundException e){
			MainActivity.conf.getCurrentActivity().showMessage(MainActivity.conf.getCurrentActivity().getString(R.string.NoAppToOpenFile));
		}
	}
	
	@Override
	public View.OnClickListener getOnClickListener(){
		return this;
	}
	
}
