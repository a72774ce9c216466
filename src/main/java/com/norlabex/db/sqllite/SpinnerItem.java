/*
 * Pairs an ID, stored as the value, with its shown label.
 */
package com.norlabex.db.sqllite;

public  interface SpinnerItem  {
	 String getSpinnerValue();
	 String getSpinnerID();
}
