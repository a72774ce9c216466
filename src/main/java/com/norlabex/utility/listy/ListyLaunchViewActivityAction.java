package com.norlabex.utility.listy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;

/**
 * A ListyAction for launching an activity to view more details about an item.
 */
public class ListyLaunchViewActivityAction implements ListyItemAction{

	/** the application Context */
	private Context context;
	/** the Activity class which this ListyLaunchViewActivityAction object can launch */
	private Class<?> activity;
	/** A Bundle of values to pass to the newly launched Activity as Intent Extras */
	private Bundle bundleForIntent;
	
	/**
	 * create a new ListyLaunchViewActivityAction object
	 * @param context  the application Context
	 * @param activity  the Activity to show details of a Class
	 */
	public ListyLaunchViewActivityAction(Context context, Class<?> activity){
		// No Bundle is set here, so bundleForIntent stays null and no extras are sent.
		this.context = context;
		this.activity = activity;
	}

	/**
	 * create a new ListyLaunchViewActivityAction object
	 * @param context  the application Context
	 * @param c  the Activity to show details of a Class
	 * @param b  A Bundle of values to pass to the newly launched Activity as Intent Extras
	 */
	public ListyLaunchViewActivityAction(Context context, Class<?> c, Bundle b){
		// Passing a null b behaves like the two-argument constructor.
		this.context = context;
		this.activity = c;
		this.bundleForIntent = b;
	}
	
	@Override
	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getImage()
	 */
	public Drawable getImage() {
		// The icon is a platform drawable, so it needs no app resource.
		return context.getResources().getDrawable(android.R.drawable.ic_dialog_info);
	}

	@Override
	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getName()
	 */
	public String getName() {
		// The name is resolved from a string resource on every call.
		return (context.getString(R.string.ListyLaunchViewActivityActionName));
	}

	@Override
	/**
	 * Start an Activity in which the user can view details about the item
	 * @see com.norlabex.utility.listy.ListyItemAction#performAction()
	 */
	public void performAction() {
		Intent detailsViewIntent = new Intent(context, activity);
		// The bundle is null when the two-argument constructor was used, so extras are added only
		// when present.
		if (bundleForIntent != null) detailsViewIntent.putExtras(bundleForIntent);
		context.startActivity(detailsViewIntent);
	}
	
	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getOnClickListener()
	 */
	@Override
	public android.view.View.OnClickListener getOnClickListener() {
		// A new listener is built on every call. It gets the same class and Bundle object as
		// performAction, but not the Context.
		return (new GoToActivityOnClickListener(activity, bundleForIntent));
	}
}
