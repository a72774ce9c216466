/*
 * Lets a click or long click take a photo with the camera app and store its file name in an image
 * field. ShotPhoto creates an empty .jpg in the configured photo folder, passes its Uri as the
 * capture output and starts the camera through the activity's result overload with this object as
 * handler. onActivityResult writes that file's name into the field when the capture succeeds.
 */
package com.norlabex.utility.actionlistener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.sqllite.ImageField;
import com.norlabex.utility.file.ExternalStorageNotWritableException;
import com.norlabex.utility.file.FileManager;

import java.io.File;

public class ShotPhotoOnClickListener implements View.OnClickListener, View.OnLongClickListener, ActivityForResultManager {
	
	private int REQUEST_CODE = 101;

	private MainActivity activity;
	private ImageField imageField;
	private File photo_temp;

	public ShotPhotoOnClickListener(MainActivity activity,
			ImageField imageField) {
		super();
		this.activity = activity;
		this.imageField = imageField;
	}
	
    @Override
    public void onClick(View v) {
        perfomAction(v);
    }

	@Override
    public boolean onLongClick(View v) {
        perfomAction(v);
    	return true;
    }

    private void perfomAction(View v) {
    	ShotPhoto();
    }

	public void ShotPhoto()
	{
		try {
			// The file exists before the camera starts because its Uri is where the camera writes;
			// if storage is not writable, no intent is sent and only a message is shown.
			photo_temp = FileManager.createFileOnExternalStorage
					   ( 
							   MainActivity.conf.getPhoto_path(), 
				    		   MainActivity.conf.getPhoto_prefix(), 
				    		   ".jpg"
							 );
			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile( photo_temp  ));
			activity.startActivityForResult(intent, REQUEST_CODE, this);
		} catch (ExternalStorageNotWritableException e) {
			activity.showMessage(activity.getString(  R.string.ExternalStorageNotWritableException  ));
		}

	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 if (resultCode == Activity.RESULT_OK)
        {
        	imageField.setValue(photo_temp.getName());
        	imageField.updateImageView();
        }
        
		photo_temp = null;
	}

}
