/*
 * Turns each optional text field into a list row, inflating an editable or read-only row layout
 * depending on the configurator's mode. Both text views in a row share one focus listener, which
 * writes their text back into the field when focus leaves. Editable rows also get a delete button
 * bound to this adapter and the row's item.
 */
package com.norlabex.utility.editor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.OptionalTextFieldDBO;
import com.norlabex.utility.actionlistener.DeleteOnClickListener;

import java.util.List;

public class EditorAdapter extends ArrayAdapter<OptionalTextFieldDBO> {
	
	public static String TAG = "EditorAdapter";
	
    private EditorConfigurator conf;   

    public EditorAdapter(Context context, final int itemView, final EditorConfigurator conf, final List<OptionalTextFieldDBO> objects) {
          super(context, itemView, objects);
          this.conf = conf;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
          
    	Log.i(TAG, "Getting OptionalTextField for position" + position);
    	
    	LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	int resID = R.layout.editorrow; 
    	if (conf.isViewType()) {
    		resID = R.layout.viewrow_standard;
    	}
    	
    	// Each call inflates a fresh row and ignores convertView, so a row's state lives only in
    	// its field object.
    	LinearLayout rowView = (LinearLayout) inflater.inflate(resID, null);

    	OptionalTextField item = getItem(position);
		// One listener serves both text views and tells label from value by the view's id.
		SaveTextOnFocusChangeListener SaveOnChangeListener = new SaveTextOnFocusChangeListener(item);

		TextView itemlabel = (TextView) rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(item.getLabel());
		itemlabel.setOnFocusChangeListener(SaveOnChangeListener);

        TextView itemvalue = (TextView) rowView.findViewById(R.id.EditorRowValueText);
        itemvalue.setText(item.getValue());
        itemvalue.setOnFocusChangeListener(SaveOnChangeListener);
        
        if (!conf.isViewType()) {
	        LinearLayout deleteButton = (LinearLayout) rowView.findViewById(R.id.DeleteButtonLayout);
	        deleteButton.setOnClickListener(new DeleteOnClickListener(this, item));
        }

        return rowView;
    }
}
