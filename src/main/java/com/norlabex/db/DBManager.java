/*
 * Declares the persistence operations run on DBO beans. These cover starting and closing, explicit
 * transactions, counts, and paged, ordered or filtered queries. They also cover single-record
 * insert, update, upsert, delete and get. Config uses the SQLite implementation, querying with a
 * blank PreferenceDBO and fetching records by id.
 */
package com.norlabex.db;

import com.norlabex.db.exception.DBException;

import java.util.List;

public interface DBManager {
	public void start() throws DBException;
	
	public void beginTransaction() throws DBException;

	public void commitTransaction() throws DBException;
	
	public void rollbackTransaction();
	
	public boolean isTransactionActive();

	public void close() throws DBException;

	public int count(DBO bean) throws DBException;
	
	public int count(DBO object, String extra_where_clause) throws DBException;

	public List<DBO> query(DBO bean) throws DBException, Exception;

	public List<DBO> query(DBO bean, int offset, int rows) throws DBException, Exception;

	public List<DBO> query(DBO bean, int offset, int rows, String order_by) throws DBException, Exception;

	public List<DBO> query(DBO bean, String extra_where_clause) throws DBException, Exception;

	public List<DBO> query(DBO bean, String extra_where_clause, int offset, int rows) throws DBException, Exception;

	public void update(DBO bean) throws DBException;

	public void upsert(DBO bean) throws DBException;

	public void insert(DBO bean) throws DBException;
	
	public void delete(DBO bean) throws DBException;

	/**
	 * Config passes a bean built from an id and casts the returned DBO back to that bean's class.
	 */
	public DBO get(DBO bean) throws DBException, Exception;
}
