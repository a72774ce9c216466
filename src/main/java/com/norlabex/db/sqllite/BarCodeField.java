/*
 * String field whose editor row shows a barcode icon, and tapping that icon starts a scan. The
 * scan result comes back through onActivityResult, which stores the scanned text and then calls
 * updateValue. The static row shows the same icon but has no click handler.
 */
package com.norlabex.db.sqllite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.ActivityForResultManager;
import com.norlabex.utility.file.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class BarCodeField extends StringField implements View.OnClickListener,ActivityForResultManager {

	public BarCodeField(String name) {
		super(name);
	}

	public BarCodeField(String name, boolean systemfield) {
		super(name, systemfield);
	}

	public BarCodeField(String name, String value) {
		super(name, value);
	}

	public BarCodeField(String name, String value,boolean systemfield) {
		super(name, value,systemfield);
	}
	
	/**
	 * Reuses the StringField editor row and only swaps its image, so that layout must contain
	 * EditorItemImage.
	 */
	@Override
	public View getEditorView() {
		LinearLayout rowView = (LinearLayout)super.getEditorView();
		
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.barcode);
		im.setOnClickListener(this);
		
		return rowView;
	}

	@Override
	public View getStaticView() {
		LinearLayout rowView = (LinearLayout)super.getStaticView();
		
		ImageView im = (ImageView) rowView.findViewById(R.id.EditorItemImage);
		im.setImageResource(R.drawable.barcode);
		
		return rowView;
	}
	
	/**
	 * The field passes itself to the integrator as the ActivityForResultManager, which is how the
	 * scan result is handed back to onActivityResult here.
	 */
	public void startScan(){		
		IntentIntegrator integrator = new IntentIntegrator(MainActivity.conf.getCurrentActivity(),this);
		integrator.initiateScan();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		IntentResult scanResult = IntentIntegrator.parseActivityResult(
				requestCode, resultCode, intent);
		// A null parse result leaves the value untouched. Otherwise the scanned contents are
		// stored first, and updateValue runs after that.
		if (scanResult != null) {
			setValue(scanResult.getContents());
			updateValue();
		}
	}

	@Override
	public void onClick(View v) {
		startScan();
	}

}
