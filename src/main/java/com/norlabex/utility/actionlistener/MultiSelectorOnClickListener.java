/*
 * Shows a dialog that lists several actions by name and runs the one the user taps. The list order
 * given at construction is kept, so the name at position i belongs to the action at index i.
 */
package com.norlabex.utility.actionlistener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.listy.ListyItemAction;

import java.util.List;

public class MultiSelectorOnClickListener implements View.OnClickListener, View.OnLongClickListener {

	private List<ListyItemAction> actions;
	
	public MultiSelectorOnClickListener(List<ListyItemAction> actions) {
		super();
		this.actions = actions;
	}

	@Override
	public void onClick(View v) {
		perfomAction(v);
	}

	@Override
	public boolean onLongClick(View v) {
		perfomAction(v);
        // Returns true, so the long click is consumed like the other listeners here and the
        // click does not fire again on release.
        return true;
	}
	
	protected void perfomAction(View v){
		// An empty list gives a dialog with the title and no choices.
		CharSequence[] items = new CharSequence[actions.size()];
		int i=0;
		for(ListyItemAction currentAction : actions){
			items[i] = currentAction.getName();
			i++;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.conf.getCurrentActivity());
	    builder.setTitle(MainActivity.conf.getCurrentActivity().getString(R.string.Actions));
	    builder.setItems(items, new DialogInterface.OnClickListener(){
	    	@Override
	    	public void onClick(DialogInterface dialog, int item) {
	    		// item is the tapped row's index; tapping the second name runs actions.get(1).
	    		actions.get(item).performAction();
		    }
	    });
	    
	    AlertDialog alert = builder.create();
	    alert.show();
	}
}
