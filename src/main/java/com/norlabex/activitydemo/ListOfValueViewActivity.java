/*
 * Shows one ListOfValueDBO-subclass record read-only: the class named in the "ListOfValueDBO"
 * extra is instantiated by reflection, its primary-key field is set to the "ID" extra, and the
 * stored record is fetched and shown in VIEW mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorConfigurator;
import com.norlabex.utility.editor.ViewActivity;

public class ListOfValueViewActivity extends ViewActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID,className;
			ListOfValueDBO listOfValue;
			ID = getIntent().getStringExtra("ID");
			className = getIntent().getStringExtra("ListOfValueDBO" );
			Class<?> classobj = Class.forName( className );
			listOfValue = (ListOfValueDBO) classobj.newInstance();
			// getPrimaryKey supplies the field name, so the same lookup works for every subclass.
			listOfValue.setField(listOfValue.getPrimaryKey(), ID);
			listOfValue = (ListOfValueDBO) MainActivity.conf.getDBM().get(listOfValue);
			c = new EditorConfigurator(getString(R.string.ListOfValue),
					R.drawable.listofvalue, listOfValue, EditorConfigurator.VIEW);

		} catch (DBException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	@Override
	public void initCustomView(ListView v) {
		addHeaderView(v);
	}

}
