package com.norlabex.utility.file;

import android.content.Intent;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.ActivityForResultManager;
import com.google.zxing.integration.android.IntentResult;

/**
 * ZXing's scan integration started through the screen's startActivityForResult, so the scan
 * result reaches the given manager.
 */
public class IntentIntegrator extends com.google.zxing.integration.android.IntentIntegrator {

	private MainActivity activity;
	private ActivityForResultManager manager;

	public IntentIntegrator(MainActivity activity, ActivityForResultManager manager) {
		super(activity);
		this.activity = activity;
		this.manager = manager;
		setTitleByID(R.string.InstallBarcodeScanner);
		setMessageByID(R.string.BarCodeScannerInfo);
	}

	/**
	 * The scan's result, or null when no scan came back: ZXing's own answer to a cancelled scan is
	 * an empty result.
	 */
	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		return result == null || result.getContents() == null ? null : result;
	}

	@Override
	protected void startActivityForResult(Intent intent, int code) {
		activity.startActivityForResult(intent, code, manager);
	}
}
