/*
 * Copies the app database to a given directory and file name, then shows a message ending in the
 * destination path. Click, long click and the list action all call perfomAction, and the view is
 * never read. It offers no icon.
 */
package com.norlabex.utility.actionlistener;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.listy.ListyItemAction;

import java.io.File;

public class ExportDBOnClickListener implements View.OnClickListener,
		View.OnLongClickListener, ListyItemAction{

	private String path, name;
	
	public ExportDBOnClickListener(String p, String name)
	{
		path = p;
		this.name = name;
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
	protected void perfomAction(View v) {
		// The message follows straight after copy returns; no result from copy is read.
		MainActivity.conf.getDBM().copy(path, name);
		MainActivity.conf.getCurrentActivity()
		.showMessage(MainActivity.conf.getCurrentActivity().getString(R.string.DBCopied)+path+File.separator+name);
	}

	@Override
	public Drawable getImage() {
		return null;
	}

	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(R.string.getBackupDB);
	}
	@Override
	public void performAction() {
		perfomAction(null);
	}
	@Override
	public View.OnClickListener getOnClickListener() {
		return this;
	}
}
