/*
 * Tests the customer-type and product-category list screens, reached from the main menu, using the
 * list's add item, row actions and the value editor, and checks the list titles after each change.
 * The first test covers the required-value error, add, rename, view, and a delete that is refused
 * for an entry the list started with but allowed for an added one. The second renames a starting
 * category, sees a new one turned away, and finds the renamed one in the product editor's Category
 * picker.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norlabex.activitydemo.R;

import org.junit.Test;

public class ListOfValueTest extends AppTest {

	@Test
	public void customerTypesAddEditViewDelete() throws Exception {
		menuAction("Customers", "Customer types");
		Activity list = next();
		assertEquals("[Person, Company]", titles(list).toString());

		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		Activity editor = next();
		click(editor, R.id.SaveLayout);
		// Saving with the value blank keeps the editor open and puts the error on the Value row.
		assertEquals("Value is required.", text(row(editor, "Value"), R.id.EditorRowErrorMsg));
		type(editor, "Value", "Reseller");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		assertEquals("[Person, Company, Reseller]", titles(list).toString());

		rowAction(list, "Reseller", "Edit");
		editor = next();
		type(editor, "Value", "Dealer");
		click(editor, R.id.SaveLayout);
		rowAction(list, "Dealer", "View");
		assertEquals("Dealer", value(next(), "Value"));

		deleteRow(list, "Person");
		// Person was listed before the test added anything, and the list shows a refusal instead
		// of removing it.
		assertEquals("This item cannot be deleted.", message(list, R.id.ListyMessageLayout, R.id.ListyMessageText));
		deleteRow(list, "Dealer");
		assertEquals("[Person, Company]", titles(list).toString());
	}

	@Test
	public void productCategoriesEditAndTheDemoLimitOnNewOnes() throws Exception {
		menuAction("Products", "Product categories");
		Activity list = next();
		assertEquals(20, titles(list).size());
		rowAction(list, "Antiques", "Edit");
		Activity editor = next();
		type(editor, "Value", "Old things");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		editor = next();
		type(editor, "Value", "Garden tools");
		click(editor, R.id.SaveLayout);
		// The editor shows the demo message instead of closing, so the test goes on to prove the
		// rename through the Category picker.
		assertEquals(editor.getString(R.string.isDemoApp), message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText));
		menuAction("Products", "New");
		pick(next(), "Category", "Old things");
	}
}
