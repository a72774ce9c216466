/*
 * Edits the preferences object held by the shared configuration, always in EDIT mode, under the
 * settings title and icon.
 */
package com.norlabex.activitydemo;

import android.widget.ListView;

import com.norlabex.db.dbo.PreferenceDBO;
import com.norlabex.utility.editor.EditorActivity;
import com.norlabex.utility.editor.EditorConfigurator;

public class PreferenceEditActivity extends EditorActivity
{
    public EditorConfigurator getEditorconfigurator()
    {
        PreferenceDBO preference = MainActivity.conf.getPreference();
        int type = EditorConfigurator.EDIT;
        EditorConfigurator c = new EditorConfigurator(getString(R.string.Settings),
                                                      R.drawable.settings,
                                                      preference,
                                                      type);
        // When no preferences exist the activity is finished, but the configurator wrapping the
        // null object is still returned.
        if(preference == null)
            finish();
        return c;
    }
    
    /**
     * Adds a header plus the editor_footer layout, as the other editors do.
     */
    public void initCustomView(ListView v)
    {
    	addHeaderView(v);
        addFooterView(v, R.layout.editor_footer);
	}
}
