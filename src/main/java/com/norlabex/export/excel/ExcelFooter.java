/*
 * Fills the footer placeholders of a shared ExcelTemplate: the footer text from preferences, then
 * the pre-tax total, the tax and the taxed total, each formatted as currency. Pricing computes the
 * first two from the order's asset list, while the taxed total is read from the order's stored
 * total field. A missing asset field skips all three totals but keeps the footer text, and wb is
 * returned unchanged.
 */
package com.norlabex.export.excel;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.Pricing;
import com.norlabex.db.sqllite.ProductsField;
import com.norlabex.export.Footer;

import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelFooter implements Footer<HSSFWorkbook> {

	private ExcelTemplate template;
	private CustomerDBO customer;
	private OrderDBO order;

	public ExcelFooter(CustomerDBO c, OrderDBO o, ExcelTemplate t) {
		customer = c;
		template = t;
		order = o;
	}

	@Override
	public HSSFWorkbook draw(HSSFWorkbook wb) {

		template.setCellValue("#Footer",
				new HSSFRichTextString(MainActivity.conf.getPreference()
						.getStringValue("dbf_invoice_footer")));

		try {
			ProductsField pf = (ProductsField) order
					.getField("dbf_order_asset");

			template.setCellValue(
					"#TOTAL",
					new HSSFRichTextString(MainActivity.conf
							.getCurrencyString(Pricing
									.getTotalOrderPriceNoTax(
											pf.getAssetDBOList()).toString())));

			template.setCellValue(
					"#TAXTOTAL",
					new HSSFRichTextString(MainActivity.conf
							.getCurrencyString(Pricing.getTax(pf.getAssetDBOList()).toString())));

			// Uses the stored order total rather than adding up the two computed values.
			template.setCellValue(
					"#TOTALTAXED",
					new HSSFRichTextString(MainActivity.conf
							.getCurrencyString(order
									.getStringValue("dbf_total_price"))));

		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		}

		return wb;
	}

}
