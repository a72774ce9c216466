/*
 * Tests the order editor and the orders list, with static helpers that other test classes reuse.
 * storeProduct writes a product row straight to the database, newOrder fills an order through the
 * editor without saving it, and lines collects the product lines an editor or viewer shows. The
 * first test checks the required fields, line prices, the quantity and discount dialog, adding and
 * deleting lines, and the rows stored on save. The second opens a saved order from the list and
 * checks its row actions, editor, read-only view and delete.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.db.sqllite.SpinnerItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrdersTest extends AppTest {

	/**
	 * Tax is fixed at 20 and discount at 0, so one unit at price 100 shows as $120.00 on an order
	 * line.
	 */
	static void storeProduct(String name, String code, String price) throws Exception {
		ProductDBO p = new ProductDBO();
		p.setField("dbf_name", name);
		p.setField("dbf_product_type", "Product");
		p.setField("dbf_code", code);
		p.setField("dbf_unit_prize", price);
		p.setField("dbf_tax", "20");
		p.setField("dbf_discount", "0");
		MainActivity.conf.getDBM().insert(p);
	}

	/** Stores an order of customer Acme with one Desk line at 100 plus 20% tax, through the editor. */
	static Activity newOrder(AppTest t) throws Exception {
		CustomersTest.store("Acme");
		storeProduct("Desk", "D1", "100");
		t.menuAction("Orders/Quotes", "New");
		Activity editor = t.next();
		type(editor, "Name", "Order 1");
		pick(editor, "Type", "Order");
		pick(editor, "Customer", "Acme");
		pick(editor, "State", "Open");
		// Picking in the Add product row adds a line to the order; the editor is returned unsaved
		// so each caller decides when to save.
		pick(row(editor, "Add product"), "Desk");
		return editor;
	}

	/**
	 * Only visible children that hold a ProductName view count as lines, so other children of the
	 * Products row and hidden ones are left out.
	 */
	static List<View> lines(Activity editor) {
		ViewGroup layout = (ViewGroup) row(editor, "Products").findViewById(R.id.EditorRowValueLayout);
		List<View> lines = new ArrayList<View>();
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i).findViewById(R.id.ProductName) != null && layout.getChildAt(i).getVisibility() == View.VISIBLE)
				lines.add(layout.getChildAt(i));
		return lines;
	}

	@Test
	public void newOrderChecksRequiredFieldsAndTakesLines() throws Exception {
		CustomersTest.store("Acme");
		menuAction("Orders/Quotes", "New");
		Activity empty = next();
		click(empty, R.id.SaveLayout);
		assertEquals("Type is required.", text(row(empty, "Type"), R.id.EditorRowErrorMsg));
		assertEquals("Customer is required.", text(row(empty, "Customer"), R.id.EditorRowErrorMsg));
		assertEquals("State is required.", text(row(empty, "State"), R.id.EditorRowErrorMsg));

		Activity editor = newOrder(this);
		View line = lines(editor).get(0);
		assertEquals("Desk", text(line, R.id.ProductName));
		assertEquals("1", text(line, R.id.ProductQuantity));
		// One Desk at 100 plus 20% tax gives 100 × 1.2 = 120.
		assertEquals("$120.00", text(line, R.id.ProductPrize));
		assertEquals("$120.00", value(editor, "Total price"));

		line.findViewById(R.id.ConfigureButton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		List<View> dialog = Collections.singletonList(d.getWindow().getDecorView());
		type(row(dialog, "Quantity"), "2");
		type(row(dialog, "Discount (%)"), "10");
		// The dialog's confirming button is taken as the last child of the view group that holds
		// the Quantity row.
		ViewGroup fields = (ViewGroup) row(dialog, "Quantity").getParent();
		((Button) fields.getChildAt(fields.getChildCount() - 1)).performClick();
		assertEquals("2", text(line, R.id.ProductQuantity));
		// Two units at 100 give 200, less 10% discount 180, plus 20% tax 216.
		assertEquals("$216.00", text(line, R.id.ProductPrize));
		assertEquals("$216.00", value(editor, "Total price"));

		pick(row(editor, "Add product"), "Desk");
		// The second Desk line comes in at one unit and no discount, 120, so the total is 216 +
		// 120 = 336.
		assertEquals("$336.00", value(editor, "Total price"));
		lines(editor).get(1).findViewById(R.id.DeleteButton).performClick();
		confirm();
		assertEquals(1, lines(editor).size());
		assertEquals("$216.00", value(editor, "Total price"));

		click(editor, R.id.SaveLayout);
		assertTrue(editor.isFinishing());
		// Saving leaves one asset row for the one remaining line, carrying the dialog's quantity
		// and the new order's _id.
		OrderDBO order = (OrderDBO) MainActivity.conf.getDBM().query(new OrderDBO()).get(0);
		List<?> stored = MainActivity.conf.getDBM().query(new AssetDBO());
		assertEquals(1, stored.size());
		assertEquals("2", ((AssetDBO) stored.get(0)).getStringValue("dbf_quantity_selled"));
		assertEquals(order.getStringValue("_id"), ((AssetDBO) stored.get(0)).getStringValue("dbf_order_id"));
	}

	@Test
	public void orderRowActionsEditAndViewShowTheLines() throws Exception {
		// The order is saved at once, so the list holds only Order 1 with a single Desk line.
		click(newOrder(this), R.id.SaveLayout);
		menuAction("Orders/Quotes", "View");
		Activity list = next();
		assertEquals("[Order 1]", titles(list).toString());
		clickRow(list, "Order 1");
		// Clicking the row itself opens a choice dialog whose adapter items are the row actions,
		// read here in order.
		ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		List<String> actions = new ArrayList<String>();
		for (int i = 0; i < choices.getAdapter().getCount(); i++)
			actions.add(choices.getAdapter().getItem(i).toString());
		assertEquals("[View, Edit, Payments, Create invoice, View invoices, Delete]", actions.toString());

		choose("Edit");
		Activity editor = next();
		assertEquals(1, lines(editor).size());
		Spinner customer = (Spinner) row(editor, "Customer").findViewById(R.id.EditorRowValueText);
		assertEquals("Acme", ((SpinnerItem) customer.getSelectedItem()).getSpinnerValue());

		rowAction(list, "Order 1", "View");
		Activity view = next();
		View line = lines(view).get(0);
		assertEquals("Desk", text(line, R.id.ProductName));
		// The viewer shows the line without its configure button, so lines cannot be changed
		// there.
		assertEquals(View.GONE, line.findViewById(R.id.ConfigureButton).getVisibility());
		assertEquals("$120.00", value(view, "Total price"));
		assertEquals("Acme", value(view, "Customer"));

		deleteRow(list, "Order 1");
		// Deleting from the list leaves no order row in the database.
		assertEquals(0, MainActivity.conf.getDBM().count(new OrderDBO()));
	}
}
