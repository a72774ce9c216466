/*
 * Holds the settings one list screen is built from: title text and image resource, an optional
 * initial message, the sort and favourites switches, and the DBManager and ListyItemDBO used to
 * count and query items. ListyActivity reads it to set up its header. On each sort tap it flips
 * sortByName and rebuilds the adapter, which reads the new value when it loads.
 */
package com.norlabex.utility.listy;

import com.norlabex.db.DBManager;
import com.norlabex.db.dbo.ListyItemDBO;

public class ListyConfigurator {
	
	private String title = "";
	/**
	 * An empty initialMessage makes ListyActivity hide its message area. The three flags all start
	 * false.
	 */
	private String initialMessage = "";
	private boolean isSorteable = false;
	private boolean isPreferable = false;
	private boolean sortByName = false;
	private int titleImage;
	private DBManager DBM;
	private ListyItemDBO ListyItemDBOQuery;
	
	public ListyConfigurator(String xTitle, int xTitleImage, DBManager xDBM, ListyItemDBO xItemDBO){
		
		title = xTitle;
		titleImage = xTitleImage;
		DBM = xDBM;
		ListyItemDBOQuery = xItemDBO;
		
	}
	
	public String getTitle() {
		return title;
	}
	public int getTitleImage() {
		return titleImage;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getInitialMessage() {
		return initialMessage;
	}
	public void setInitialMessage(String initialMessage) {
		this.initialMessage = initialMessage;
	}
	public boolean isSorteable() {
		return isSorteable;
	}
	public void setSorteable(boolean isSorteable) {
		this.isSorteable = isSorteable;
	}
	public boolean isPreferable() {
		return isPreferable;
	}
	public void setPreferable(boolean isPreferable) {
		this.isPreferable = isPreferable;
	}
	public ListyItemDBO getListyItemDBOQuery() {
		return ListyItemDBOQuery;
	}
	public void setListyItemDBOQuery(ListyItemDBO listyItemDBOQuery) {
		ListyItemDBOQuery = listyItemDBOQuery;
	}
	public DBManager getDBM() {
		return DBM;
	}
	public void setDBM(DBManager dBM) {
		DBM = dBM;
	}

	public boolean isSortByName() {
		return sortByName;
	}

	public void setSortByName(boolean sortByName) {
		this.sortByName = sortByName;
	}
	
	
}
