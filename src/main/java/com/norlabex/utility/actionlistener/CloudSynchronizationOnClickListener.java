/*
 * Menu action and click listener that only shows an alert. The alert says the feature is in
 * development, or, in demo mode, that it is unavailable in the demo. Click, long click and the
 * list action all go to perfomAction. The view is never read, so performAction passes null.
 */
package com.norlabex.utility.actionlistener;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.listy.ListyItemAction;

public class CloudSynchronizationOnClickListener implements View.OnClickListener,
		View.OnLongClickListener, ListyItemAction{

	@Override
	public void onClick(View v) {
		perfomAction(v);
	}

	@Override
	public boolean onLongClick(View v) {
		perfomAction(v);
		return true;
	}
	/**
	 * The default text is replaced only when the configuration reports demo mode.
	 */
	protected void perfomAction(View v) {
		String msg = MainActivity.conf.getCurrentActivity().getString(R.string.InDevelopment);
		if(MainActivity.conf.isDemo())
		{
			msg = MainActivity.conf.getCurrentActivity().getString(R.string.DemoAppFeatureNoAvailable);
		}
		MainActivity.conf.getCurrentActivity().Alert(MainActivity.conf.getCurrentActivity().getString(R.string.Alert)
				,msg);
	}

	@Override
	public Drawable getImage() {
		// Has no icon, so callers of getImage receive null.
		return null;
	}

	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(R.string.CloudSynchronization);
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
