/*
 * Tests invoices made from a saved order: setup saves an order through OrdersTest.newOrder, gives
 * its customer a mail address and opens the orders list, and createInvoice turns that order into
 * an invoice. The exported XLS is read back with POI and the PDF with iText to check their
 * contents, the invoice list's re-create, mail, open-file and delete actions are run, and the PDF
 * converter is checked on a bare three-cell sheet.
 */
package com.norlabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.export.pdf.ExcelToPdfConverter;
import com.norlabex.utility.file.FileManager;

import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InvoicesTest extends AppTest {

	/**
	 * Opened in setup and kept so its rows can be acted on again after other screens have come in
	 * front.
	 */
	private Activity orders;

	@Before
	public void orderToInvoice() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// newOrder hands back a filled order editor; saving it stores the order and its customer.
		click(OrdersTest.newOrder(this), R.id.SaveLayout);
		CustomerDBO acme = (CustomerDBO) MainActivity.conf.getDBM().query(new CustomerDBO()).get(0);
		acme.setField("dbf_main_mail", "buyer@acme.test");
		// Updated directly so the invoice export and the mail intent have an address to show.
		MainActivity.conf.getDBM().update(acme);
		menuAction("Orders/Quotes", "View");
		orders = next();
	}

	/** Creates the invoice from the order row, saves its editor and returns to the orders. */
	private InvoiceDBO createInvoice() throws Exception {
		rowAction(orders, "Order 1", "Create invoice");
		Activity editor = next();
		assertEquals("Invoice 1", value(editor, "Name"));
		type(editor, "Delivery note number", "77");
		click(editor, R.id.SaveLayout);
		// lastStarted is the invoice editor's intent, which the orders list started; returning to
		// the list and feeding RESULT_OK back to it lets the list handle the saved invoice.
		Intent request = lastStarted;
		returnTo(orders);
		shadowOf(orders).receiveResult(request, Activity.RESULT_OK, null);
		return (InvoiceDBO) MainActivity.conf.getDBM().query(new InvoiceDBO()).get(0);
	}

	static File exported(String name) throws Exception {
		return FileManager.getFileOnExternalStorage(MainActivity.conf.getExport_path(), name);
	}

	/**
	 * Each row becomes its non-empty cell texts each followed by |, so cells D1, 1, Desk read
	 * D1|1|Desk|.
	 */
	static List<String> sheet(File xls) throws Exception {
		List<String> rows = new ArrayList<String>();
		for (Row r : new HSSFWorkbook(new FileInputStream(xls)).getSheetAt(0)) {
			StringBuilder s = new StringBuilder();
			for (Cell c : r)
				if (c.getStringCellValue().length() > 0)
					s.append(c.getStringCellValue()).append('|');
			rows.add(s.toString());
		}
		return rows;
	}

	@Test
	public void createInvoiceExportsXlsAndPdf() throws Exception {
		// A JPEG logo under the photo path, named in the organization's image field, gives the
		// export one picture to embed.
		File logo = FileManager.createFileOnExternalStorage(MainActivity.conf.getPhoto_path(), "org.jpg");
		FileOutputStream out = new FileOutputStream(logo);
		Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		MainActivity.conf.getOrganization().setField("dbf_image", "org.jpg");
		MainActivity.conf.getPreference().setField("dbf_invoice_footer", "Paid within 30 days");
		InvoiceDBO invoice = createInvoice();
		assertEquals("Invoice1_1.xls", invoice.getStringValue("dbf_xls_file"));
		assertEquals("Invoice1_1.pdf", invoice.getStringValue("dbf_pdf_file"));
		List<String> rows = sheet(exported("Invoice1_1.xls"));
		String all = rows.toString();
		assertTrue(all, all.contains("My organization|"));
		assertTrue(all, all.contains("Customer|") && all.contains("Acme|") && all.contains("Mail:buyer@acme.test |"));
		assertTrue(all, all.contains("Invoice|Number|1|Date|"));
		assertTrue(all, all.contains("Delivery note|Number|77|Date|"));
		// The desk line at $100.00 with 20 gives $120.00, matching the Total $100.00, Tax $20.00
		// and Total taxed $120.00 rows below.
		assertTrue(all, all.contains("D1|1|Desk|$100.00|0|20|$120.00|"));
		assertTrue(all, all.contains("Total|$100.00|") && all.contains("Tax|$20.00|") && all.contains("Total taxed|$120.00|"));
		HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(exported("Invoice1_1.xls")));
		HSSFPicture picture = (HSSFPicture) wb.getSheetAt(0).getDrawingPatriarch().getChildren().get(0);
		// A picture's index counts from 1 while getAllPictures counts from 0, hence the minus one.
		assertEquals(HSSFWorkbook.PICTURE_TYPE_JPEG, wb.getAllPictures().get(picture.getPictureIndex() - 1).getFormat());
		PdfReader reader = new PdfReader(exported("Invoice1_1.pdf").getPath());
		// Page 1 holds exactly one XObject, the logo carried over from the sheet.
		assertEquals(1, reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size());
		String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(exported("Invoice1_1.pdf").getPath()), 1);
		// Each sheet row is a line of its own, the footer last.
		List<String> lines = Arrays.asList(pdf.split("\n"));
		assertTrue(pdf, lines.containsAll(Arrays.asList("My organization", "Customer", "Acme", "D1 1 Desk $100.00 0 20 $120.00", "Total taxed $120.00")));
		assertEquals("Paid within 30 days", lines.get(lines.size() - 1));
	}

	@Test
	public void mailForAnInvoiceWhoseCustomerIsGoneOpensWithoutRecipient() throws Exception {
		createInvoice();
		menuAction("Customers", "View");
		// The customer is deleted after the invoice exists, so the invoice's mail action finds no
		// address.
		deleteRow(next(), "Acme");
		menuAction("Invoice", "View");
		rowAction(next(), "Invoice 1", "Send by mail");
		Intent mail = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void pdfKeepsAShortLastRow() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		Row r = wb.createSheet().createRow(0);
		for (int i = 0; i < 3; i++)
			r.createCell(i).setCellValue("C" + i);
		// One row of only three cells still comes out of the converter, space-separated on the
		// page.
		File pdf = new ExcelToPdfConverter(wb.getSheetAt(0)).convert(MainActivity.conf.getExport_path(), "short.pdf");
		assertEquals("C0 C1 C2", PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1));
	}

	@Test
	public void invoicesListReCreateMailAndOpenFiles() throws Exception {
		createInvoice();
		// With the XLS deleted, Re-create must write it again for the size check to pass.
		exported("Invoice1_1.xls").delete();
		menuAction("Invoice", "View");
		Activity list = next();
		assertEquals("[Invoice 1]", titles(list).toString());
		rowAction(list, "Invoice 1", "Re-create invoice");
		assertTrue(exported("Invoice1_1.xls").length() > 0);

		rowAction(list, "Invoice 1", "Send by mail");
		// Read through the menu's shadow, as next() reads every started screen.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("buyer@acme.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Both exported files are attached, the XLS first and the PDF second.
		assertEquals(Uri.fromFile(exported("Invoice1_1.xls")), files.get(0));
		assertEquals(Uri.fromFile(exported("Invoice1_1.pdf")), files.get(1));

		rowAction(list, "Invoice 1", "View");
		Activity view = next();
		row(view, "PDF file").performClick();
		Intent open = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/pdf", open.getType());
		assertEquals(Uri.fromFile(exported("Invoice1_1.pdf")), open.getData());

		// The same invoice is reached from its order's View invoices action; deleting it from the
		// invoice list then leaves no invoice record.
		rowAction(orders, "Order 1", "View invoices");
		assertEquals("[Invoice 1]", titles(next()).toString());
		deleteRow(list, "Invoice 1");
		assertEquals(0, MainActivity.conf.getDBM().count(new InvoiceDBO()));
	}
}
