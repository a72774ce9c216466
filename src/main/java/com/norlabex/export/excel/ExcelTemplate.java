/*
 * Loads an .xls template from the app's assets and turns its first sheet into a fill-in form. init
 * replaces cells starting with #L with localized strings, and wraps every other cell starting with
 * # as a named, blanked CellContainer that setCellValue looks up by name. Product rows are
 * inserted from row index 17 onward: addRowAsset shifts the rows below down, copies the row
 * beneath into the new slot and fills its columns in the placeholder order recorded from row 17.
 * The header, body and footer drawables share one instance, and rows appear in call order.
 */
package com.norlabex.export.excel;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.CurrencyField;
import com.norlabex.export.Template;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.Region;

public class ExcelTemplate implements Template {

	HSSFWorkbook wb;
	List<CellContainer> cells;

	/**
	 * Non-empty texts of row 17 in cell order; addRowAsset walks them with its own column counter.
	 */
	List<String> products_field;
	// fila donde comienza la escritura de los productos, en la plantilla es la
	// 17
	private final int row_product_num = 17;
	/**
	 * Index of the next row to receive a product; it starts at 17 and grows by one per addRowAsset
	 * call.
	 */
	private int current_free_row_product_num = row_product_num;

	public ExcelTemplate(String filename) {
		cells = new ArrayList<CellContainer>();
		try {
			// An IOException is printed and wb stays null, and init still runs afterwards.
			InputStream myInput = MainActivity.conf.getCurrentActivity()
					.getAssets().open(filename);
			POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
			wb = new HSSFWorkbook(myFileSystem);
		} catch (IOException e) {
			e.printStackTrace();
		}

		init();
	}

	public HSSFWorkbook getWorkBook() {
		return wb;
	}

	private void storeRowProduct(HSSFSheet sheet) {
		products_field = new ArrayList<String>();
		// Row 17 must exist and its cells must hold strings, because getStringCellValue is called
		// on each one.
		Iterator<Cell> iterCell = sheet.getRow(row_product_num).cellIterator();
		while (iterCell.hasNext()) {
			Cell c = iterCell.next();
			String cellValue = c.getStringCellValue();
			if (cellValue.length() > 0) {
				products_field.add(cellValue);
			}
		}

	}

	private void init() {
		HSSFSheet firstSheet = wb.getSheetAt(0);
		Iterator<Row> iterRow = firstSheet.rowIterator();
		// Must run before the cell walk, because storeCell blanks the # cells of row 17 and their
		// names would then be lost.
		storeRowProduct(firstSheet);
		while (iterRow.hasNext()) {
			Row r = iterRow.next();
			Iterator<Cell> iterCell = r.cellIterator();
			while (iterCell.hasNext()) {
				Cell c = iterCell.next();
				String cellValue = c.getStringCellValue();
				if (cellValue.length() > 0) {
					// Example: "#LTITLE" becomes the string resource named "EXLTITLE", since
					// substring(1) drops only the leading '#'.
					if (cellValue.startsWith("#L")) {
						c.setCellValue(new HSSFRichTextString(
								MainActivity.getStringResourceByName("EX"
										+ cellValue.substring(1))));
					} else if (cellValue.startsWith("#")) {
						storeCell(c);

					}
				}

			}

		}

	}

	private void storeCell(Cell c) {
		CellContainer cell = new CellContainer(c);
		cells.add(cell);

	}

	/**
	 * Linear search that returns the first container with that name, or null. When two cells share
	 * a placeholder, only the first one is ever filled.
	 */
	public CellContainer getCellContainer(String name) {
		CellContainer cell = null;
		Iterator<CellContainer> iter = cells.listIterator();
		while (iter.hasNext()) {
			CellContainer candidate = iter.next();
			if (candidate.getName().equals(name)) {
				cell = candidate;
				break;
			}

		}
		return cell;

	}

	/**
	 * A name with no matching cell is ignored without any error.
	 */
	public void setCellValue(String name, RichTextString s) {
		CellContainer cell = this.getCellContainer(name);
		if (cell != null)
			cell.setCellValue(s);
	}

	public void addRowAsset(AssetDBO a) {
		HSSFSheet firstSheet = wb.getSheetAt(0);

		// First call traced: rows 18 onward move down one, so the row that was at 18 is now 19. It
		// is copied back into 18 and over 17, and 17 is then filled. The next call works one row
		// lower, so that copied row always sits just below the last product.
		firstSheet.shiftRows(current_free_row_product_num + 1,
				firstSheet.getLastRowNum(), 1);
		this.copyRow(firstSheet, current_free_row_product_num + 2,
				current_free_row_product_num + 1);
		HSSFRow productRow = this.copyRow(firstSheet,
				current_free_row_product_num + 2,
				current_free_row_product_num);

		// i is the column index: it advances by one per placeholder, plus three more after
		// #DESCRIPTION.
		Iterator<String> iter = products_field.iterator();
		int i = 0;
		while (iter.hasNext()) {
			Cell c = productRow.getCell(i);
			String cellName = iter.next();
			if (cellName.equals("#CODE")) {

				c.setCellValue(a.getStringValue("dbf_code"));
			} else if (cellName.equals("#QUANTITY")) {
				c.setCellValue(a.getStringValue("dbf_quantity_selled"));
			}

			else if (cellName.equals("#DESCRIPTION")) {
				c.setCellValue(a.getTitle());
				// Example: a description at column 2 merges columns 2 to 5 of this row, and the
				// next placeholder lands in column 6.
				firstSheet.addMergedRegion(new Region(
						current_free_row_product_num, (short) i,
						current_free_row_product_num, (short) (i + 3)));
				i += 3;
			} else if (cellName.equals("#UNITPRICE")) {
				try {
					c.setCellValue(((CurrencyField) a
							.getField("dbf_unit_prize"))
							.getCurrencyValue());
				} catch (NotFoundFieldException e) {
					e.printStackTrace();
				}
			}
			else if (cellName.equals("#DISCOUNT")) {
				c.setCellValue(a.getStringValue("dbf_discount"));
			}
			else if (cellName.equals("#TAX")) {
				c.setCellValue(a.getStringValue("dbf_tax"));
			}
			else if (cellName.equals("#PRICE")) {
				try {
					c.setCellValue(((CurrencyField) a
							.getField("dbf_total_taxed"))
							.getCurrencyValue());
				} catch (NotFoundFieldException e) {
					e.printStackTrace();
				}
			}
			i++;
		}
		current_free_row_product_num++;
	}

	/**
	 * Creates a row at index row and copies every cell of rowToBeCopied into the same column with
	 * its style, comment, type and rich text.
	 */
	public HSSFRow copyRow(HSSFSheet sh, int rowToBeCopied, int row) {

		HSSFRow r = sh.createRow(row);
		HSSFRow original_row = sh.getRow(rowToBeCopied);

		Iterator<Cell> iter = original_row.iterator();
		while (iter.hasNext()) {
			Cell c_orig = iter.next();
			Cell c_copy = r.createCell(c_orig.getColumnIndex());
			copyCell(c_orig, c_copy);

		}
		return r;
	}

	/**
	 * Style, comment and type are copied before the rich-text value; c_copy is returned.
	 */
	public Cell copyCell(Cell c_orig, Cell c_copy) {
		c_copy.setCellStyle(c_orig.getCellStyle());
		c_copy.setCellComment(c_orig.getCellComment());
		c_copy.setCellType(c_orig.getCellType());
		c_copy.setCellValue(c_orig.getRichStringCellValue());

		return c_copy;
	}
}
