/*
 * Presents the delete click behaviour of DeleteOnClickListener, built from an adapter and the
 * object to delete, as a ListyItemAction. It declares no performAction, so that method comes from
 * the superclass.
 */
package com.norlabex.utility.listy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.DeletableObject;
import com.norlabex.utility.actionlistener.DeleteOnClickListener;

/**
 * Implementazione dell'azione di cancellare il singolo item
 * 
 *
 */
public class ListyDeleteItemAction extends DeleteOnClickListener implements ListyItemAction {

	public ListyDeleteItemAction(ArrayAdapter xAdapter, DeletableObject xObj) {
		
		super(xAdapter, xObj);
		
	}

	@Override
	public Drawable getImage() {
		// The icon and label come from the resources of whichever activity MainActivity.conf
		// reports as current when called.
		return MainActivity.conf.getCurrentActivity().getResources().getDrawable(R.drawable.close);
	}

	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(R.string.ListyDeleteItemAction);
	}

	@Override
	public View.OnClickListener getOnClickListener() {
		return this;
	}


}
