/*
 * Tests the payments list opened by an order's Payments action. A payment stored for another order
 * id is inserted first, so the empty list proves the list holds only the opened order's payments.
 * A payment added there is stored against that order's _id, then edited, viewed and deleted.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.dbo.PaymentDBO;

import org.junit.Test;

public class PaymentsTest extends AppTest {

	@Test
	public void anOrdersPaymentsListAddEditViewDelete() throws Exception {
		click(OrdersTest.newOrder(this), R.id.SaveLayout);
		PaymentDBO other = new PaymentDBO();
		other.setField("dbf_name", "Other order's");
		other.setField("dbf_payment_orderID", "99");
		MainActivity.conf.getDBM().insert(other);
		String orderId = MainActivity.conf.getDBM().query(new OrderDBO()).get(0).getStringValue("_id");

		menuAction("Orders/Quotes", "View");
		Activity orders = next();
		rowAction(orders, "Order 1", "Payments");
		Activity list = next();
		// The payment stored for order 99 is not listed.
		assertEquals("[]", titles(list).toString());
		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		Activity editor = next();
		type(editor, "Name", "Deposit");
		type(editor, "Amount", "50");
		pick(editor, "Payment status", "Paid");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		assertEquals("[Deposit]", titles(list).toString());
		PaymentDBO q = new PaymentDBO();
		q.setField("dbf_name", "Deposit");
		// The stored payment, found by its name, carries the opened order's _id.
		assertEquals(orderId, MainActivity.conf.getDBM().get(q).getStringValue("dbf_payment_orderID"));

		rowAction(list, "Deposit", "Edit");
		Activity edit = next();
		type(edit, "Amount", "75");
		click(edit, R.id.SaveLayout);
		rowAction(list, "Deposit", "View");
		assertEquals("75", value(next(), "Amount"));

		deleteRow(list, "Deposit");
		// The one row left is the other order's payment, which the delete did not touch.
		assertEquals(1, MainActivity.conf.getDBM().count(new PaymentDBO()));
	}
}
