/*
 * Database exception that carries a code. When it is built from the code alone, getMessage looks
 * up a string resource named by that code; when a message is also given, that text is returned as
 * is.
 */
package com.norlabex.db.exception;

import com.norlabex.activitydemo.MainActivity;

public class DBException extends Exception {

	private static final long serialVersionUID = -7455550361023322323L;
	private String code;
	private Boolean getLocalizedMsg = false;


	public DBException(String code) {
		super();
		this.code = code;
		getLocalizedMsg = true;
	}

	public DBException(String code,String msg){
		super(msg);
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		if (getLocalizedMsg) {
			return MainActivity.getStringResourceByName(code);
		} else {
			return super.getMessage();
		}
	}

}
