/*
 * Opens a given activity class when a view is clicked or long clicked, or when a list runs it as
 * an action. The target class, an optional bundle of extras and the label and icon resource ids
 * are fixed at construction. Each call reads the current activity from MainActivity.conf, so that
 * activity must be set whenever the label, the icon or the launch is asked for.
 */
package com.norlabex.utility.actionlistener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.listy.ListyItemAction;

public class GoToActivityOnClickListener implements View.OnClickListener,
		View.OnLongClickListener, ListyItemAction{
	
	/**
	 * Activity class the intent targets, set only in the constructors.
	 */
	private Class<?> cl;
	/**
	 * Extras copied onto the intent; it stays null in the constructors without a bundle, and then
	 * the activity starts with no extras.
	 */
	private Bundle bundleForIntent;
	/**
	 * String resource id of the label; constructors without a stringId use the launch-view string,
	 * and those without a drawableId use the info-details icon.
	 */
	private int name;
	private int drawable;
	
	

	public GoToActivityOnClickListener(Class<?> cl) {
		super();
		this.cl = cl;
		this.name = R.string.ListyLaunchViewActivityActionName;
		this.drawable = android.R.drawable.ic_menu_info_details;
	}
	
	public GoToActivityOnClickListener(Class<?> cl, Bundle bundleForIntent) {
		super();
		this.cl = cl;
		this.bundleForIntent = bundleForIntent;
		this.name = R.string.ListyLaunchViewActivityActionName;
		this.drawable = android.R.drawable.ic_menu_info_details;
	}

	public GoToActivityOnClickListener(Class<?> cl, int stringId) {
		super();
		this.cl = cl;
		this.drawable = android.R.drawable.ic_menu_info_details;
		this.name = stringId;
	}

	public GoToActivityOnClickListener(Class<?> cl, Bundle bundleForIntent, int stringId) {
		super();
		this.cl = cl;
		this.bundleForIntent = bundleForIntent;
		this.drawable = android.R.drawable.ic_menu_info_details;
		this.name = stringId;
	}

	public GoToActivityOnClickListener(Class<?> cl, int stringId, int drawableId) {
		super();
		this.cl = cl;
		
		this.name = stringId;
		this.drawable = drawableId;
	}
	
	public GoToActivityOnClickListener(Class<?> cl, Bundle bundleForIntent, int stringId, int drawableId) {
		super();
		this.cl = cl;
		this.bundleForIntent = bundleForIntent;
		
		this.name = stringId;
		this.drawable = drawableId;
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
	
	private void perfomAction(View v){
		performAction();
	}
	

	@Override
	public Drawable getImage() {
		return MainActivity.conf.getCurrentActivity().
				getResources().getDrawable(drawable);
	}
	
	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(name);
	}
	

	@Override
	public void performAction() {
		// The current activity is the context, so the new screen starts from whichever activity
		// MainActivity.conf holds at click time, not from the one active when the listener was
		// built.
		Context c = MainActivity.conf.getCurrentActivity();
		Intent myIntent = new Intent(c, cl);
	    if(bundleForIntent!=null)myIntent.putExtras(bundleForIntent);
	    c.startActivity(myIntent);
	}
	@Override
	public View.OnClickListener getOnClickListener() {
		return this;
	}
}
