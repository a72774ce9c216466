/*
 * Fills the header placeholders of a shared ExcelTemplate from preferences, the customer, the
 * configured organization, the invoice and the order, then swaps the logo picture in the workbook.
 * Each setCellValue call does nothing when the template has no cell with that name, so a template
 * can leave out any field. Each field lookup that can throw NotFoundFieldException is caught on
 * its own, so a missing created date or payment field only leaves that one cell blank.
 */
package com.norlabex.export.excel;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.dbo.OrganizationDBO;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.CreatedField;
import com.norlabex.db.sqllite.ImageField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.export.Header;
import com.norlabex.utility.file.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelHeader implements Header<HSSFWorkbook> {

	private ExcelTemplate template;
	private CustomerDBO customer;
	private OrderDBO order;
	private InvoiceDBO invoice;

	public ExcelHeader(CustomerDBO c, OrderDBO o, InvoiceDBO i,
			ExcelTemplate t) {
		customer = c;
		template = t;
		order = o;
		invoice = i;
	}

	@Override
	public HSSFWorkbook draw(HSSFWorkbook wb) {
		// Informacion obtenida de las preferencias
		
		template.setCellValue(
				"#HEADER",
				new HSSFRichTextString(MainActivity.conf.getPreference()
						.getStringValue("dbf_invoice_header1")));

		template.setCellValue(
				"#HEADER2",
				new HSSFRichTextString(MainActivity.conf.getPreference()
						.getStringValue("dbf_invoice_header2")));

		// Informacion obtenida del customer
		template.setCellValue("#CUSTOMERNAME", new HSSFRichTextString(customer
				.getStringValue("dbf_name")));
		template.setCellValue("#CUSTOMERADDRESS",
				new HSSFRichTextString(customer
						.getStringValue("dbf_main_address")));
		template.setCellValue("#CUSTOMEROTHER", new HSSFRichTextString(customer
				.getMoreDetails()));

		// Informacion obtenida de la organizacion
		OrganizationDBO organization = MainActivity.conf.getOrganization();
		// Organization cells are written only when an organization is configured; otherwise #NAME,
		// #ADDRESS and #OTHER stay blank.
		if (organization != null) {
			template.setCellValue("#NAME", new HSSFRichTextString(organization
					.getStringValue("dbf_name")));
			template.setCellValue("#ADDRESS",
					new HSSFRichTextString(organization
							.getStringValue("dbf_main_address")));
			template.setCellValue("#OTHER", new HSSFRichTextString(organization
					.getMoreDetails()));
		}

		// Informacion obtenida del invoice
		template.setCellValue("#INVOICENUMBER", new HSSFRichTextString(invoice
				.getStringValue("dbf_invoice_number")));

		template.setCellValue("#INVOICEDATE", new HSSFRichTextString(invoice
				.getStringValue("dbf_invoice_date")));

		// Informacion obtenida de la orden
		try {
			// The created date is written through its MEDIUM format method rather than as the raw
			// string value.
			template.setCellValue("#ORDERDATE", new HSSFRichTextString(
					((CreatedField) order.getField("dbf_created"))
							.getStringValueFormatMEDIUM()));
		} catch (NotFoundFieldException e1) {
			e1.printStackTrace();
		}

		template.setCellValue("#ORDERNUMBER", new HSSFRichTextString(order
				.getStringValue("dbf_order_number")));
		// fecha del delivery de transporte
		template.setCellValue("#DTTDATE", new HSSFRichTextString(invoice
				.getStringValue("dbf_dtt_date")));
		// numero de delivery de transporte si hay
		template.setCellValue("#DTTNUMBER", new HSSFRichTextString(invoice
				.getStringValue("dbf_dtt_number")));

		template.setCellValue("#SHIPMENT_BY", new HSSFRichTextString(order
				.getStringValue("dbf_order_shipment")));

		try {
			// The payment cell shows the spinner's selected value rather than the stored field
			// string.
			template.setCellValue(
					"#PAYMENT_MODE",
					new HSSFRichTextString(((SpinnerField) order
							.getField("dbf_order_payment"))
							.getValueSelected()));
		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		}

		template.setCellValue("#BANK", new HSSFRichTextString(order
				.getStringValue("dbf_order_bank")));
		
		// The picture swap runs after all text cells are filled and acts directly on wb, not
		// through the template.
		replaceImage(wb);
		return wb;
	}

	/**
	 * Scales the organization's image, saves it as logo.jpg under the photo path, adds it to the
	 * workbook, and points every picture shape on the first sheet at it. An empty image value
	 * leaves the pictures unchanged. A null organization or drawing patriarch, a missing field, or
	 * an I/O failure is caught and printed, so the export goes on with the template's own picture.
	 */
	public void replaceImage(HSSFWorkbook wb) {
		try {
			ImageField image = (ImageField) MainActivity.conf.getOrganization()
					.getField("dbf_image");

			if (image.getStringValue().length() > 0) {
				String filePath = FileManager.checkPathForExternalStorage(MainActivity.conf
						.getPhoto_path()
						+ File.separator
						+ image.getStringValue());
				File imageFile = FileManager.createFileOnExternalStorage(MainActivity.conf
						.getPhoto_path(), "logo.jpg");
				// The source image goes through getScaledBitmap with 400 before it is saved as
				// JPEG.
				FileManager.saveImageAsJPG(FileManager.getScaledBitmap(filePath,400), imageFile,
						MainActivity.conf.getCurrentActivity());
				// The bytes come back from logo.jpg, so the embedded data is the scaled JPEG, not
				// the source file.
				byte[] pictureData = FileManager.getBytesFromFile(imageFile);


				// addPicture returns the new picture's index in the workbook's picture list.
				// Setting that index on a shape changes only which image it shows, so its anchor
				// and size stay as the template has them.
				int newPictureIndex = wb.addPicture(pictureData,
						HSSFWorkbook.PICTURE_TYPE_JPEG);
				HSSFSheet sheet = wb.getSheetAt(0);
				HSSFPatriarch drawing = sheet.getDrawingPatriarch();
				// Every HSSFPicture on the first sheet gets the logo, so a template with several
				// pictures shows it in each.
				for (HSSFShape sh : drawing.getChildren()) {
					if (sh instanceof HSSFPicture) {
						HSSFPicture pic = (HSSFPicture) sh;
						// Set the new image to this shape
						pic.setPictureIndex(newPictureIndex);
					}
				}
			}

		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

}
