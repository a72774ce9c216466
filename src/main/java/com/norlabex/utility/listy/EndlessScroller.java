/*
 * Appends placeholder items to a ListyAdapter each time the list is scrolled to its last row, then
 * tells the adapter to redraw. The items are built here, not read from the database, and are named
 * after the position they will take.
 */
package com.norlabex.utility.listy;

import android.util.Log;
import android.widget.AbsListView;

import com.norlabex.db.dbo.ListyItemDBO;

public class EndlessScroller implements AbsListView.OnScrollListener {
	
	private ListyAdapter adapter;
	
	public EndlessScroller(ListyAdapter xAdapter){
		adapter = xAdapter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		 
	    boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount);
	 
	    Log.i("EndlessScroller","firstVisible("+firstVisibleItem+") + visibleCount("+visibleItemCount+") >= totalCount("+totalItemCount+")");
	    
	    if(loadMore) {
	 
	        int nuovi = 10;
	 
	        // Positions continue from the current count, so a list of 20 rows gets ProvaItem20 to
	        // ProvaItem29. The first failure stops the batch, but items already added stay.
	        for(int i=totalItemCount; i<totalItemCount+nuovi ; i++){
	        	try{
		        	ListyItemDBO item = new ListyItemDBO(view.getContext());
		        	item.setField("dbf_name", "ProvaItem"+i);
		        	item.setField("dbf_description", "Description"+i);
		        	adapter.add(item);
	        	}
	        	catch(Exception e){
	        		Log.e("EndlessScroller", e.toString());
	        		break;
	        	}
	        }
	 
	        adapter.notifyDataSetChanged();
		} 
	}
	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
