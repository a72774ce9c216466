/*
 * Field exception subtype that passes its code and plain message straight to FieldException.
 */
package com.norlabex.db.exception;

public class NotFoundFieldException extends FieldException {

	private static final long serialVersionUID = 4085875987417754823L;

	public NotFoundFieldException(String code,String msg) {
		super(code,msg);
	}

}
