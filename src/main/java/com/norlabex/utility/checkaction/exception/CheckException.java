/*
 * Carries a string-resource id as its error code and builds the user-facing text only when
 * getMessage is called, optionally filling the "#1" placeholder with another string resource
 * looked up by name.
 */
package com.norlabex.utility.checkaction.exception;

import com.norlabex.activitydemo.MainActivity;

public class CheckException extends Exception {
	private static final long serialVersionUID = -5663301104377418407L;
	
	private int code;
	private String name = ""; 
	
	public CheckException(int code) { 
		this.code = code;
    } 

	public CheckException(int code, String name) { 
		this.code = code;
		this.name = name;
    } 
	
	public int getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		String message = MainActivity.conf.getContext().getString(code);
		
		// An empty name, as the one-argument constructor leaves it, skips the substitution.
		if (name.length() > 0) {
			message = message.replace("#1", MainActivity.getStringResourceByName(name));
		}
		
		return message;
	}	
	
}
