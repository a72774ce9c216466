/*
 * Drives the activity editor end to end: it creates an activity with a from/to range and an
 * attendance choice, checks the stored timestamps, then clears a date, edits, views and finally
 * deletes the activity from the list screen's row actions.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.ActivityDBO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ActivitiesTest extends AppTest {

	/** Sets a date and time field through its pickers, as a user does. */
	static void pickDateTime(Activity editor, String label, int y, int m, int d, int h, int min) {
		row(editor, label).findViewById(R.id.DatePickerButton).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(y, m, d);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the date dialog's callback, after which the time dialog is the latest dialog
		// for the cast below.
		ShadowLooper.idleMainLooper();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(h, min);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String stored(String field) throws Exception {
		return MainActivity.conf.getDBM().query(new ActivityDBO()).get(0).getStringValue(field);
	}

	@Test
	public void addWithDatesThenEditViewDelete() throws Exception {
		menuAction("Activities", "New");
		Activity editor = next();
		type(editor, "Name", "Meeting");
		// The picker counts months from zero, so month 11 is stored as month 12, while 9 and 30
		// become 09:30:00.
		pickDateTime(editor, "From", 2026, 11, 24, 9, 30);
		pickDateTime(editor, "To", 2026, 11, 24, 11, 0);
		pick(editor, "Attend the event", "Maybe");
		click(editor, R.id.SaveLayout);
		assertEquals("2026-12-24 09:30:00", ((ActivityDBO) MainActivity.conf.getDBM().query(new ActivityDBO()).get(0)).getField("dbf_from_date").getValue());
		assertEquals("2026-12-24 11:00:00", ((ActivityDBO) MainActivity.conf.getDBM().query(new ActivityDBO()).get(0)).getField("dbf_to_date").getValue());

		menuAction("Activities", "View");
		Activity list = next();
		rowAction(list, "Meeting", "Edit");
		Activity edit = next();
		// The clear button empties the To field without touching From.
		row(edit, "To").findViewById(R.id.ClearDateButton).performClick();
		type(edit, "Place", "Office");
		click(edit, R.id.SaveLayout);
		// The cleared field reads back as an empty string.
		assertEquals("", stored("dbf_to_date"));
		// The editor was in front, so rowAction first brings the list back before looking up the
		// row.
		rowAction(list, "Meeting", "View");
		Activity view = next();
		assertEquals("Office", value(view, "Place"));
		assertEquals("Maybe", value(view, "Attend the event"));

		deleteRow(list, "Meeting");
		assertEquals(0, MainActivity.conf.getDBM().count(new ActivityDBO()));
	}
}
