package com.norlabex.utility.listy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;

/**
 * An action for launching an activity to create a new item.
 */
public class ListyLaunchNewActivityAction implements ListyItemAction{

	/* member data */
	/** an application Context used by this ListyLaunchNewActivityAction object */
	private Context context;
	/** the Activity class that this ListyLaunchNewActivityAction object may start */
	private Class<?> activity;
	/** A Bundle of values to pass to the newly launched Activity as Intent Extras */
	private Bundle bundleForIntent;

	/**
	 * a new ListyLaunchNewActivityAction object
	 * @param context  an application Context.  Needed in order to get resources and to launch an Activity
	 * @param c  the Activity class to launch
	 */
	public ListyLaunchNewActivityAction(Context context, Class<?> c){
		// bundleForIntent stays null here, so the new item's Activity starts with no extras.
		this.context = context;
		this.activity = c;
	}

	/**
	 * a new ListyLaunchNewActivityAction object
	 * @param context  an application Context.  Needed in order to get resources and to launch an Activity
	 * @param c  the Activity class to launch
	 * @param b  A Bundle of values to pass to the newly launched Activity as Intent Extras
	 */
	public ListyLaunchNewActivityAction(Context context, Class<?> c, Bundle b){
		// Passing a null b is the same as using the two-argument constructor.
		this.context = context;
		this.activity = c;
		this.bundleForIntent = b;
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getImage()
	 */
	@Override
	public Drawable getImage() {
		// The add icon is fetched from resources on every call.
		return context.getResources().getDrawable(R.drawable.add);
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getName()
	 */
	@Override
	public String getName() {
		// The name is resolved from a string resource, so it follows the device locale.
		return context.getString(R.string.ListyLaunchNewActivityAction);
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#performAction()
	 */
	@Override
	public void performAction() {
		Intent intentToLaunch = new Intent(context, activity);
		// The bundle is null when no Bundle was given, so putExtras is reached only when one
		// exists.
		if (bundleForIntent != null) intentToLaunch.putExtras(bundleForIntent);
		context.startActivity(intentToLaunch);
	}

	@Override
	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getOnClickListener()
	 */
	public android.view.View.OnClickListener getOnClickListener() {
		// A new listener is built on every call, using the same Activity class and Bundle object
		// as performAction.
		return (new GoToActivityOnClickListener(activity, bundleForIntent));
	}
}
