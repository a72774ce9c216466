/*
 * Plays the device's other apps to test the editors' hand-offs: a content provider answers a
 * contact pick, a registered resolve entry makes the scanner intent resolvable, registered streams
 * and a written file act as gallery and camera, and started intents are checked for call, mail and
 * backup. Where a screen waits for a result, the test reads the started intent from the screen's
 * shadow and feeds a result back with receiveResult.
 */
package com.norlabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.utility.file.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** The device's other apps, played by the test: contacts, scanner, gallery, camera, dialer, mail. */
public class DeviceAppsTest extends AppTest {

	/** The contacts app's provider: one picked phone entry. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
			// The cursor's columns are the caller's projection, so the row's two values line up
			// with the name-then-number order the contact listener asks for.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] { "Ada Lovelace", "555 0101" });
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The media provider's file scanner: a scanned file keeps its own Uri. */
	public static class Media extends Contacts {
		/**
		 * arg is the scanned file's path, answered with a file Uri of that same path under
		 * EXTRA_STREAM.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}

	@Before
	public void storageMounted() {
		// Storage starts mounted for each test; the photo test switches it to read-only near its
		// end to check the refusal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void pickCustomerFromContacts() throws Exception {
		// Registered under the contacts authority, so the listener's query on a
		// com.android.contacts Uri reaches this provider.
		Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
		menuAction("Customers", "View");
		Activity list = next();
		shadowOf(list).clickMenuItem(R.id.PickCustomerFromContacts);
		Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The listener returns early on a cancelled result, so no customer exists yet.
		shadowOf(list).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(0, CustomersTest.count());
		// The provider ignores the Uri's path and returns its one row for any query.
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
		CustomerDBO c = (CustomerDBO) MainActivity.conf.getDBM().query(new CustomerDBO()).get(0);
		assertEquals("Ada Lovelace", c.getStringValue("dbf_name"));
		assertEquals("555 0101", c.getStringValue("dbf_main_phone"));
		// The person type comes from the listener, not from the contact data.
		assertEquals("CustomerType_Person", c.getStringValue("dbf_customer_type"));
	}

	@Test
	public void barcodeScanFillsTheFieldOrPromptsToInstallAScanner() throws Exception {
		menuAction("Products", "New");
		Activity editor = next();
		// No scanner resolves yet, so ZXing's integrator shows its install prompt, with the title
		// and message set in IntentIntegrator's constructor.
		row(editor, "Barcode").findViewById(R.id.EditorItemImage).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Install barcode scanner?", shadowOf(prompt).getTitle().toString());
		assertEquals(editor.getString(R.string.BarCodeScannerInfo), shadowOf(prompt).getMessage().toString());

		ResolveInfo scanner = new ResolveInfo();
		scanner.activityInfo = new ActivityInfo();
		scanner.activityInfo.packageName = "com.google.zxing.client.android";
		scanner.activityInfo.name = "CaptureActivity";
		// Once the SCAN intent resolves, the next click starts the scan instead of prompting.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
		row(editor, "Barcode").findViewById(R.id.EditorItemImage).performClick();
		// The scan goes out through IntentIntegrator.startActivityForResult, so it is recorded on
		// the editor's shadow.
		Intent scan = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(editor).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "8001234567890").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
		assertEquals("8001234567890", value(editor, "Barcode"));
		row(editor, "Barcode").findViewById(R.id.EditorItemImage).performClick();
		// A cancelled scan parses to null in IntentIntegrator.parseActivityResult, so the field
		// keeps the earlier barcode.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("8001234567890", value(editor, "Barcode"));
	}

	/**
	 * A real 40 by 20 PNG, so the gallery import gets bytes that decode.
	 */
	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static ImageView photo(Activity editor) {
		return (ImageView) row(editor, "Image").findViewById(R.id.EditorRowPhotoView);
	}

