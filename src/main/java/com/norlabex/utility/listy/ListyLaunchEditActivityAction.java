package com.norlabex.utility.listy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;

/**
 * A ListyItemAction object for launching an Activity containing a data entry form for an item.
 */
public class ListyLaunchEditActivityAction implements ListyItemAction{

	/* member data */
	/** an application Context used by this ListyLaunchEditActivityAction object */
	private Context context;
	/** the Activity class which this ListyLaunchEditActivityAction object can launch */
	private Class<?> activity;
	/** A Bundle of values to pass to the newly launched Activity as Intent Extras */
	private Bundle bundleForIntent;

	/**
	 * Create a ListyLaunchEditActivityAction object.
	 * 
	 * @param context	an application Context.  Needed in order to launch the Activity class and to retrieve resources.
	 * @param c			the Activity class to launch
	 */
	public ListyLaunchEditActivityAction(Context context, Class<?> c){
		// bundleForIntent stays null with this constructor, so the launched Activity receives no
		// extras.
		this.context = context;
		this.activity = c;
	}

	/**
	 * Create a ListyLaunchEditActivityAction object.
	 * 
	 * @param context	an application Context.  Needed in order to launch the Activity class and to retrieve resources.
	 * @param c			the Activity class to launch
	 * @param b			A Bundle of values to pass to the newly launched Activity as Intent Extras
	 */
	public ListyLaunchEditActivityAction(Context context, Class<?> c, Bundle b){
		// A null b behaves exactly like the two-argument constructor.
		this.context = context;
		this.activity = c;
		this.bundleForIntent = b;
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getImage()
	 */
	@Override
	public Drawable getImage() {
		// The icon is looked up from resources on every call rather than cached.
		return context.getResources().getDrawable(R.drawable.edit);
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getName()
	 */
	@Override
	public String getName() {
		// The name comes from a string resource, so it follows the device locale.
		return context.getString(R.string.ListyLaunchEditActivityAction);
	}

	/**
	 * Launch an Activity to edit an item.
	 * @see com.norlabex.utility.listy.ListyItemAction#performAction()
	 */
	@Override
	public void performAction() {
		Intent i = new Intent(context, activity);
		// The bundle is null when the two-argument constructor was used, so extras are added only
		// when one was supplied.
		if (bundleForIntent != null) i.putExtras(bundleForIntent);
		context.startActivity(i);
	}

	@Override
	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getOnClickListener()
	 */
	public android.view.View.OnClickListener getOnClickListener() {
		// A new listener is built on each call. It launches the same class with the same Bundle
		// object as performAction, without the stored Context.
		return (new GoToActivityOnClickListener(activity, bundleForIntent));
	}
}
