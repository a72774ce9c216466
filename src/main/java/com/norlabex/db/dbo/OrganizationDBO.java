/*
 * An organization is stored and handled as a customer record; only the two constructors forwarding
 * to CustomerDBO are added.
 */
package com.norlabex.db.dbo;

import com.norlabex.db.exception.DBException;

public class OrganizationDBO extends CustomerDBO {

	public OrganizationDBO() throws DBException {
		super();
	}

	public OrganizationDBO(Object id) throws DBException {
		super(id);
	}
}
