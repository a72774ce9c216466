/*
 * Edits the organization record held by the shared configuration, always in EDIT mode, with the
 * dbf_customer_type field hidden from the form.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.OrganizationDBO;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class OrganizationEditActivity  extends EditorActivity
{
    public EditorConfigurator getEditorconfigurator()
    {
        OrganizationDBO organization = MainActivity.conf.getOrganization();
        try {
			// The field is hidden only when an organization exists. If the field is not found, the
			// exception is printed and setup continues.
			if(organization != null)
				organization.getField("dbf_customer_type").setVisible(false);
		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		}
        int type = EditorConfigurator.EDIT;
        EditorConfigurator c = new EditorConfigurator(getString(R.string.organization),
                                                      R.drawable.company,
                                                      organization,
                                                      type);
        // With no organization the activity is finished, but the configurator built around the
        // null record is still returned.
        if(organization == null)
            finish();
        return c;
    }
    
    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
        addFooterView(v, R.layout.editor_footer);
	}
}
