/*
 * Fills the product rows of a shared ExcelTemplate from an order's asset list. draw loads the
 * order's asset field, then appends one template row per asset in list order. The workbook
 * argument is returned unchanged, because the rows are written into the template's own workbook.
 */
package com.norlabex.export.excel;

import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.ProductsField;
import com.norlabex.export.Body;

import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelBody implements Body<HSSFWorkbook> {

	private ExcelTemplate template;
	private OrderDBO order;

	public ExcelBody(OrderDBO o, ExcelTemplate t) {
		template = t;
		order = o;
	}

	@Override
	public HSSFWorkbook draw(HSSFWorkbook wb) {
		try {
			ProductsField pf = (ProductsField) order
					.getField("dbf_order_asset");

			pf.loadAssetDBO();
			Iterator<AssetDBO> iter = pf.getAssetDBOList().iterator();
			while (iter.hasNext())
				template.addRowAsset(iter.next());

		} catch (NotFoundFieldException e) {
			// A missing asset field is printed and no product rows are added.
			e.printStackTrace();
		}
		return wb;
	}

}
