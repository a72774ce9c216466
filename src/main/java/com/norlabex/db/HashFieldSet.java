/*
 * Keeps a record's fields in insertion order and finds them by name with a linear scan, throwing
 * NotFoundFieldException when no name matches. setField looks a field up and hands it the new
 * value.
 */
package com.norlabex.db;

import com.norlabex.db.exception.FieldException;
import com.norlabex.db.exception.NotFoundFieldException;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class HashFieldSet extends LinkedHashSet<DBOField> {

	private static final long serialVersionUID = 5846613709436422155L;

	public DBOField getField(String fieldname) throws NotFoundFieldException
	{
		Iterator<DBOField> i = this.iterator();
		while (i.hasNext())
		{
			DBOField temp = i.next();
			if (temp.getName().equals(fieldname))
				return temp;
		}
		throw new NotFoundFieldException("MSG_DB_003", "Field "+fieldname+" not found!");
	}

	public void setField(String fieldname, String value) throws FieldException
	{
		DBOField temp = this.getField(fieldname);
		temp.setValue(value);
	}
}
