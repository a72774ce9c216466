/*
 * Backs a string field with a choice list whose entries pair an ID, which becomes the field value,
 * with a label shown to the user. The list is built from two parallel string-array resources or
 * passed in directly, and always gets a blank-ID placeholder entry at index 0. positionSelected is
 * the list index of the entry whose ID equals the current value, and it is recomputed whenever the
 * value or the list changes. In edit mode, choosing a spinner entry writes that entry's ID back
 * through setValue. In read-only mode, only the selected label is shown in a text row.
 */
package com.norlabex.db.sqllite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerField extends StringField implements AdapterView.OnItemSelectedListener {
	protected List<SpinnerItem> SpinnerItems;
	private int resourceSpinnerItemsValue;
	private int resourceSpinnerItemsId;
	/**
	 * Index into SpinnerItems; 0 stands for the placeholder, so it also means that no entry
	 * matches the value.
	 */
	protected int positionSelected=0;
	public SpinnerField(String name) {
		super(name);
	}
	public SpinnerField(String name,String value) {
		super(name,value);
	}
	public SpinnerField(String name,String value,boolean systemfield) {
		super(name,value,systemfield);
	}
	public SpinnerField(String name,boolean systemfield) {
		super(name,systemfield);
	}
	public int getResourceSpinnerItemsId() {
		return resourceSpinnerItemsId;
	}
	/**
	 * 
	 * @param resSpinnerItemsId The string array containing the items IDs
	 * @param resValue The string array containing the labels
	 */
	public void setResourceSpinnerItemsId(int resSpinnerItemsId,int resValue) 
	{
		this.resourceSpinnerItemsId = resSpinnerItemsId;
		this.resourceSpinnerItemsValue=resValue;
		// Both arrays are read from the current activity's resources.
		String[] arr = MainActivity.conf.getCurrentActivity().getResources().getStringArray(resourceSpinnerItemsId);
		String[] arrV = MainActivity.conf.getCurrentActivity().getResources().getStringArray(resourceSpinnerItemsValue);
		List<SpinnerItem> ItemsList=new ArrayList<SpinnerItem>();
		// Entries are paired by index, so the label array needs at least as many entries as the ID
		// array; any extra labels are ignored.
		for (int i=0;i<arr.length;i++){
			ItemsList.add(new SimpleSpinnerItem(arr[i], arrV[i]));
		}
		setSpinnerItems(ItemsList);
	}
	public List<SpinnerItem> getSpinnerItems() {
		return SpinnerItems;
	}

	public void setSpinnerItems(List<SpinnerItem> spinnerItems) {
		//Always add the Select Value entry
		SimpleSpinnerItem empty=new SimpleSpinnerItem("", MainActivity.conf.getCurrentActivity().getString(R.string.SelectValue));
		// contains calls empty.equals, which compares only IDs, so any entry that already has an
		// empty ID stops a second placeholder from being added. The caller's list is modified in
		// place and must allow add.
		if(!spinnerItems.contains(empty))
		{
			spinnerItems.add(0,empty);
		}
		this.SpinnerItems = spinnerItems;
		// Inserting the placeholder shifts every index by one. For example, IDs A and B become "",
		// A, B, and a value of B now resolves to 2.
		this.positionSelected=getPosition();
	}
	@Override
	public void setValue(String newValue)
	{
		super.setValue(newValue);
		// Keeps the spinner index in step with a value set from code as well as from a selection.
		this.positionSelected=getPosition();
	}

	@Override
	public View getEditorView() {
		View staticView;
		if(isRead_only())
		{
			staticView=getStaticView();
		}
		else
		{
			LayoutInflater inflater=(LayoutInflater)MainActivity.conf.getCurrentActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout layout =(LinearLayout) inflater.inflate(R.layout.editorrow_spinner, null);
			staticView=layout;
			setView(staticView);
			TextView itemlabel=(TextView)layout.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.getStringResourceByName(getName()));
			Spinner itemvalue=getSpinner(staticView,R.id.EditorRowValueText);
			itemvalue.setOnItemSelectedListener(this);
			// Shows the entry that matches the stored value, or the placeholder when none matches.
			itemvalue.setSelection(positionSelected);
		}
		return staticView;
	}
	@Override
	public View getStaticView() {
		LayoutInflater inflater=(LayoutInflater)MainActivity.conf.getCurrentActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView=(LinearLayout)inflater.inflate(R.layout.viewrow_standard, null);
		setView(rowView);
		TextView itemlabel=(TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.getStringResourceByName(getName()));
		TextView itemvalue=(TextView)rowView.findViewById(R.id.EditorRowValueText);
		itemvalue.setText(getValueSelected());
		
		return rowView;
	}
	/**
	 * Return the selected item label
	 * @return the label of the selected item
	 */
	public String getValueSelected()
	{
		// Index 0 returns an empty string, so the placeholder label never appears in the read-only
		// row.
		return positionSelected>0&&SpinnerItems!=null?SpinnerItems.get(positionSelected).getSpinnerValue():"";
	}
	public Spinner getSpinner(View v,int idResLay) {
        Spinner spinner = (Spinner) v.findViewById(idResLay);
        // The adapter is given SpinnerItems itself, so spinner positions equal list indices, which
        // onItemSelected relies on.
        SpinnerAdapter adapter = new SpinnerAdapter(MainActivity.conf.getCurrentActivity(), android.R.layout.simple_spinner_item,  SpinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return spinner;
    }

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 * Retrieve the ID of the selection and set the field value accordingly
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Choosing the placeholder stores its empty ID, which clears the value.
		positionSelected=pos;
		setValue(SpinnerItems.get(pos).getSpinnerID());
	}


	/**
	 * The stored value is left unchanged when the selection disappears.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
	/**
	 * Return the index of the item whose ID matches the field value
	 * @return the position of the matching item, 0 if none matches
	 */
	public int getPosition()
	{
		// Falls back to 0 for a null or empty value, a null list, or an ID that is not in the
		// list.
		int pos=0;
		if(getStringValue()!=null&&getStringValue().length()>0&&SpinnerItems!=null)
		{
			//Find the SpinnerItem with the actual value and return the index of the element in the list
			boolean found=false;
			// The found flag stops at the first match, so duplicate IDs always resolve to the
			// lower index.
			for(int i=0;i<SpinnerItems.size()&&!found;i++)
			{
				if(SpinnerItems.get(i).getSpinnerID().equals(getStringValue()))
				{
					pos=i;
					found=true;
				}
					
			}
		}
		return pos;
	}
}
