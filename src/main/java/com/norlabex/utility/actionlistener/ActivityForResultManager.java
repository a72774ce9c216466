/*
 * Callback for objects that start an activity and then receive its result.
 */
package com.norlabex.utility.actionlistener;

import android.content.Intent;

public interface ActivityForResultManager {

	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
}
