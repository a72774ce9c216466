/*
 * Asks for confirmation before deleting an object, then updates whichever UI holders were
 * supplied. Click, long click and both performAction methods show a yes/no dialog, and only yes
 * calls the object's delete. On success the object is removed from the adapter or list given to
 * the constructor and the given view is hidden; on failure a message is shown instead.
 */
package com.norlabex.utility.actionlistener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.AssetDBO;

import java.util.List;

public class DeleteOnClickListener implements View.OnClickListener,
		View.OnLongClickListener{

	private DeletableObject o;
	private ArrayAdapter adapter;
	private List lista;
	/**
	 * View from the constructor that is hidden after deletion; the clicked view passed to onClick
	 * is not used.
	 */
	private View v;

	public DeleteOnClickListener(DeletableObject otf)
	{
		o = otf;
	}
	public DeleteOnClickListener(ArrayAdapter adp, DeletableObject otf)
	{
		o = otf;
		adapter = adp;
	}
	/**
	 * List form: on success the object is removed from the list and view v is hidden.
	 */
	public DeleteOnClickListener(List adp, DeletableObject otf, View v)
	{
		o = otf;
		lista = adp;
		this.v = v;
	}
	@Override
	public void onClick(View v) {
		performAction(v);
	}

	@Override
	public boolean onLongClick(View v) {
		performAction(v);
		return true;
	}

	public void performAction(View v) {
		performAction();
	}
	
	public void performAction() {
		showConfirm();
	}
	
	protected void showConfirm()
	{
		Context c = MainActivity.conf.getCurrentActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(c.getString(R.string.AreSureToDelete))
		.setTitle(c.getString(R.string.Delete))
		.setIcon(android.R.drawable.ic_delete);
		// Add the buttons
		builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				delete();
				dialog.dismiss();
			}
		});
		// Create the AlertDialog
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	protected void delete() {
		// A false result means the object refused deletion, and no adapter, list or view is
		// touched.
		if(o.delete())
		{
			if(adapter!=null){
				// Removed by equality, then notify redraws the list.
				adapter.remove(o);
				adapter.notifyDataSetChanged();
			}
			if(lista!=null)
				lista.remove(o);
			if(v!=null)
				v.setVisibility(View.GONE);
			// Deleting an asset changes its products' total, so the total price is recomputed.
			if(o instanceof AssetDBO)
				((AssetDBO) o).getProductsField().updateTotalPrice();
		}
		else{
			MainActivity c = MainActivity.conf.getCurrentActivity();
			c.showMessage(c.getString(R.string.YouCantDeleteThisObject));
		}
	}
}
