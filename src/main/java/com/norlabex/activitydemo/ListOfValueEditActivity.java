/*
 * Edits a record of whichever ListOfValueDBO subclass is named in the "ListOfValueDBO" extra,
 * instantiated by reflection. A non-empty "ID" is written into that object's primary-key field,
 * and the stored record is loaded and opened in EDIT mode. Otherwise the blank instance opens in
 * NEW mode.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class ListOfValueEditActivity extends EditorActivity {

	@Override
	public EditorConfigurator getEditorconfigurator() {
		EditorConfigurator c = null;
		try {
			String ID,className;
			ListOfValueDBO listOfValue;
			int type;
			type = EditorConfigurator.NEW;
			ID = getIntent().getStringExtra("ID");
			className = getIntent().getStringExtra("ListOfValueDBO" );
			Class<?> classobj = Class.forName( className );
			
			// newInstance needs a public no-argument constructor; a missing extra, an unknown
			// class or a wrong type falls into the generic catch and yields null.
			listOfValue = (ListOfValueDBO) classobj.newInstance();
			if(ID!=null && ID.length()>0) {
				listOfValue.setField(listOfValue.getPrimaryKey(), ID);
				listOfValue = (ListOfValueDBO) MainActivity.conf.getDBM().get(listOfValue);
				listOfValue.setField("dbf_haslocalestring", "N");
				type = EditorConfigurator.EDIT;
			}
			c = new EditorConfigurator(getString(R.string.ListOfValue),
					R.drawable.listofvalue,  listOfValue, type);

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
		addFooterView(v, R.layout.editor_footer);
	}
}
