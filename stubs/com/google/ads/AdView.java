// Stand-in for the ad service's banner view, which is not rebuilt here: a plain View that
// the demo screens add to their advertising_layout. It shows and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
