/*
 * Base screen for viewing, creating or editing one record. onCreate calls init, which shows the
 * editor layout, asks the subclass for its EditorConfigurator, and fills the title, image and
 * message bar. It then lets the subclass add its own views to the list and binds an EditorAdapter
 * of optional text fields. EditorConf is shared by every later step, so getEditorconfigurator runs
 * first. In view mode, fields become static headers and the save and add buttons are not wired.
 */
package com.norlabex.utility.editor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBOField;
import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.db.dbo.OptionalTextFieldDBO;
import com.norlabex.db.sqllite.SqlLiteField;
import com.norlabex.utility.actionlistener.CloseOnClickListener;
import com.norlabex.utility.actionlistener.MultiSelectorOnClickListener;
import com.norlabex.utility.listy.ListyItemAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EditorActivity extends MainActivity {

	public static String TAG = "EditorActivity";

	protected EditorConfigurator EditorConf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}
	
	/**
	 * Adds one header for each visible field of the configured item: a read-only view in view mode
	 * and an editable view otherwise. The cast assumes every field is a SqlLiteField.
	 */
	public void addHeaderView(ListView v) {
		Log.i(TAG, "Create Header Item for EditorActivityListView");
		
		Iterator<DBOField> iter = EditorConf.getItem().getFieldIterator();

		while (iter.hasNext()) {
			SqlLiteField item = (SqlLiteField)iter.next();
			if (item.isVisible()) {
				if (EditorConf.isViewType()) {
					v.addHeaderView(item.getStaticView());
				} else {
					v.addHeaderView(item.getEditorView());
				}
			}
		}
	}

	/**
	 * Inflates the given layout and appends it as a list footer; the cast requires the layout's
	 * root to be a LinearLayout.
	 */
	public void addFooterView(ListView v, int resID) {
		Log.i(TAG, "Create Footer Item for EditorActivityListView");

		LinearLayout editorfooter = (LinearLayout)((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resID, null);
		v.addFooterView(editorfooter);
	}
	
	private void init() {
		RootViewId = R.layout.editor;
		this.setContentView(RootViewId);

		// Get the Editor's configuration
		EditorConf = getEditorconfigurator();
		// A configurator that asked to finish (no record to edit) builds nothing more.
		if (isFinishing())
			return;

		TextView EditorTitle = (TextView) findViewById(R.id.EditorTitle);
		EditorTitle.setText(EditorConf.getTitle());

		ImageView TitleImage = (ImageView) findViewById(R.id.EditorTitleImage);
		TitleImage.setImageResource(EditorConf.getTitleImage());

		
		// Only new records replace the editor image with the add icon.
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

		// The subclass hook runs before setAdapter, because older Android ListViews reject headers
		// added after an adapter is set.
		this.initCustomView(listview);
		
		setOptionalTextField(listview);
	}

	/**
	 * A new record has no stored optional fields, so it starts with an empty list.
	 */
	protected void setOptionalTextField(ListView listview) {
		List<OptionalTextFieldDBO> optionalFList = new ArrayList<OptionalTextFieldDBO>();

		if (!EditorConf.isNewType()) {
			optionalFList = EditorConf.getItem().getOptionalTextFields();
		}

		EditorAdapter editorAdapter = new EditorAdapter(getApplicationContext(), R.layout.editorrow, EditorConf, optionalFList);
		listview.setAdapter(editorAdapter);

		/**
		 * Setting Edit Button Action
		 */
		setEditButton(editorAdapter);
	}

	/**
	 * Wires buttons only outside view mode. List-of-value records take no optional fields, so
	 * their add button is made INVISIBLE and still takes up its space.
	 */
	private void setEditButton(EditorAdapter editorAdapter) {
		if (!EditorConf.isViewType()) {
			LinearLayout AddOptionalTextFieldLayout = (LinearLayout) findViewById(R.id.AddOptionalTextFieldLayout);
			if (!(EditorConf.getItem() instanceof ListOfValueDBO)) {
				AddOptionalTextFieldLayout.setOnClickListener(new AddOptionalTextFieldOnClickListener(editorAdapter, OptionalTextFieldDBO.class));
			} else {
				AddOptionalTextFieldLayout.setVisibility(View.INVISIBLE);
			}

			LinearLayout SaveLayout = (LinearLayout) findViewById(R.id.SaveLayout);
			// The save listener gets this same adapter so it can store every optional-field row
			// along with the record.
			SaveLayout.setOnClickListener(new SaveDBOOnClickListener(editorAdapter, EditorConf.getItem()));
		}
	}

	@Override
	public void showMessage(final String msg) {

		LinearLayout EditorMessageLayout = (LinearLayout) findViewById(R.id.EditorMessageLayout);
		TextView EditorMessageText = (TextView) findViewById(R.id.EditorMessageText);
		EditorMessageText.setText(msg);
		EditorMessageLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideMessage() {

		LinearLayout EditorMessageLayout = (LinearLayout) findViewById(R.id.EditorMessageLayout);
		EditorMessageLayout.setVisibility(View.GONE);

	}

	/**
	 * In view mode, this opens a selector of the item's actions minus the first one instead of
	 * building a menu; for example, three actions leave two, and one action leaves none, so
	 * nothing opens. Returning false means no system menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (EditorConf.isViewType()) {
			List<ListyItemAction> ActionList = EditorConf.getItem().getAction();
			if (ActionList.size() > 0) {
				ActionList.remove(0);
				if (ActionList.size() > 0) {
					MultiSelectorOnClickListener actionlistener = new MultiSelectorOnClickListener(ActionList);
					actionlistener.onClick(null);
				}
			}
		}
		return false;
	}

	public abstract EditorConfigurator getEditorconfigurator();
	public abstract void initCustomView(final ListView listview);
	
}
