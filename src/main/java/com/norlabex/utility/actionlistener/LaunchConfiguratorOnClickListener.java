/*
 * Shows an asset's configuration dialog on a click or long click. The asset builds the dialog
 * around the summary view given at construction, and each call builds and shows a new dialog.
 */
package com.norlabex.utility.actionlistener;

import android.app.Dialog;
import android.view.View;

import com.norlabex.db.dbo.AssetDBO;

public class LaunchConfiguratorOnClickListener implements View.OnClickListener, View.OnLongClickListener {

	private AssetDBO asset;
	private View summary;
	
	
	
	public LaunchConfiguratorOnClickListener(AssetDBO asset, View productSummary) {
		super();
		this.asset = asset;
		summary = productSummary;
	}
	
	@Override
    public void onClick(View v) {
        perfomAction(v);
    }
	 
	@Override
    public boolean onLongClick(View v) {
        perfomAction(v);

        // Consumes the long click so no plain click follows it.
        return true;
    }

    private void perfomAction(View v) {
        performAction();
    }
    
    public void performAction(){
    	Dialog d = asset.getConfigurationDialog( summary );
    	d.show();
        
    }

	public View.OnClickListener getOnClickListener() {
		return this;
	}
	
	
	
}
