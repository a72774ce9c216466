/*
 * Contract for objects that delete themselves and report whether the deletion succeeded.
 */
package com.norlabex.utility.actionlistener;

public interface DeletableObject {
	public boolean delete();
}
