/*
 * Opens a given activity class, optionally with extras, as a list row action. performAction starts
 * the activity itself through the stored context. getOnClickListener instead passes the class and
 * bundle to a new GoToActivityOnClickListener, which is not given that context.
 */
package com.norlabex.utility.listy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;

/**
 * Azione per dedicata alla creazione di un intent per aprire una nuova activity
 * 
 *
 */
public class ListyLaunchActivityAction implements ListyItemAction{

	private Class<?> activity;
	private Context context;
	/**
	 * Stays null when the two-argument constructor is used, and then no extras are added.
	 */
	private Bundle bundleForIntent;

	public ListyLaunchActivityAction(Context xContext, Class<?> xActivity){
		context = xContext;
		activity = xActivity;
	}

	public ListyLaunchActivityAction(Context xContext, Class<?> xActivity, Bundle xBundleForIntent){
		context = xContext;
		activity = xActivity;
		bundleForIntent = xBundleForIntent;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public Drawable getImage() {
		return context.getResources().getDrawable(android.R.drawable.ic_dialog_info);
	}

	@Override
	public String getName() {
		return context.getString(R.string.ListyLaunchActivityActionName);
	}

	@Override
	public void performAction() {

		Intent intent = new Intent(context, activity);
		if(bundleForIntent != null)
			intent.putExtras(bundleForIntent);
		context.startActivity(intent);
	}
	
	@Override
	public View.OnClickListener getOnClickListener() {
		// Each call builds a new listener object.
		return new GoToActivityOnClickListener(activity, bundleForIntent);
	}

	
}
