package com.norlabex.utility.listy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.CloseOnClickListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Base list screen. Subclasses supply the ListyConfigurator that drives the title, sorting,
 * favourites and the data query.
 */
public abstract class ListyActivity extends MainActivity {

	/**
	 * Other screens set this to true to rebuild the list on the next resume. It is cleared
	 * after every rebuild.
	 */
	public static boolean reload_on_resume = false; // variabile statica per il reload obbligatorio
	
	public static String TAG = "ListyActivity";
	
	private ListyConfigurator ListyConf;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// init() sets the content view, so it must run before the advertising and promo views
		// below are looked up.
		init();
		
		if (MainActivity.conf.isDemo()){
		    // Create the adView
		    AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		    // Lookup the advertising LinearLayout
		    LinearLayout advertising_layout = (LinearLayout)findViewById(R.id.advertising_layout);
		    // Add the adView to it
		    advertising_layout.addView(adView);
		    // Initiate a generic request to load it with an ad
		    AdRequest adRequest = new AdRequest();
		    adView.loadAd(adRequest);			
		
			LinearLayout play_scaraquick = (LinearLayout)findViewById(R.id.playScaraquick);
			play_scaraquick.setVisibility(View.VISIBLE);		
			play_scaraquick.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
						    	  
					try {
					 	   
					 	// The market: URI opens the store app. When nothing handles it, the web
					 	// page is opened instead.
					 	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.promoapp")));
					 	   
					} catch (ActivityNotFoundException anfe) {
					 	   
					 	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.promoapp")));
					 	   
					}
					
					
				}
			});
		}
		else{
			LinearLayout play_scaraquick = (LinearLayout)findViewById(R.id.playScaraquick);
			play_scaraquick.setVisibility(View.GONE);
		}
		
		// init() has just built the list, so a pending reload flag would only rebuild it again on
		// the first onResume.
		reload_on_resume = false;
	}

	private void init() {
		RootViewId = R.layout.listy;
		setContentView(RootViewId);
		
		// get ListyConfigurator
		ListyConf = getListyconfigurator();
		
		// setting title
		TextView ListyTitle = (TextView)findViewById(R.id.ListyTitle);
		ListyTitle.setText(ListyConf.getTitle());

		// setting title image
		ImageView TitleImage = (ImageView)findViewById(R.id.ListyTitleImage);
		TitleImage.setImageResource(ListyConf.getTitleImage());
		
		// sorting line
		LinearLayout SortLine = (LinearLayout)findViewById(R.id.SortLine);
		ImageView SortImage = (ImageView)findViewById(R.id.SortImage);
		if (ListyConf.isSorteable()){
			SortLine.setVisibility(View.VISIBLE);
			SortImage.setVisibility(View.VISIBLE);
			
			// set sorting image
			SortImage.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// Toggles the order and rebuilds the adapter, because the order is applied to
					// the paging query from the first row.
					if (ListyConf.isSortByName())
							ListyConf.setSortByName(false);
					else { ListyConf.setSortByName(true); }
					
					setListyItem();
					
				}
			});
		}
		else{
			SortLine.setVisibility(View.GONE);
			SortImage.setVisibility(View.GONE);
		}
		
		// set favourite line and image
		LinearLayout PreferredLine = (LinearLayout)findViewById(R.id.PreferredLine);
		ImageView StarImage = (ImageView)findViewById(R.id.StarImage);
		if (ListyConf.isPreferable()){
			PreferredLine.setVisibility(View.VISIBLE);
			StarImage.setVisibility(View.VISIBLE);
		}
		else{
			PreferredLine.setVisibility(View.GONE);
			StarImage.setVisibility(View.GONE);			
		}
		
		// set the OnClickListerner to close the system Message
		if (ListyConf.getInitialMessage().length() > 0){
			// An empty initial message means the panel starts hidden.
			showMessage(ListyConf.getInitialMessage());
		}
		else{
			hideMessage();
		}
		LinearLayout ListyMessageLayout = (LinearLayout)findViewById(R.id.ListyMessageLayout);
		// Tapping the message panel closes it.
		ListyMessageLayout.setOnClickListener(new CloseOnClickListener());

		// setting list of item
		setListyItem();
		
	}

	/**
	 * A new adapter is built on each call, so paging restarts from the first row.
	 */
	private void setListyItem() {

		// set the Scrolling Adapter
		ListyAdapter listyAdapter = new ListyAdapter(this.getApplicationContext(), R.layout.listyrow, ListyConf);
		
		ListView listview = (ListView)findViewById(R.id.ListyView);
		listview.setAdapter(listyAdapter);
		// The adapter is also the scroll listener, so it loads its own next pages.
		listview.setOnScrollListener(listyAdapter);
		
		// getTotal() is also 0 when the count query fails, so that case shows the same message.
		if (listyAdapter.getTotal()<1){
			showMessage(getString(R.string.ListyNoItems));
		}
		
	}

	public abstract ListyConfigurator getListyconfigurator();
	
	@Override
	public void showMessage(String xMessage){
		LinearLayout ListyMessageLayout = (LinearLayout)findViewById(R.id.ListyMessageLayout);
		TextView ListyMessageText = (TextView)findViewById(R.id.ListyMessageText);
		
		ListyMessageText.setText(xMessage);
		ListyMessageLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideMessage(){
		((LinearLayout)findViewById(R.id.ListyMessageLayout)).setVisibility(View.GONE);
	}
	
	
	// creating MenuOption
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The menu appears only when the query object provides an add-new action.
		if (ListyConf.getListyItemDBOQuery().getAddNewAction() != null){
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.listymenu, menu);
			
			return true;
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean res;

		switch (item.getItemId()){
		
			case (R.id.ListyAddNew):
				// call the edit interface in add modality
				ListyConf.getListyItemDBOQuery().getAddNewAction().performAction();
			
				res = true;
				
				break;
			default:
				res = super.onOptionsItemSelected(item);
				
		}

		return res;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ListyActivity.reload_on_resume){
			// Only the list is rebuilt, so changes made while paused are picked up while the
			// banner and promo row that onCreate set up stay.
			this.hideMessage();
			this.setListyItem();
			ListyActivity.reload_on_resume = false;
		}
	}
	
}
