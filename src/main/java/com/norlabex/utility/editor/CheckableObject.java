/*
 * Contract for objects that collect validation actions and report check results as strings.
 */
package com.norlabex.utility.editor;

import java.util.List;

public interface CheckableObject {

	public List<String> check();
	public void addCheckAction(CheckAction action);
	public List<CheckAction> getCheckAction();
	
}
