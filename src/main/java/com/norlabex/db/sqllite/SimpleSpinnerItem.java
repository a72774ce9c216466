/*
 * Holds one spinner entry as an ID and its label; two entries count as equal when their IDs match.
 */
package com.norlabex.db.sqllite;

public class SimpleSpinnerItem implements SpinnerItem  {
	private String ID;
	private String value;
	public SimpleSpinnerItem(String ID,String itemValue)
	{
		this.ID=ID;
		this.value=itemValue;
	}
	@Override
	public String getSpinnerValue() {
		return value;
	}

	@Override
	public String getSpinnerID() {
		return ID;
	}
	@Override
	public boolean equals(Object o) 
	{
		if(o instanceof SpinnerItem)
		{
			SpinnerItem that=(SpinnerItem) o;
			// Labels are ignored, so entries with the same ID match even when their labels differ.
			if(that.getSpinnerID().equals(this.getSpinnerID()))
				return true;
		}
		return false;
	}

}
