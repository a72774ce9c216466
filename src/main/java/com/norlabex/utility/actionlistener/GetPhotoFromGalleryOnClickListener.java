/*
 * Lets a click or long click pick an image from the device gallery and store it in an image field.
 * The pick starts through the activity's startActivityForResult overload that also takes this
 * object as the result handler. The result comes back to onActivityResult, which copies the chosen
 * image into the configured photo folder through FileManager. It then writes the saved file's name
 * into the field and refreshes its view.
 */
package com.norlabex.utility.actionlistener;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.sqllite.ImageField;
import com.norlabex.utility.file.ExternalStorageNotWritableException;
import com.norlabex.utility.file.FileManager;

import java.io.File;

public class GetPhotoFromGalleryOnClickListener implements View.OnClickListener
, View.OnLongClickListener, ActivityForResultManager {

	/**
	 * Request code handed to the activity with each pick; the camera listener in this package uses
	 * 101.
	 */
	private int REQUEST_CODE = 100;
	private MainActivity activity;
	private ImageField imageField;
	private File photo_temp;
	

	public GetPhotoFromGalleryOnClickListener(MainActivity activity,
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
        PickPhoto();
    }
    

	
	public void PickPhoto()
	{        
	    Intent intent = new Intent(
	            Intent.ACTION_PICK,
	            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    activity.startActivityForResult(intent, REQUEST_CODE, this);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
        {
            try {
				photo_temp = FileManager.saveImageFromIntentAsFile(data, MainActivity.conf.getPhoto_path(), 
						MainActivity.conf.getPhoto_prefix(), activity);
			} catch (ExternalStorageNotWritableException e) {
				activity.showMessage(activity.getString(  R.string.ExternalStorageNotWritableException  ));
			}
        	
        	// Nothing was saved if the storage was not writable or the content was no image
        	if (photo_temp != null) {
        		imageField.setValue(photo_temp.getName());
        		imageField.updateImageView();
        	}
        }
        
		// Cleared after every result, a cancel included, so a file from one pick can never reach
		// the field on a later result.
		photo_temp = null;
	}
}
