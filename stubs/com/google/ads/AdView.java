// Stand-in for the ad service's banner view, which is not rebuilt here: a plain View of the
// banner's size that the demo screens add to their advertising_layout. It shows and loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize size;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.getWidth() * density), widthMeasureSpec),
				resolveSize((int) (size.getHeight() * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}
}
