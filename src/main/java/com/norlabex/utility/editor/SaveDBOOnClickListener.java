/*
 * Saves the editor's record on click or long-click. It first forces pending text into the model by
 * clearing focus, then checks the record and the demo limit. In one transaction it upserts the
 * record, then either links and upserts an order's assets or stores the adapter's optional text
 * fields, and commits. On success the current activity closes; on failure it stays open showing a
 * message.
 */
package com.norlabex.utility.editor;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBManager;
import com.norlabex.db.DBO;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.db.dbo.ListyItemDBO;
import com.norlabex.db.dbo.OptionalTextFieldDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.sqllite.ProductsField;
import com.norlabex.utility.listy.ListyActivity;

import java.util.Iterator;

public class SaveDBOOnClickListener implements View.OnClickListener, View.OnLongClickListener {

    public final static String TAG = "SaveDBOOnClickListener";
    
    private ArrayAdapter adapter;
    private ListyItemDBO dbo;

    public SaveDBOOnClickListener(ArrayAdapter adp, ListyItemDBO obj) {
        this.adapter = adp;
        this.dbo = obj;
    }

    /**
     * Without an adapter, no optional text fields are stored with the record.
     */
    public SaveDBOOnClickListener(ListyItemDBO obj) {
        this.dbo = obj;
    }

    public void onClick(View v) {
        this.performAction(v);
    }

	public boolean onLongClick(View v) {
		this.performAction(v);
		return true;
	}

    private void performAction(View v) {
    	Log.i(TAG, "Saving DBO '" + dbo.getClass().getName() + "' - Trying to make sql insert");
    	
    	// Carefull - must be called before some callculation 
    	SaveTextOnFocusChangeListener.clearLastFocusedView();
    	
    	DBManager dbm = MainActivity.conf.getDBM();
    	
    	// Runs after the focus clear above, so text just typed has already been written into the
    	// fields it checks.
    	boolean isError = isError();
    	if (!isError) {
    		try {
        		// A new or edited record changes what the list screen shows, so it must reload.
        		ListyActivity.reload_on_resume = true;
    			
    			dbm.beginTransaction(); 
            	dbm.upsert(dbo);
                // Read after the upsert, so the children below link to the record's id, including
                // the id a new record gets on insert.
                String dbo_id = dbo.getStringValue(dbo.getPrimaryKey());
                String dbo_name = dbo.getClass().getName();
    			
    			if (dbo instanceof OrderDBO) {
                    // The cast assumes dbf_order_asset is a ProductsField holding the order's
                    // assets.
                    Iterator<AssetDBO> iter = ((ProductsField)dbo.getField("dbf_order_asset")).getAssetDBOList().iterator();
                    
                    while (iter.hasNext()) {
                    	AssetDBO asset = iter.next();
                    	asset.setField("dbf_order_id", dbo_id); // Attach Asset to Order - good for new record
                    	dbm.upsert(asset);
                    }
    			} 
    			
                // A list-of-value entry saved with no name takes its id as its name, which needs a
                // second upsert. Other records instead store each adapter row.
                if (dbo instanceof ListOfValueDBO) {
                    if (dbo.getStringValue("dbf_name").length() == 0) {
                    	dbo.setField("dbf_name", dbo_id);
                    	dbm.upsert(dbo);
                    }
                } else {
                	if (adapter != null) {
	                    int count = adapter.getCount();
	                    for (int i = 0; i < count; i++) {
	                        // Each row is tagged with its owner's id and full class name; for
	                        // example, an order with id 7 gives dbf_object_id "7".
	                        OptionalTextFieldDBO item = (OptionalTextFieldDBO) adapter.getItem(i);
	                        item.setField("dbf_object_id",  dbo_id);
	                        item.setField("dbf_object_name", dbo_name);
	                        dbm.upsert(item);
	                    }
                	}
                }
                dbm.commitTransaction();
                
            } catch (Exception e) {
            	// A failed statement rolls back the order, assets and fields together, and the
            	// screen stays open with the error so the edits are not lost.
            	dbm.rollbackTransaction();
            	Log.e(TAG, "Can't Save DBO '" + dbo.getClass().getName() + "': " + e.getMessage());
                e.printStackTrace();
                MainActivity.conf.getCurrentActivity().showMessage(e.getMessage());
                return;
            }
            
            // Closes the screen once the save succeeded. A validation, demo-limit or database error
            // keeps it open.
            MainActivity.conf.getCurrentActivity().finish();
            
    	}
    }

    /**
     * dbo.check(false) returning true counts as having errors. Only when the checks and the demo
     * limit both pass is the message hidden and false returned.
     */
    private boolean isError() {
    	
    	boolean hasError = true;
    	
    	MainActivity currentActivity = MainActivity.conf.getCurrentActivity();

    	if (dbo.check(false)) {
    		Log.w(TAG, "Can't Save DBO '" + dbo.getClass().getName() + "': some fields have errors.");
    		currentActivity.showMessage(currentActivity.getString(R.string.ToContinueCorrectErrors));
    	} else {
        	if (isDemoApp()) {
            	String msg = currentActivity.getString(R.string.isDemoApp);
            	Log.w(TAG, "Demo version:" + msg);
            	currentActivity.showMessage(msg);
        	} else {
            	currentActivity.hideMessage();
            	hasError = false;
        	}
    	}
    	
    	return hasError;
	}

       
    /**
     * Applies only in demo mode and only to a record with an empty key. With 10 rows of its class
     * stored, the save is allowed; with 11, it is refused. Any counting error also refuses it.
     */
    private boolean isDemoApp() {
		if (MainActivity.conf.isDemo() && dbo.getStringValue(dbo.getPrimaryKey()).length() == 0) {
			try {
				DBO ob = dbo.getClass().newInstance();
				if (MainActivity.conf.getDBM().count(ob) > 10) {
					return true;
				}
			} catch (Exception e) {
				Log.e(TAG, "Error in check demo app:" + e.getMessage());
				return true;
			}
		}
		return false;
	}

}
