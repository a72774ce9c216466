package com.norlabex.db.sqllite;

import android.util.Log;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.DBO;
import com.norlabex.db.exception.DBException;

public abstract class SqlLiteDBO extends DBO {

	/** Costruct the object
	 * @throws DBException
	 */
	public SqlLiteDBO() throws DBException
	{
		super();
	}
	/** Costruct the object with the value of the key
	 * @param key
	 * @throws DBException
	 */
	public SqlLiteDBO(Object key) throws DBException
	{
		super(key);
	}
	/** Delete the object from DB
	 * @return true if the delete is executed( no error occurs)
	 */
	public boolean delete()
	{
		boolean deleted=true;
		try {
			MainActivity.conf.getDBM().delete(this);
	
		} catch (DBException e) {
			Log.e("DBO", e.getMessage());
			deleted=false;
		}
		return deleted;
	}


}
