/*
 * Tests the product editor and list. A new product starts with discount 0 and tax 20, and saving
 * with code, price and type missing puts an error on each of those rows. A product added through
 * the menu is then edited, viewed with its price shown as money, and deleted. addProduct is the
 * shared path that fills the editor and checks that the save closed it.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.ProductDBO;

import org.junit.Test;

public class ProductsTest extends AppTest {

	/** Adds a product through the menu's New action. */
	static void addProduct(AppTest t, String name, String code, String price) throws Exception {
		t.menuAction("Products", "New");
		Activity editor = t.next();
		type(editor, "Name", name);
		pick(editor, "Product type", "Product");
		type(editor, "Code", code);
		type(editor, "Unit price ($)", price);
		click(editor, R.id.SaveLayout);
		// A finishing editor shows that the save got through.
		assertTrue(editor.isFinishing());
	}

	@Test
	public void addStartsFromTheDefaultsThenEditViewDelete() throws Exception {
		menuAction("Products", "New");
		Activity editor = next();
		assertEquals("0", value(editor, "Discount (%)"));
		assertEquals("20", value(editor, "Tax (%)"));
		// The price field is emptied so its required error appears along with those of Code and
		// Product type.
		type(editor, "Unit price ($)", "");
		click(editor, R.id.SaveLayout);
		assertEquals("Code is required.", text(row(editor, "Code"), R.id.EditorRowErrorMsg));
		assertEquals("Unit price is required.", text(row(editor, "Unit price ($)"), R.id.EditorRowErrorMsg));
		assertEquals("Product type is required.", text(row(editor, "Product type"), R.id.EditorRowErrorMsg));
		addProduct(this, "Desk", "D1", "120.5");

		menuAction("Products", "View");
		Activity list = next();
		assertEquals("[Desk]", titles(list).toString());
		rowAction(list, "Desk", "Edit");
		Activity edit = next();
		type(edit, "Unit price ($)", "99");
		click(edit, R.id.SaveLayout);
		rowAction(list, "Desk", "View");
		Activity view = next();
		// The stored 99 is shown with the currency symbol and two decimals, under a label without
		// the ($) part.
		assertEquals("$99.00", value(view, "Unit price"));
		assertEquals("D1", value(view, "Code"));

		deleteRow(list, "Desk");
		assertEquals(0, MainActivity.conf.getDBM().count(new ProductDBO()));
	}
}
