/*
 * Feeds a ListView with items read in batches through a ListyConfigurator, and acts as the list's
 * own scroll listener so it can fetch more near the end. The constructor counts the matching rows
 * into total and loads a first batch of 20. Later batches come from onScroll, which stops once the
 * shown count reaches total.
 */
package com.norlabex.utility.listy;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.R;
import com.norlabex.db.DBO;
import com.norlabex.db.dbo.ListyItemDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.actionlistener.MultiSelectorOnClickListener;

import java.util.Iterator;
import java.util.List;

public class ListyAdapter extends ArrayAdapter<ListyItem> implements AbsListView.OnScrollListener{

	private ListyConfigurator conf;
	
	public static String TAG = "ListyAdapter";
	
	/**
	 * total_loaded grows by the requested batch size after each successful query. total is counted
	 * once, at construction, and is 0 if counting failed.
	 */
	private int total_loaded = 0;
	private int total;
	
	public ListyAdapter(Context context, int itemView, ListyConfigurator xconf) {

		super(context, itemView);
		

		conf = xconf;
		
		// The count is taken before the first batch. ListyActivity reads getTotal right after
		// building the adapter to decide whether to show its no-items message.
		setTotal(getCountListItem()); // get the total number of items in list
		addListItem(20); 
		
	}

    public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
		
	public int getTotal_loaded() {
		return total_loaded;
	}

	public void setTotal_loaded(int total_loaded) {
		this.total_loaded = total_loaded;
	}


	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.i(TAG, "Getting View for position" + position);
		
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rowView = (LinearLayout)inflater.inflate(R.layout.listyrow, null);
        
        ListyItem item = getItem(position);
        
	    // setting the item title
	    TextView itemtitle = (TextView)rowView.findViewById(R.id.ListyItemTitle);
		itemtitle.setText(item.getTitle());
	    
		// setting the item description
	    TextView itemdescription = (TextView)rowView.findViewById(R.id.ListyItemDescription);
		itemdescription.setText(item.getDescription());
		
		if (item.hasImage()){
			// if it has an image
		    ImageView ListyItemImage = (ImageView)rowView.findViewById(R.id.ListyItemImage);
		    ListyItemImage.setImageBitmap(item.getImage());
		}
			
		LinearLayout clickablerow = (LinearLayout)rowView.findViewById(R.id.ListyRow);
		
		// get all item action
		List<ListyItemAction> ActionList = item.getAction();
		
		// check if the ListyItem is deletableObject
		if (ListyDeletableObject.class.isInstance(item)){
			// Deletable items get an extra delete action tied to this adapter, added to the list
			// the item returned.
			ActionList.add(new ListyDeleteItemAction(this, (ListyDeletableObject)item));
		}
		
		// check number of action...
		if (ActionList.size() == 1){
			
			// With one action, the row shows a radio icon and a click runs that action's listener.
			// With several, a MultiSelectorOnClickListener receives them all. With none, the row
			// gets no click listener.
			ImageView ListyItemButton = (ImageView)rowView.findViewById(R.id.ListyItemButton);
			ListyItemButton.setImageResource(android.R.drawable.btn_radio);
			
			clickablerow.setOnClickListener( ActionList.get(0).getOnClickListener() );
			
		}
		else if (ActionList.size() > 1){
			// clickable item for multiple action
			clickablerow.setOnClickListener(  new MultiSelectorOnClickListener( ActionList )  );
		}
		
    	return rowView;

    }
	
	
	public void addListItem(int n_da_caricare){
		
		List<DBO> lista;

		try {
			String order_by = "";
			if (conf.isSortByName()){
				// Sorting by name builds an ORDER BY on the column behind the query object's
				// dbf_name field; otherwise the clause stays empty.
				order_by = "ORDER BY "+conf.getListyItemDBOQuery().getField("dbf_name").getName()+" ASC";
			}
			
			lista = conf.getDBM().query(conf.getListyItemDBOQuery(), total_loaded, n_da_caricare, order_by);

			// Aggiungi la lista di item
			
			Iterator<DBO> iter = lista.iterator();
			while (iter.hasNext()){
			
				// Each result is cast to ListyItemDBO. A failed cast or query is caught below and
				// logged, which leaves total_loaded unchanged, though rows added before the
				// failure stay.
				ListyItemDBO o = (ListyItemDBO) iter.next(); 
				add(o);
			
			}			
			
			// The offset advances by the requested count, not by the number of rows returned.
			setTotal_loaded(total_loaded+=n_da_caricare);
			
		} 
		catch (Exception e) {
			Log.e(TAG, "addListItem: "+e.getMessage());
		}
		
	}
	
	public int getCountListItem(){
		
		int lTotal = 0;
		
    	try {
    		
			lTotal = conf.getDBM().count(conf.getListyItemDBOQuery());
			
		} catch (DBException e) {
			e.printStackTrace();
			Log.e(TAG, "getCountListItem: "+e.getMessage());
		}
		
		return lTotal;
	}
	
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount);
	 
		// Besides reaching the end, the shown rows must be fewer than total, so loads stop once
		// every counted row is present.
		loadMore = loadMore && (totalItemCount < total); 		
		  
	    Log.i("EndlessScroller","firstVisible("+firstVisibleItem+") + visibleCount("+visibleItemCount+") >= totalCount("+totalItemCount+")");
	    
	    if(loadMore) {
	    	
	    	// The request is twice the visible rows plus those already shown: with 5 visible and
	    	// 15 shown, it asks for 25.
	    	addListItem(visibleItemCount*2 + totalItemCount); // +visibleItemCount*2 carica un po' di elementi in più di quelli visibili  
	        
	    	notifyDataSetChanged();
		} 		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

		
}
