package com.norlabex.utility.actionlistener;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.SaveDBOOnClickListener;

/**
 * Opens the contacts' phone number picker and saves the picked contact as a new person customer
 * with its name and number.
 */
public class PickContactOnClickListener implements View.OnClickListener, ActivityForResultManager {

	private int REQUEST_CODE = 102;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		MainActivity.conf.getCurrentActivity().startActivityForResult(intent, REQUEST_CODE, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick changes nothing.
		if (resultCode != Activity.RESULT_OK)
			return;
		String[] projection = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor c = MainActivity.conf.getCurrentActivity().getContentResolver()
				.query(data.getData(), projection, null, null, null);
		try {
			if (c.moveToFirst()) {
				CustomerDBO customer = new CustomerDBO();
				customer.setField("dbf_name", c.getString(0));
				customer.setField("dbf_main_phone", c.getString(1));
				customer.setField(CustomerDBO.customer_type, "CustomerType_Person");
				// Saved as any new customer is: required fields and the demo limit apply.
				new SaveDBOOnClickListener(customer).onClick(null);
			}
		} catch (DBException e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
	}
}
