package com.norlabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlabex.activitydemo.AppStart;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.listy.ListyActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * Runs the app as a user does: from the main menu, through the screens' own views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Activity menu;
	/** The intent of the screen that next() built last. */
	protected Intent lastStarted;

	@Before
	public void startApp() throws Exception {
		MainActivity.conf = null;
		ListyActivity.reload_on_resume = false;
		menu = AppStart.launch();
	}

	/** Clicks the named action of the named main menu row. */
	protected void menuAction(String row, String action) {
		ViewGroup rows = (ViewGroup) menu.findViewById(R.id.MenuLayout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View r = rows.getChildAt(i);
			if (text(r, R.id.TextView01).equals(row)) {
				ViewGroup actions = (ViewGroup) r.findViewById(R.id.Link2Layout);
				for (int j = 0; j < actions.getChildCount(); j++)
					if (text(actions.getChildAt(j), R.id.item_text).equals(action)) {
						actions.getChildAt(j).performClick();
						return;
					}
			}
		}
		throw new AssertionError("no menu action " + row + "/" + action);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Builds the activity most recently started, as Android would. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next() throws Exception {
		Intent i = shadowOf(menu).getNextStartedActivity();
		lastStarted = i;
		if (i == null)
			throw new AssertionError("no activity started");
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, i).setup();
		controllers.put(controller.get(), controller);
		return (T) controller.get();
	}

	private Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();

	/** Brings a screen back to the foreground, as when the user returns to it. */
	protected void returnTo(Activity a) {
		controllers.get(a).pause().resume();
	}

	/** The views that an editor or view screen shows: its field rows, then its footer. */
	protected static List<View> rows(Activity editor) {
		ListView list = (ListView) editor.findViewById(R.id.EditorView);
		Adapter a = list.getAdapter();
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < a.getCount(); i++)
			rows.add(a.getView(i, null, list));
		return rows;
	}

	/** The field row whose label is label, searched in the screen's rows and the rows they hold. */
	protected static View row(Activity screen, String label) {
		return row(rows(screen), label);
	}

	protected static View row(List<View> roots, String label) {
		for (View r : roots) {
			View l = label(r, label);
			if (l != null)
				return (View) l.getParent();
		}
		throw new AssertionError("no row " + label);
	}

	private static View label(View v, String label) {
		if (v.getId() == R.id.EditorRowLabelText && ((TextView) v).getText().toString().equals(label))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View l = label(((ViewGroup) v).getChildAt(i), label);
				if (l != null)
					return l;
			}
		return null;
	}

	protected static String value(Activity screen, String label) {
		return text(row(screen, label), R.id.EditorRowValueText);
	}

	protected static void type(Activity editor, String label, String value) {
		type(row(editor, label), value);
	}

	/** Types into a field's box and leaves it, as a user does. */
	protected static void type(View row, String value) {
		EditText t = (EditText) row.findViewById(R.id.EditorRowValueText);
		t.setText(value);
		t.getOnFocusChangeListener().onFocusChange(t, false);
	}

	protected static void pick(Activity editor, String label, String entry) {
		pick(row(editor, label), entry);
	}

	/** Picks the entry shown in a field's spinner. */
	protected static void pick(View row, String entry) {
		Spinner s = (Spinner) row.findViewById(R.id.EditorRowValueText);
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			View v = s.getAdapter().getView(i, null, s);
			if (((TextView) v).getText().toString().equals(entry)) {
				s.getOnItemSelectedListener().onItemSelected(s, v, i, i);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	protected static void click(Activity editor, int id) {
		for (View r : rows(editor)) {
			View b = r.findViewById(id);
			if (b != null) {
				b.performClick();
				return;
			}
		}
		throw new AssertionError("no view " + id);
	}

	/** The titles of a list screen's rows. */
	protected static List<String> titles(Activity listy) {
		ListView list = (ListView) listy.findViewById(R.id.ListyView);
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			t.add(text(list.getAdapter().getView(i, null, list), R.id.ListyItemTitle));
		return t;
	}

	/** Clicks the row of a list screen whose title is title. */
	protected static void clickRow(Activity listy, String title) {
		ListView list = (ListView) listy.findViewById(R.id.ListyView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (text(v, R.id.ListyItemTitle).equals(title)) {
				v.findViewById(R.id.ListyRow).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Returns to a list screen and runs the named action of the row whose title is title. */
	protected void rowAction(Activity listy, String title, String action) {
		returnTo(listy);
		clickRow(listy, title);
		choose(action);
	}

	/** Deletes a list screen's row, answering yes to the confirmation. */
	protected void deleteRow(Activity listy, String title) {
		rowAction(listy, title, "Delete");
		confirm();
	}

	/** Chooses an entry of the action chooser (or any list dialog) now showing. */
	protected static void choose(String entry) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView l = d.getListView();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (l.getAdapter().getItem(i).toString().equals(entry)) {
				shadowOf(l).performItemClick(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		throw new AssertionError("no choice " + entry);
	}

	/** Answers yes to the confirmation dialog now showing. */
	protected static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	protected static String message(Activity screen, int layout, int text) {
		return screen.findViewById(layout).getVisibility() == View.VISIBLE ? text(screen.findViewById(layout), text) : "";
	}
}
