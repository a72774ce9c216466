/*
 * Tests the customer screens as a user reaches them: required-field checks on save, adding from
 * the list's own menu, paging and two-way sorting, edit/view/delete row actions, a database
 * failure shown in the editor, and the demo record limit. store and count go to the database
 * manager directly, to set up or check state without the editor.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.utility.listy.ListyAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class CustomersTest extends AppTest {

	/**
	 * Inserting through the database manager skips the editor's required-field checks and demo
	 * limit, which the limit test needs to reach eleven records.
	 */
	static void store(String name) throws Exception {
		CustomerDBO c = new CustomerDBO();
		c.setField("dbf_name", name);
		c.setField("dbf_customer_type", "CustomerType_Person");
		MainActivity.conf.getDBM().insert(c);
	}

	static int count() throws Exception {
		return MainActivity.conf.getDBM().count(new CustomerDBO());
	}

	@Test
	public void addFromMenuChecksRequiredFieldsThenSaves() throws Exception {
		menuAction("Customers", "New");
		Activity editor = next();
		click(editor, R.id.SaveLayout);
		assertEquals("Name is required.", text(row(editor, "Name"), R.id.EditorRowErrorMsg));
		// Both required fields are flagged on the same failed save, not only the first.
		assertEquals(View.VISIBLE, row(editor, "Customer type").findViewById(R.id.EditorRowErrorLayout).getVisibility());
		assertEquals("To continue, correct the errors.", message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText));
		assertFalse(editor.isFinishing());
		assertEquals(0, count());
		Spinner type = (Spinner) row(editor, "Customer type").findViewById(R.id.EditorRowValueText);
		int shown = ((TextView) type.getAdapter().getView(0, null, type)).getCurrentTextColor();
		// The first spinner entry must be drawn dark: red, green and blue summed stay under 3 ×
		// 0x80 = 384, so black (0) passes and white (765) fails.
		assertTrue("spinner text " + Integer.toHexString(shown), Color.red(shown) + Color.green(shown) + Color.blue(shown) < 3 * 0x80);
		type(editor, "Name", "Acme");
		pick(editor, "Customer type", "Company");
		click(editor, R.id.SaveLayout);
		// isFinishing is the sign that the save went through and the editor closed itself.
		assertTrue(editor.isFinishing());
		menuAction("Customers", "View");
		assertEquals("[Acme]", titles(next()).toString());
	}

	@Test
	public void listAddsFromItsMenuAndReloadsOnReturn() throws Exception {
		menuAction("Customers", "View");
		Activity list = next();
		assertEquals("No items.", message(list, R.id.ListyMessageLayout, R.id.ListyMessageText));
		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		Activity editor = next();
		type(editor, "Name", "Zed");
		pick(editor, "Customer type", "Person");
		click(editor, R.id.SaveLayout);
		// The list is paused and resumed, as when the editor closes, so it shows the record added
		// meanwhile.
		returnTo(list);
		assertEquals("[Zed]", titles(list).toString());
		assertEquals("", message(list, R.id.ListyMessageLayout, R.id.ListyMessageText));
		assertEquals(1, ((ViewGroup) list.findViewById(R.id.advertising_layout)).getChildCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.playScaraquick).getVisibility());
	}

	@Test
	public void listSortsByNameAndPages() throws Exception {
		// 'z' - 24 is 'b', so the names run Cz down to Cb, 25 in all.
		for (int i = 0; i < 25; i++)
			store("C" + (char) ('z' - i));
		menuAction("Customers", "View");
		Activity list = next();
		ListView view = (ListView) list.findViewById(R.id.ListyView);
		// Only the first 20 rows are loaded at first.
		assertEquals(20, view.getAdapter().getCount());
		assertTrue(view.getChildAt(0).getGlobalVisibleRect(new Rect()));
		assertEquals("Cz", titles(list).get(0));
		((ListyAdapter) view.getAdapter()).onScroll(view, 10, 10, 20);
		// The scroll call above passes first visible 10, 10 visible and 20 total; 10 + 10 reaches
		// the end of the loaded rows, so the remaining 5 load, giving 25.
		assertEquals(25, view.getAdapter().getCount());
		// The list opens with Cz first; one click flips to Cb first, and a second flips back,
		// leaving Cy second after Cz.
		list.findViewById(R.id.SortImage).performClick();
		assertEquals("Cb", titles(list).get(0));
		list.findViewById(R.id.SortImage).performClick();
		assertEquals("Cy", titles(list).get(1));
	}

	@Test
	public void editViewAndDeleteFromTheList() throws Exception {
		store("Acme");
		menuAction("Customers", "View");
		Activity list = next();
		rowAction(list, "Acme", "Edit");
		Activity editor = next();
		assertEquals("Acme", value(editor, "Name"));
		type(editor, "Name", "Acme Ltd");
		click(editor, R.id.SaveLayout);
		assertEquals("Acme Ltd", MainActivity.conf.getDBM().query(new CustomerDBO()).get(0).getStringValue("dbf_name"));
		returnTo(list);
		assertEquals("[Acme Ltd]", titles(list).toString());

		rowAction(list, "Acme Ltd", "View");
		Activity view = next();
		assertEquals("Acme Ltd", value(view, "Name"));
		assertEquals("Person", value(view, "Customer type"));
		// choose then picks Edit from the latest list dialog.
		shadowOf(view).getOptionsMenu();
		choose("Edit");
		// Started screens are read through the menu's shadow, as next() reads them.
		assertEquals("com.norlabex.activitydemo.CustomersEditActivity", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		rowAction(list, "Acme Ltd", "Delete");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to delete this item?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, count());
		assertEquals(0, titles(list).size());
	}

	@Test
	public void saveThatTheDatabaseRefusesKeepsTheEditorOpen() throws Exception {
		store("Acme");
		menuAction("Customers", "View");
		rowAction(next(), "Acme", "Edit");
		Activity editor = next();
		// The trigger makes any UPDATE of the customer table abort with the message disk refused,
		// so the save fails inside SQLite.
		SQLiteDatabase db = menu.openOrCreateDatabase("FATDB", 0, null);
		db.execSQL("CREATE TRIGGER refuse BEFORE UPDATE ON fat_customer BEGIN SELECT RAISE(ABORT, 'disk refused'); END");
		db.close();
		type(editor, "Name", "Acme Ltd");
		click(editor, R.id.SaveLayout);
		assertFalse(editor.isFinishing());
		// The editor stays open, shows the database's own message, and the stored name keeps its
		// old value.
		assertTrue(message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText).contains("disk refused"));
		assertEquals("Acme", MainActivity.conf.getDBM().query(new CustomerDBO()).get(0).getStringValue("dbf_name"));
	}

	@Test
	public void demoLimitRefusesANewRecordPastTen() throws Exception {
		// Eleven stored records are already past ten, so the next save from the editor is refused
		// with the demo message.
		for (int i = 0; i < 11; i++)
			store("C" + i);
		menuAction("Customers", "New");
		Activity editor = next();
		type(editor, "Name", "One more");
		pick(editor, "Customer type", "Person");
		click(editor, R.id.SaveLayout);
		assertEquals(MainActivity.conf.getCurrentActivity().getString(R.string.isDemoApp), message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText));
		assertFalse(editor.isFinishing());
		assertEquals(11, count());
	}
}
