/*
 * Subclass of the editor screen whose private init repeats EditorActivity's setup. It shows the
 * editor layout, reads the configurator, fills the title, image and message bar, runs the subclass
 * hook and binds the optional-text-field list.
 */
package com.norlabex.utility.editor;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlabex.activitydemo.R;
import com.norlabex.utility.actionlistener.CloseOnClickListener;

public abstract class ViewActivity extends EditorActivity {
    public static String TAG = "ViewActivity";

    private void init() {
        // This local RootViewId is separate from the inherited field the parent's init assigns.
        int RootViewId = R.layout.editor;
        this.setContentView(RootViewId);

        EditorConf = getEditorconfigurator();

        TextView EditorTitle = (TextView) findViewById(R.id.EditorTitle);
        EditorTitle.setText(EditorConf.getTitle());

        ImageView TitleImage = (ImageView) findViewById(R.id.EditorTitleImage);
        TitleImage.setImageResource(EditorConf.getTitleImage());


        if (EditorConf.isNewType()) {
            ImageView image = (ImageView) findViewById(R.id.EditorImage);
            image.setImageResource(R.drawable.add);
        }

        if (EditorConf.getInitialMessage().length() > 0) {
            this.showMessage(EditorConf.getInitialMessage());
        } else {
            this.hideMessage();
        }

        LinearLayout EditorMessageLayout = (LinearLayout) findViewById(R.id.EditorMessageLayout);
        EditorMessageLayout.setOnClickListener(new CloseOnClickListener());

        ListView listview = (ListView) findViewById(R.id.EditorView);

        this.initCustomView(listview);

        // setOptionalTextField also wires the add and save buttons, except in view mode.
        setOptionalTextField(listview);
    }
}
