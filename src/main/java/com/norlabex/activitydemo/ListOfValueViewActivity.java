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
			ListOfValueDBO customer;
			ID = getIntent().getStringExtra("ID");
			className = getIntent().getStringExtra("ListOfValueDBO" );
			Class<?> classobj = Class.forName( className );
			customer = (ListOfValueDBO) classobj.newInstance();
			// Unlike the editor, the key is set even when ID is null or empty, and the record is
			// always looked up.
			customer.setField(customer.getPrimaryKey(), ID);
			customer = (ListOfValueDBO) MainActivity.conf.getDBM().get(customer);
			c = new EditorConfigurator(getString(R.string.ListOfValue),
					R.drawable.listofvalue, customer, EditorConfigurator.VIEW);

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
