package com.norlabex.utility.listy;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

/**
 * Display help for a Listy Activity that defines an action to view help contained in string resources.
 */
public class ListyShowHelpAction implements ListyItemAction, View.OnClickListener{

	/** the Activity for which this ListyShowHelpAction object can display help */
	private MainActivity activity;
	
	/** the id of a String resource containing the help for this Activity */
	private int helpID;

	/**
	 * Create a new ListyShowHelpAction
	 * @param activity  the MainActivity
	 * @param HelpStringID  the id of the string resource containing the help for this Activity
	 */
	public ListyShowHelpAction(MainActivity activity, int HelpStringID){
		super();
		this.activity = activity;
		// helpID must name a string resource, because performAction passes it to getString.
		this.helpID = HelpStringID;
	}

	@Override
	/**
	 * Get the Drawable icon to display with this Help action.
	 * Returns android.R.drawable.ic_dialog_info
	 * @see com.norlabex.utility.listy.ListyItemAction#getImage()
	 */
	public Drawable getImage() {
		return activity.getResources().getDrawable(android.R.drawable.ic_dialog_info);
	}

	@Override
	/**
	 * Get the String title of this Help action.
	 * Uses R.string.ListyShowHelpAction
	 * @see com.norlabex.utility.listy.ListyItemAction#getName()
	 */
	public String getName() {
		return activity.getString(R.string.ListyShowHelpAction);
	}

	@Override
	/**
	 * Display the help for this Activity through the MainActivity's Alert
	 * @see com.norlabex.utility.listy.ListyItemAction#performAction()
	 */
	public void performAction() {
		// The alert title reuses getName, so the title and the action's name always match.
		activity.Alert(getName(), activity.getString(helpID));
	}

	/**
	 * @see com.norlabex.utility.listy.ListyItemAction#getOnClickListener()
	 */
	@Override
	public android.view.View.OnClickListener getOnClickListener() {
		// The same instance is returned on every call, so all clicks share this object's state.
		return this;
	}

	@Override
	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		// Clicking and calling performAction directly follow one path, so they behave the same.
		performAction();
	}
}
