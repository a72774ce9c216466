package com.norlabex.db.sqllite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlabex.db.DBManager;
import com.norlabex.db.DBO;
import com.norlabex.db.DBOField;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.file.FileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SqlLiteManager implements DBManager {
	public static final String TAG = "SqlLiteManager";
	private static final String DB_NAME = "FATDB";
	private static final int DB_VERSION = 1;
	private DbHelper mDbHelper;
	private SQLiteDatabase mDb;
	private boolean started=false;
	private boolean createSeedData=false;
	private Context mContext;

	public SqlLiteManager(Context context){
		Log.i(TAG, "Starting DB " + DB_NAME + " version " + DB_VERSION);
		this.mContext = context;
		this.mDbHelper = new DbHelper(mContext, DB_NAME, null, DB_VERSION);
	}
	

	/*
	 * Open or initialize the SQL LITE DB
	 */
	@Override
	public void start() throws DBException {
		if(!this.isStarted())
		{
			try {
				this.mDb = mDbHelper.getWritableDatabase();
			} catch (SQLiteException e) {
				throw new DBException("MSG_DB_001", "Impossible open DB: "+e.getMessage());
			}
			if(createSeedData)
			{
				TableCreator t=new TableCreator();
				t.createSeedData(getThis());
				createSeedData=false;
			}
			started=true;
			Log.i(TAG,"DB " + DB_NAME + " ready");
		}

	}

	/*
	 * Close the DB
	 */
	@Override
	public void close() throws DBException {
		if(isStarted())
		{
			mDb.close();
			started=false;
			Log.i(TAG,"DB " + DB_NAME + " closed");

		}

	}

	/**
	 * Check if the DB is open
	 * @return true if the DB is open and ready
	 */
	public boolean isStarted()
	{
		return started;
	}

	/**
	 * Get the DBO by matching the field witch have a value set
	 * @return a List of DBO found
	 * @throws DBException
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	@Override
	public List<DBO> query(DBO o) throws DBException, IllegalAccessException,
	InstantiationException {
		String where="";
		String where_log="";
		Log.i(TAG,"Prepare Sql Where Statment for List Query");
		//Execute a select of the DB
		//Where clause if there is a value set
		boolean first=true;
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			//Add to the where clause only if the object has a valued filed
			if(!field.isEmpty())
			{
				//Add and if not at the first value
				if(first)
				{
					where+=" WHERE "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" WHERE "+field.getName()+" = '?'";
					first=false;
				}
				else
				{
					where+=" AND "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" AND "+field.getName()+" = '?'";
				}
			}
		}
		Log.i(TAG,"Where clause:" + where_log);
		//Execute the query and return the list
		return this.query(o, where);
	}

	/**
	 * Creates a SQL string for the update a single object
	 * @throws DBException
	 */

	@Override
	public void update(DBO o) throws DBException {
		Log.i(TAG,"Prepare Sql Statment for Update");
		String update="UPDATE " +o.getTable()+" SET ";
		String update_log=update;
		String where=" WHERE "+o.getPrimaryKey()+"=";
		String where_log=where;
		String virgola="";
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			if(!field.getName().equals(o.getPrimaryKey()))
			{
				update+=virgola+field.getName()+"='"+field.toSQLString()+"'";
				update_log+=virgola+field.getName()+"='?'";
				virgola=", ";
			}
			else
			{
				where+="'"+field.toSQLString()+"'";
				where_log+="'"+field.toSQLString()+"'";
			}
		}
		String query=update+where;
		Log.i(TAG,"Update Sql statment: "+update_log +where_log);
		mDb.execSQL(query);
	}

	@Override
	public void delete(DBO o) throws DBException {
		if(o.getStringValue(o.getPrimaryKey()).length()>0)
		{
			Log.i(TAG,"Prepare Sql Statment for Delete");
			String delete="";
			delete="DELETE FROM "+ o.getTable() +" WHERE "+o.getPrimaryKey()+"='"+o.getField(o.getPrimaryKey()).toSQLString()+"'";
			Log.i(TAG,"Delete statment: "+delete);
			mDb.execSQL(delete);
		}
		else
		{
			Log.i(TAG,"Can't delete a DBO with null primary key");
		}
	}

	@Override
	public void insert(DBO o) throws DBException {
		Log.i(TAG,"Prepare Sql Statment for Insert");
		String insert_log="Inserted ";
		ContentValues initialValues = new ContentValues();
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			if(field.toSQLString().length()>0 && !field.getName().equals(o.getPrimaryKey()))
			{
				initialValues.put(field.getName(), field.getValue().toString());
				insert_log+="( "+field.getName()+" = '?') ";
			}
		}
		Long id=mDb.insert(o.getTable(), null, initialValues);
		Log.i(TAG,insert_log+" with ID = "+id);
		//Set the generated primary key if the insert succeeded
		if(id!=-1)
		{
			o.setField(o.getPrimaryKey(), id.toString());
		}
	}

	@Override
	public List<DBO> query(DBO o, String where) throws DBException,
	IllegalAccessException, InstantiationException {
		Log.i(TAG,"Execute Sql Statment for List Query on TABLE " +o.getTable());
		String select="SELECT * FROM "+ o.getTable();
		select+=where;
		Cursor c = mDb.rawQuery(select, null);
		List<DBO> listReturn=new ArrayList<DBO>();
		while (c.moveToNext())
		{
			//Create a new Reference of the object
			DBO temp=o.getClass().newInstance();
			//Set all the values from the result set
			for (int k=0;k<c.getColumnCount();k++)
			{
				temp.setField(c.getColumnName(k), c.getString(k));
			}
			listReturn.add(temp);
		}
		c.close();
		Log.i(TAG,"DBO List" + " - founded " + listReturn.size() +" item(s)");
		return listReturn;
	}

	@Override
	public DBO get(DBO o) throws DBException, IllegalAccessException,
	InstantiationException {
		Log.i(TAG,"Prepare for Get DBO query");
		List<DBO> lista=query(o);
		return lista.size()>0?lista.get(0):null;
	}

	@Override
	public int count(DBO o) throws DBException {
		String where="";
		String where_log="";
		Log.i(TAG,"Prepare Sql Where Statment for Count List Query");
		boolean first=true;
		//Execute a select of the DB
		//Where clause if there is a value set
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			//Add to the where clause only if the object has a valued filed
			if(!field.isEmpty())
			{
				//Add and if not at the first value
				if(first)
				{
					where+=" WHERE "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" WHERE "+field.getName()+" = '?'";
					first=false;
				}
				else
				{
					where+=" AND "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" AND "+field.getName()+" = '?'";
				}
			}
		}
		Log.i(TAG,"Where clause:" + where_log);
		//Execute the count and return the value
		return this.count(o, where);
	}

	@Override
	public int count(DBO o, String where) throws DBException {
		Log.i(TAG,"Execute Sql Statment for Count List Query on TABLE " +o.getTable());
		String select="SELECT count(*) FROM "+ o.getTable();
		select+=where;
		Cursor c = mDb.rawQuery(select, null);
		//The select count return one row o with the first column as the value of the count
		c.moveToFirst();
		int count=c.getInt(0);
		//Close the handle of DB
		c.close();
		Log.i(TAG,"DBO List" + " Count - founded " + count +" item(s)");
		return count;
	}

	@Override
	public void upsert(DBO o) throws DBException {
		if(o.getField(o.getPrimaryKey()).getStringValue().length()>0)
			this.update(o);
		else
			this.insert(o);

	}
	/**
	 * Copy the database file to the external storage
	 * @param path The path where the db copy should be saved
	 * @param name The name of the DB
	 */
	public void copy(String path,String name)
	{
		try {
			if (FileManager.isExternalStorageWritable()) {
				String currentDBPath =  mDb.getPath();
				Log.i(TAG,"current Db Path:"+currentDBPath);
				File currentDB = new File(currentDBPath);
				File backupDB = FileManager.createFileOnExternalStorage(path, name);

				FileChannel src = new FileInputStream(currentDB).getChannel();
				FileChannel dst = new FileOutputStream(backupDB).getChannel();
				dst.transferFrom(src, 0, src.size());
				src.close();
				dst.close();
			}
			Log.i(TAG,"Database exported to: "+path+" on SD CARD");

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "Impossible copy DB: "+e.getMessage());
		}
	}
	@Override
	public List<DBO> query(DBO o, int offset, int rows) throws DBException, Exception {
		String where="";
		String where_log="";
		Log.i(TAG,"Prepare Sql Where Statment for List Query");
		//Execute a select of the DB
		//Where clause if there is a value set
		boolean first=true;
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			//Add to the where clause only if the object has a valued filed
			if(!field.isEmpty())
			{
				//Add and if not at the first value
				if(first)
				{
					where+=" WHERE "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" WHERE "+field.getName()+" = '?'";
					first=false;
				}
				else
				{
					where+=" AND "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" AND "+field.getName()+" = '?'";
				}
			}
		}
		//Add the LIMIT statment at the end of the where 
		where+=" LIMIT "+ offset+","+rows;
		where_log+=" LIMIT "+ offset+","+rows;
		Log.i(TAG,"Where clause:" + where_log);
		//Execute the query and return the list
		return this.query(o, where);
	}
	@Override
	public List<DBO> query(DBO o, String where, int offset, int rows)
			throws DBException, Exception {
		//Execute the query and return the list
		return this.query(o, where+" LIMIT "+ offset+","+rows);
	}
	@Override
	public void beginTransaction() throws DBException {
		if(!isTransactionActive())
			mDb.beginTransaction();
	}


	@Override
	public void commitTransaction() throws DBException {
		if(isTransactionActive()){
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}


	@Override
	public void rollbackTransaction() {
		if(isTransactionActive())
			mDb.endTransaction();
	}


	@Override
	public boolean isTransactionActive() {
		return mDb.inTransaction();
	}


	public SqlLiteManager getThis() {
		return this;
	}


	@Override
	public List<DBO> query(DBO o, int offset, int rows,
			String order_by) throws DBException, Exception {
		String where="";
		String where_log="";
		Log.i(TAG,"Prepare Sql Where Statment for List Query");
		//Execute a select of the DB
		//Where clause if there is a value set
		boolean first=true;
		Iterator<DBOField> fields=o.getFieldIterator();
		while(fields.hasNext())
		{
			DBOField field=fields.next();
			//Add to the where clause only if the object has a valued filed
			if(!field.isEmpty())
			{
				//Add and if not at the first value
				if(first)
				{
					where+=" WHERE "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" WHERE "+field.getName()+" = '?'";
					first=false;
				}
				else
				{
					where+=" AND "+field.getName()+" = '"+field.toSQLString()+"'";
					where_log+=" AND "+field.getName()+" = '?'";
				}
			}
		}
		//Add the ORDER BY and LIMIT statments at the end of the where 
		where+=" "+order_by+" LIMIT "+ offset+","+rows;
		where_log+=" "+order_by+" LIMIT "+ offset+","+rows;
		Log.i(TAG,"Where clause:" + where_log);
		//Execute the query and return the list
		return this.query(o, where);
	}

	private class DbHelper extends SQLiteOpenHelper {
		public DbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		@Override
		//Create DB all the tables in here
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG,"Database not present. Creating DB.");
			TableCreator t;
			try {
				t = new TableCreator();
				t.getSql(db);
				createSeedData=true;
			} catch (DBException e) {
				Log.e(TAG, "Impossible create DB: "+e.getMessage());
				// Thrown so that the creation is rolled back and tried again at the next start.
				throw new SQLiteException("Impossible create DB: "+e.getMessage());
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.i(TAG, "Database upgrading. From version "+oldVersion+" to "+newVersion);
		}
	}
}
