package com.norlabex.db;

import android.util.Log;

import com.norlabex.db.exception.DBException;
import com.norlabex.db.exception.NotFoundFieldException;

import java.util.Iterator;

public abstract class DBO {
	public static final String TAG = "DBO";
	protected String table;
	protected HashFieldSet record = new HashFieldSet();
	protected String primaryKey = "_id";
	public abstract void init(Object o_id) throws DBException;

	/**
	 * Base field initializers, including record, run before init, so init can use record. Subclass
	 * field initializers have not run yet.
	 */
	public DBO() throws DBException
	{
		this.init("");
	}
	public DBO(Object o_id) throws DBException
	{
		this.init(o_id);
	}
	
	public DBOField<?> getField(String fieldname) throws NotFoundFieldException
	{
		return record.getField(fieldname);
	}
	
	public void setField(String fieldname, String value) throws DBException
	{
		record.setField(fieldname, value);
	}
	
	public String getStringValue(String fieldname) throws NotFoundFieldException
	{
		return getField(fieldname).getStringValue();
	}
	
	public String getTable()
	{
		return table;
	}
	
	public String getPrimaryKey()
	{
		return primaryKey;
	}
	
	/**
	 * Two objects are equal only when they share a table. If both keys are non-empty, the key
	 * values decide. Otherwise the field check below decides.
	 */
	public boolean equals(Object o)
	{	
		if (o instanceof DBO)
		{
			DBO obj = (DBO) o;
			try{
				String this_pk = this.getStringValue(this.primaryKey);
				// The other object's key is read under this object's key name.
				String obj_pk = obj.getStringValue(this.primaryKey);
				if (this.table.equals(obj.getTable()))
				{		
					if ((this_pk.length()>0) && (obj_pk.length()>0))
					{
						if (this_pk.equals(obj_pk)) return true;
					}
					else
					{
						// Without keys on both sides, every field must be present in the other object
						// with the same value
						Iterator<DBOField> iter = this.getFieldIterator();
						while (iter.hasNext())
						{
							DBOField f = iter.next();
							// Values are compared, so two unsaved records tell apart by content. A
							// field missing from obj throws, and the result is false.
							if (!obj.getField(f.getName()).getStringValue().equals(f.getStringValue())) return false;
						}
						return true;
					}
				}
			}
			catch(DBException e)
			{
				Log.w(TAG, "DBO equals error: " + e.getMessage());
			}
		}
		return false;
	}
	
	public int getFieldSize()
	{
		return record.size();
	}
	
	public Iterator<DBOField> getFieldIterator()
	{
		return record.iterator();
	}
	
}
