/*
 * Database exception subtype that passes its code and plain message straight through.
 */
package com.norlabex.db.exception;

public class FieldException extends DBException {

	private static final long serialVersionUID = 3037931603880952835L;

	public FieldException(String code,String msg) {
		super(code,msg);
	}

}
