/*
 * Tests the settings, profile and organization screens, the help and cloud alerts from the main
 * menu, and the test activity. Changed settings show up in the money formatting and in a new
 * product's defaults. Profile and organization saves are read back from the employee and
 * organization rows with id 1. Deleting the organization and relaunching checks that its screen
 * closes at once.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.norlabex.activitydemo.AppStart;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.activitydemo.TestActivity;
import com.norlabex.db.dbo.EmployeeDBO;
import com.norlabex.db.dbo.OrganizationDBO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTest {

	@Test
	public void settingsChangeMoneyAndProductDefaults() throws Exception {
		menuAction("Settings", "Settings");
		Activity settings = next();
		assertEquals("$", value(settings, "Currency symbol"));
		type(settings, "Currency symbol", "€");
		type(settings, "Decimal digits", "1");
		type(settings, "Default tax (%)", "10");
		click(settings, R.id.SaveLayout);
		assertTrue(settings.isFinishing());
		// With one decimal digit and the euro sign, 1234.5 is formatted with a thousands separator
		// as €1,234.5.
		assertEquals("€1,234.5", MainActivity.conf.getCurrencyString("1234.5"));
		assertEquals("10", MainActivity.conf.reloadPreference().getStringValue("dbf_default_tax"));
		menuAction("Products", "New");
		Activity product = next();
		// A new product now starts at the 10% tax, and its price label carries the new symbol.
		assertEquals("10", value(product, "Tax (%)"));
		assertEquals("Unit price (€)", ((TextView) row(product, "Unit price (€)").findViewById(R.id.EditorRowLabelText)).getText().toString());
	}

	@Test
	public void profileAndOrganizationLoadTheSeedAndSave() throws Exception {
		menuAction("Settings", "Profile");
		Activity profile = next();
		// Before any edit the profile shows the name Me, as it was at start.
		assertEquals("Me", value(profile, "Name"));
		type(profile, "Login", "me@home");
		click(profile, R.id.SaveLayout);
		assertEquals("me@home", MainActivity.conf.getDBM().get(new EmployeeDBO("1")).getStringValue("dbf_login"));
		menuAction("Settings", "Organization");
		Activity organization = next();
		assertEquals("My organization", value(organization, "Name"));
		type(organization, "Address", "1 Main St");
		click(organization, R.id.SaveLayout);
		assertTrue(organization.isFinishing());
		assertEquals("1 Main St", MainActivity.conf.getDBM().get(new OrganizationDBO("1")).getStringValue("dbf_main_address"));
	}

	@Test
	public void organizationScreenClosesWhenTheOrganizationIsGone() throws Exception {
		MainActivity.conf.getDBM().delete(new OrganizationDBO("1"));
		MainActivity.conf = null;
		// After organization 1 is deleted, the menu is launched again with conf cleared, as
		// AppStart.freshApp does before each test.
		menu = AppStart.launch();
		menuAction("Settings", "Organization");
		// The organization screen finishes at once when there is no organization to show.
		assertTrue(next().isFinishing());
	}

	@Test
	public void helpAndCloudSynchronizationShowTheirAlerts() {
		menuAction("Orders/Quotes", "Help");
		AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
		// The help alert's message is compared with the HelpOrder string read from the app's
		// resources.
		assertEquals(menu.getString(R.string.HelpOrder), shadowOf(help).getMessage().toString());
		menuAction("Settings", "Cloud synchronization");
		AlertDialog cloud = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Alert", shadowOf(cloud).getTitle().toString());
		assertEquals(menu.getString(R.string.DemoAppFeatureNoAvailable), shadowOf(cloud).getMessage().toString());
	}

	@Test
	public void testActivityStartsTheDatabaseAndLogsItsSteps() {
		Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		String log = ((TextView) test.findViewById(R.id.TestText)).getText().toString();
		// The whole log is given as the failure message, so a failing run shows what was logged.
		assertTrue(log, log.contains("Start Application") && log.contains("DB started"));
	}
}