	@Test
	public void photoFromGalleryAndCameraThenClearAndUnwritableStorage() throws Exception {
		menuAction("Customers", "New");
		Activity editor = next();
		row(editor, "Image").findViewById(R.id.GalleryButton).performClick();
		Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// With invalid image data disallowed, the text stream fails to decode and no image name is
		// stored.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Uri notImage = Uri.parse("content://media/external/images/media/2");
		shadowOf(editor.getContentResolver()).registerInputStream(notImage, new ByteArrayInputStream("text".getBytes()));
		shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(notImage));
		assertEquals("", photoName(editor));
		Uri picked = Uri.parse("content://media/external/images/media/3");
		shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
		shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		// The picked PNG is stored under a .jpg name in the photo path, and the file is not empty.
		File stored = FileManager.getFileOnExternalStorage(MainActivity.conf.getPhoto_path(), photoName(editor));
		assertTrue(stored.getName().endsWith(".jpg") && stored.length() > 0);
		assertTrue(photo(editor).getDrawable() instanceof BitmapDrawable);

		row(editor, "Image").findViewById(R.id.ClearPhotoButton).performClick();
		assertEquals("", photoName(editor));

		// Registered under the media authority so the camera flow's scan call returns the shot's
		// own Uri.
		Robolectric.buildContentProvider(Media.class).create("media");
		row(editor, "Image").findViewById(R.id.AddPhotoButton).performClick();
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera intent names its output file in EXTRA_OUTPUT; the test writes a JPEG there,
		// playing the camera.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The camera result carries no data; the editor takes the photo from the file it asked
		// for, keeping that file's name.
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(shot.getName(), photoName(editor));
		assertTrue(photo(editor).getDrawable() instanceof BitmapDrawable);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Earlier started screens are cleared so the null check below sees only this click.
		shadowOf(editor).clearNextStartedActivities();
		row(editor, "Image").findViewById(R.id.AddPhotoButton).performClick();
		assertEquals("External storage is not writable.", message(editor, R.id.EditorMessageLayout, R.id.EditorMessageText));
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
	}

	/** The image field's stored value, as the saved customer gets it. */
	private String photoName(Activity editor) throws Exception {
		// Required fields are filled each time so the save goes through; the value is read from
		// the first stored customer.
		type(editor, "Name", "Ada");
		pick(editor, "Customer type", "Person");
		click(editor, R.id.SaveLayout);
		return MainActivity.conf.getDBM().query(new CustomerDBO()).get(0).getStringValue("dbf_image");
	}

	@Test
	public void dateFieldPickerSetsAndClearButtonEmpties() throws Exception {
		menuAction("Customers", "New");
		Activity editor = next();
		row(editor, "Birthday").findViewById(R.id.DatePickerButton).performClick();
		android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month index 4 is the fifth month, as the picker counts months from zero.
		d.updateDate(1990, 4, 17);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("May 17, 1990", value(editor, "Birthday"));
		row(editor, "Birthday").findViewById(R.id.ClearDateButton).performClick();
		assertEquals("", value(editor, "Birthday"));
	}

	@Test
	public void phoneAndMailIconsStartTheCallAndTheMailChooser() throws Exception {
		menuAction("Customers", "New");
		Activity editor = next();
		row(editor, "Phone").findViewById(R.id.EditorItemImage).performClick();
		// With the phone still empty, the icon starts nothing.
		assertNull(shadowOf(editor).getNextStartedActivity());
		// The trailing space is trimmed before the tel: Uri is built, as the next assertion shows.
		type(editor, "Phone", "555 0101 ");
		row(editor, "Phone").findViewById(R.id.EditorItemImage).performClick();
		Intent call = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555 0101", call.getData().toString());
		type(editor, "E-mail", "ada@example.test");
		row(editor, "E-mail").findViewById(R.id.EditorItemImage).performClick();
		// Mail goes through a chooser, so the send intent is read from the chooser's EXTRA_INTENT.
		Intent mail = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "ada@example.test" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void backupCopiesTheDatabaseToTheExportPath() throws Exception {
		menuAction("Settings", "Backup database");
		File copy = FileManager.getFileOnExternalStorage(MainActivity.conf.getExport_path(), "FATDB");
		// The copy must have the database file's exact length, and the menu's message names the
		// export path.
		assertEquals(menu.getDatabasePath("FATDB").length(), copy.length());
		assertEquals("Database copied to /FAT/export/FATDB", message(menu, R.id.MessageLayout, R.id.MessageText));
	}
}
