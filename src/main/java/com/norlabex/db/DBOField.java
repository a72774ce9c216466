/*
 * Base class for one named, typed value of a DBO record, carrying editor flags, an optional lazy
 * link to another DBO class and a list of validation actions. Subclasses implement setValue,
 * isEmpty and toSQLString, and the first typed setValue call fixes the type tag. check runs the
 * attached actions and collects their messages. showError writes those messages into the editor
 * row view given by setView, and hideError clears them. Identity is the field name alone, which
 * HashFieldSet relies on for lookups and uniqueness.
 */
package com.norlabex.db;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.checkaction.exception.CheckException;
import com.norlabex.utility.editor.CheckAction;
import com.norlabex.utility.editor.CheckableObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DBOField<T> implements CheckableObject {
	public static final String NULL = "NULL";
	public static final String STRING = "STRING";
	public static final String DATE = "DATE";
	public static final String BOOLEAN = "BOOL";
	public static final String NUMERIC = "NUMERIC";
	public static final String TAG="DBOField";
	protected View view;
	protected String name;
	protected Class<DBO> JoinedDBOclass;
	protected DBO JoinedObject;
	protected List<CheckAction> CheckList;
	protected T value;
	/**
	 * The constructors that take the system flag force a system field to be read-only and hidden.
	 */
	protected boolean systemfield = false;
	protected boolean visible = true;
	protected boolean read_only = false;
	/**
	 * Starts as the NULL tag; setValue(T, String) replaces it only while it still holds that
	 * constant.
	 */
	protected String type = NULL;
	protected boolean isJoin = false;
	protected boolean isJoinLoaded = false;
	
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isRead_only() {
		return read_only;
	}

	public void setRead_only(boolean read_only) {
		this.read_only = read_only;
	}
	
	public void setView(View view) {
		this.view = view;
	}

	abstract public boolean isEmpty();
	abstract public String toSQLString();

	public DBOField(String name)
	{
		this.name = name;		
	}
	
	public DBOField(String name, Boolean system)
	{
		this.name = name;
		this.systemfield = system;
		if (this.isSystemfield())
		{
			this.read_only = true;
			this.visible = false;
		}
	}
	
	public DBOField(String name, T value)
	{
		this.name = name;
		// This calls the subclass override before that subclass's own field initializers have run.
		this.setValue(value);		
	}

	public DBOField(String name, T value, Boolean system)
	{
		this.name = name;
		this.systemfield = system;
		if (this.isSystemfield())
		{
			this.read_only = true;
			this.visible = false;
		}
		this.setValue(value);		
	}
	
	public boolean isSystemfield()
	{
		return systemfield;
	}
	
	protected void setValue(T t, String type)
	{
		if (isTypeEmpty()) this.type = type;
		this.value = t;	
	}

	private boolean isTypeEmpty()
	{
		// Compares by reference with the NULL constant the field starts with.
		return this.type == NULL;
	}
	
	public abstract void setValue(T t);

	/**
	 * Two fields are equal when their names match, whatever their values, so a set keeps only one
	 * field per name.
	 */
	public boolean equals(Object o)
	{	
		if (o instanceof DBOField) 
		{ 
			DBOField f = (DBOField) o;
			return f.name.equals(this.name);
		}
		return false;
	}
	
	public int hashCode()
	{
		return this.getName().hashCode();
	}

	public String getName()
	{
		return name;
	}
	
	public T getValue()
	{
		return value;
	}

	public String getStringValue()
	{
		// A null value reads as the empty string.
		return value!=null?value.toString():"";
	}

	public String toString()
	{	
		return value!=null?value.toString():"";
	}
	
	/**
	 * Only join fields load anything. The first call builds a joined instance through its
	 * no-argument constructor, puts this field's value in its primary key and replaces it with the
	 * result of dbm.get. Later calls return that cached object, and a non-join field returns null.
	 * If get throws, the loaded flag stays false, so the next call retries.
	 */
	public DBO getJoinedObject(DBManager dbm) throws Exception
	{
		if (this.isJoin && !this.isJoinLoaded)
		{
			this.JoinedObject = this.JoinedDBOclass.newInstance();
			this.JoinedObject.setField(JoinedObject.getPrimaryKey(), this.getStringValue());	
			this.JoinedObject  = dbm.get(this.JoinedObject);
			isJoinLoaded = true;
		}
		return this.JoinedObject;
	}	
	
	public void setJoinedObject(Class c)
	{
		this.JoinedDBOclass = c;
		this.isJoin = true;		
	}
	
	public List<CheckAction> getCheckAction(){
		if (CheckList == null) CheckList = new ArrayList<CheckAction>();
		return CheckList;
	}
	
	@Override
	public void addCheckAction(CheckAction item) {
		if (CheckList == null) CheckList = new ArrayList<CheckAction>();
		CheckList.add(item);
	}
	
	public void clearCheckAction(){
		if (CheckList != null){
			// Dropping the list lets getCheckAction or addCheckAction start a fresh one.
			CheckList = null;
		}
	}

	@Override
	public List<String> check() {
		List<String> errors = new ArrayList<String>();
		if (CheckList != null){
			Iterator<CheckAction> iter = CheckList.iterator();
			while (iter.hasNext()){
				CheckAction checkaction = iter.next();
				try{
					checkaction.check();
				}catch(CheckException e){
					Log.w(TAG, "Field "+this.getName()+" has error: "+e.getMessage());
					errors.add(e.getMessage()); 
				}
			}
		}
		return errors;
	}
	
	public void showError(List<String> errors)
	{
		String msg = "";
		// Messages are joined with CRLF, so a and b end up as a, a line break, then b.
		String br = "";
		Iterator<String> iter = errors.iterator();
		while (iter.hasNext()){
			msg += br+iter.next();
			br = "\r\n"; 
		}
		this.showError(msg);
	}
	
	public void showError(String msg)
	{
		// Without a view nothing is shown. A set view must contain the editor row error layout and
		// message text.
		if (view != null)
		{
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.EditorRowErrorLayout);
			TextView EditorRowErrorMsg = (TextView) view.findViewById(R.id.EditorRowErrorMsg);
			EditorRowErrorMsg.setText(msg);
			layout.setVisibility(View.VISIBLE);
		}		
	}		
	
	public void hideError()
	{
		if (view != null)
		{
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.EditorRowErrorLayout);
			TextView EditorRowErrorMsg = (TextView) view.findViewById(R.id.EditorRowErrorMsg);
			EditorRowErrorMsg.setText("");
			layout.setVisibility(View.GONE);
		}		
	}	
	
}
