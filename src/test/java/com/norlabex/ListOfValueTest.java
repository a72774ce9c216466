package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norlabex.activitydemo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ListOfValueTest extends AppTest {

	private void delete(Activity list, String title) {
		returnTo(list);
		clickRow(list, title);
		choose("Delete");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void customerTypesAddEditViewDelete() throws Exception {
		menuAction("Customers", "Customer types");
		Activity list = next();
		assertEquals("[Person, Company]", titles(list).toString());

		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		Activity editor = next();
		click(editor, R.id.SaveLayout);
		assertEquals("Value is required.", text(row(editor, "Value"), R.id.EditorRowErrorMsg));
		type(editor, "Value", "Reseller");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		assertEquals("[Person, Company, Reseller]", titles(list).toString());

		returnTo(list);
		clickRow(list, "Reseller");
		choose("Edit");
		editor = next();
		type(editor, "Value", "Dealer");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		clickRow(list, "Reseller");
		choose("View");
		assertEquals("Dealer", value(next(), "Value"));

		delete(list, "Person");
		assertEquals("This item cannot be deleted.", message(list, R.id.ListyMessageLayout, R.id.ListyMessageText));
		delete(list, "Reseller");
		assertEquals("[Person, Company]", titles(list).toString());
	}

	@Test
	public void productCategoriesEditAndTheDemoLimitOnNewOnes() throws Exception {
		menuAction("Products", "Product categories");
		Activity list = next();
		assertEquals(20, titles(list).size());
		clickRow(list, "Antiques");
		choose("Edit");
		Activity editor = next();
		type(editor, "Value", "Old things");
		click(editor, R.id.SaveLayout);
		returnTo(list);
		shadowOf(list).clickMenuItem(R.id.ListyAddNew);
		editor = next();
		type(editor, "Value", "Garden tools");
		click(editor, R.id.SaveLayout);
		assertEquals(editor.getString(R.string.isDemoApp), message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText));
		menuAction("Products", "New");
		pick(next(), "Category", "Old things");
	}
}
