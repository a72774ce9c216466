/*
 * Hides the clicked view with GONE on a short or long click; a long click reports the event as
 * consumed.
 */
package com.norlabex.utility.actionlistener;

import android.view.View;

public class CloseOnClickListener implements View.OnClickListener,
		View.OnLongClickListener{

	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
	}

	@Override
	public boolean onLongClick(View v) {
		v.setVisibility(View.GONE);
		return true;
	}
}
