/*
 * Launches the app the way the launcher does, taking the launcher activity from the manifest, and
 * checks the main menu as read back from its views. freshApp resets the static MainActivity.conf
 * and ListyActivity.reload_on_resume before each test, so values set by one test do not carry into
 * the next. launch and menuRows are public and static so the other test classes can start the app
 * and read the menu. The second test makes the database fail to open, checks the message, then
 * removes the cause and launches again to see the database start.
 */
package com.norlabex.activitydemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.norlabex.utility.listy.ListyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity as Android does and prints each main menu
 * row's title followed by its action names, read from the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Before
	public void freshApp() {
		MainActivity.conf = null;
		ListyActivity.reload_on_resume = false;
	}

	/** Starts the activity that the manifest names as launcher. */
	public static Activity launch() throws ClassNotFoundException {
		Context c = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns the intent for the activity with the MAIN action and
		// LAUNCHER category, and its class is loaded by name so the test follows whatever the
		// manifest declares.
		Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, post-create, resume and visible, so the menu is laid out
		// before it is read.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Each main menu row as its title followed by its action names. */
	public static List<String> menuRows(Activity menu) {
		List<String> rows = new ArrayList<String>();
		ViewGroup menuLayout = (ViewGroup) menu.findViewById(R.id.MenuLayout);
		for (int i = 0; i < menuLayout.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) menuLayout.getChildAt(i);
			StringBuilder line = new StringBuilder(((TextView) row.findViewById(R.id.TextView01)).getText());
			ViewGroup actions = (ViewGroup) row.findViewById(R.id.Link2Layout);
			for (int j = 0; j < actions.getChildCount(); j++)
				line.append(" | ").append(((TextView) actions.getChildAt(j).findViewById(R.id.item_text)).getText());
			rows.add(line.toString());
		}
		return rows;
	}

	/**
	 * The qualifiers give a 360 by 640 dp screen at xhdpi density, so the layout gets a phone's
	 * size.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void start() throws Exception {
		Activity menu = launch();
		// Laid out at a phone's size, the first row lies on the screen, above the ad area.
		assertTrue(((ViewGroup) menu.findViewById(R.id.MenuLayout)).getChildAt(0).getGlobalVisibleRect(new Rect()));
		List<String> rows = menuRows(menu);
		for (String row : rows)
			System.out.println(row);
		// Six rows are expected, each checked in order with all of its actions.
		assertEquals(6, rows.size());
		assertEquals("Customers | View | New | Customer types | Help", rows.get(0));
		assertEquals("Products | View | New | Product categories | Help", rows.get(1));
		assertEquals("Orders/Quotes | View | New | Help", rows.get(2));
		assertEquals("Invoice | View | Help", rows.get(3));
		assertEquals("Activities | View | New | Help", rows.get(4));
		assertEquals("Settings | Settings | Profile | Organization | Backup database | Cloud synchronization", rows.get(5));
	}

	@Test
	public void databaseThatCannotOpenIsShownThenStartedByTheNextScreen() throws Exception {
		File db = RuntimeEnvironment.getApplication().getDatabasePath("FATDB");
		// mkdirs makes a directory at the database's own path, so the database file cannot be
		// opened there.
		db.mkdirs();
		Activity menu = launch();
		// Tasks queued on the main looper are run before the message layout is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.MessageLayout).getVisibility());
		assertTrue(((TextView) menu.findViewById(R.id.MessageText)).getText().toString().startsWith("Impossible open DB"));
		// With the directory gone the next launch can create the database, whose preference then
		// points at organization 1.
		db.delete();
		launch();
		assertTrue(MainActivity.conf.getDBM().isStarted());
		assertEquals("1", MainActivity.conf.getPreference().getStringValue("dbf_my_organization"));
	}
}
