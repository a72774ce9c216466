/*
 * Renders the first sheet of an XLS workbook into an A4 PDF as a ten-column table, then draws the
 * sheet's last picture near the top of the page. The sheet is read from a file under the export
 * path by the first constructor, or passed in directly. convert creates the output file, attaches
 * a PdfWriter, opens the document and writes metadata. It then walks rows and cells, turning each
 * cell into a PdfPCell with font, alignment, colspan, background and borders taken from its style,
 * and closes the document in finally. The fields sheet, file and document are shared by every
 * helper, so the helpers only work while convert is running.
 */
package com.norlabex.export.pdf;

import android.util.Log;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.utility.file.FileManager;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFPictureData;
import org.apache.poi.hssf.usermodel.HSSFShape;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;

public class ExcelToPdfConverter {

	/**
	 * Source sheet that every helper reads; it stays null if the first constructor cannot read the
	 * file.
	 */
	HSSFSheet sheet;
	File file;
	/**
	 * Document opened by convert; the table and logo are added to it and it is closed in convert's
	 * finally block.
	 */
	Document document;
	/**
	 * All four fonts are Times 8 pt.
	 */
	Font standardFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f);
	Font boldFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLD);
	Font italicFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.ITALIC);
	Font bolditalicFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0f, Font.BOLDITALIC);
	
	public ExcelToPdfConverter(String excelfilename)
	{
		try {
			// The name is resolved under the configured export path, and the path returned by
			// FileManager is the one opened.
			String completename = FileManager.checkPathForExternalStorage(MainActivity.conf.getExport_path()+File.separator+excelfilename);
			InputStream myInput = new FileInputStream(completename); 
			//Get the workbook instance for XLS file 
			HSSFWorkbook workbook = new HSSFWorkbook(myInput); 
			// Only the first sheet is converted; any other sheets are ignored.
			sheet = workbook.getSheetAt(0); 
		} catch (IOException e) {
				// The read error is only logged, so the object is still built, with no sheet.
				Log.e("ExcelToPdfConverter", "Error: "+e.getMessage());
				e.printStackTrace();
		}
	}
		
	public ExcelToPdfConverter(HSSFSheet sh) {
		sheet = sh;
	}

	public File convert(String path, String name)
	{
		// Reset so that a failed file creation returns null rather than a file left from an
		// earlier call.
		file = null;
		try {
			file = FileManager.createFileOnExternalStorage(path, name);
			// getDocument attaches the writer and sets the page size, so it must come before open;
			// content can only be added after open.
			document = getDocument(file);
			document.open();
			addMetaData();
			portExcelCell();
		} catch (Exception e) {
			// Any failure is logged and swallowed; the file may still be returned if it was
			// created before the error.
			Log.e("ExcelToPdfConverter", "Error: "+e.getMessage());
			e.printStackTrace();
		}
		finally{
			// document is null only if getDocument failed; closing it finishes and writes the PDF.
			if(document!=null)
				document.close();
		}
		return file;
	}
	
	private void portExcelCell() throws DocumentException 
	{
		//Iterate through each rows one by one 
		//Get the row iterator 
		PdfPCell newCell = null;
		PdfPTable table = null;
		Iterator<Row> iterRow = sheet.rowIterator();
		int last_row = sheet.getLastRowNum();
		while (iterRow.hasNext()) { 
			//For each row, iterate through all the columns 
			Row r = iterRow.next(); 
			//Get the Cell iterator 
			Iterator<Cell> iterCell = r.cellIterator(); 
			if(table==null)
			{
				// Ten fixed columns at full page width. PdfPTable flows cells into the next row
				// once ten slots are filled, so a sheet row with three cells leaves seven slots
				// for the next sheet row's cells.
				table = new PdfPTable(10);
				table.setWidthPercentage(100);
			}
			int count_column = 0;
			// At most ten cells are read per row, and extra cells are dropped; cellIterator
			// returns only cells that exist, so blank gaps do not take a slot.
			while(iterCell.hasNext() && count_column<10){
				Cell c = iterCell.next();
				try {
					newCell = getPdfTableCell(c);
					table.addCell(newCell);
				} catch (CellInMergedRegionException e) {
					// cells covered by a merged region are skipped
				}
				// Counts source cells, including skipped covered cells, not PDF columns: a row
				// whose A1:C1 is merged uses three of its ten reads for one PDF cell.
				++count_column;
			}
		}
		// Fills an incomplete last row, which iText would otherwise leave out.
		table.completeRow();
		document.add(table);
		addLogo();
	}


	private PdfPCell getPdfTableCell(Cell c) throws CellInMergedRegionException
	{
		// setCellColSpan may throw before background and borders are set; in that case no cell
		// reaches the table.
		PdfPCell cell = new PdfPCell(getParagraph(c));
		cell = setAlignment(cell, c);
		cell = setCellColSpan(cell, c);
		cell = setBackgroundColor(cell, c);
		cell.setNoWrap(true);
		// Every cell is a single line at a fixed 14 pt height, which suits the 8 pt fonts.
		cell.setFixedHeight(14.0f);
		cell = setCellBoder(cell, c); 
		return cell;
	}


	/**
	 * Only left, center and right are mapped; other alignments, such as general or justify, keep
	 * PdfPCell's default horizontal alignment.
	 */
	private PdfPCell setAlignment(PdfPCell cell, Cell c) {
		int alignment = c.getCellStyle().getAlignment();
		switch(alignment)
		{
		case CellStyle.ALIGN_LEFT:	cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			break;
		case CellStyle.ALIGN_CENTER:	cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			break;
		case CellStyle.ALIGN_RIGHT:	cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			break;
		}
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		return cell;
	}

	/**
	 * Only bold and italic come from the workbook font; family and size are always Times 8 pt. The
	 * text comes from getStringCellValue, which in POI throws for numeric cells, and that
	 * exception ends up in convert's catch.
	 */
	private Paragraph getParagraph(Cell c) {
		boolean italic = false;
		boolean bold = false;
		
		CellStyle style = c.getCellStyle();
		HSSFFont  cellFont   = sheet.getWorkbook().getFontAt(style.getFontIndex());
		italic = cellFont.getItalic();
		// Any weight heavier than normal counts as bold.
		bold = cellFont.getBoldweight()>HSSFFont.BOLDWEIGHT_NORMAL;
		Font used;
		if(bold && italic)
			used = bolditalicFont;
		else if(bold)
			used = boldFont;
		else if(italic)
			used = italicFont;
		else
			used = standardFont;
		return new Paragraph(c.getStringCellValue(), used);
	}

	private PdfPCell setBackgroundColor(PdfPCell cell, Cell c) {
		// The cast holds because the sheet is HSSF. The AUTOMATIC index means no explicit fill, so
		// the cell keeps iText's default background.
		HSSFColor bkcolor = (HSSFColor)c.getCellStyle().getFillForegroundColorColor();
		if(HSSFColor.AUTOMATIC.index != bkcolor.getIndex())
		{
			// The palette triplet holds 0 to 255 components, used directly as RGB for BaseColor.
			short[] rgb = bkcolor.getTriplet();
			cell.setBackgroundColor(new BaseColor(rgb[0], rgb[1], rgb[2]));
		}
		return cell;
	}

	/**
	 * Scans every merged region for each cell. The first column of a region gets colspan last
	 * minus first plus one, so region B2:D2 gives the B2 cell colspan 3, while C2 and D2 throw and
	 * are skipped. Only columns are compared, so a lower row of a multi-row region also gets the
	 * colspan at its first column.
	 */
	private PdfPCell setCellColSpan(PdfPCell cell, Cell c) throws CellInMergedRegionException 
	{
		for(int i=0;i<sheet.getNumMergedRegions();++i)
		{
			if(sheet.getMergedRegion(i).isInRange(c.getRowIndex(), c.getColumnIndex()))
			{
				if(c.getColumnIndex()!=sheet.getMergedRegion(i).getFirstColumn())
					throw new CellInMergedRegionException("This cell is in MergedRegion, but it isn't the first cell of the region.");
				cell.setColspan(sheet.getMergedRegion(i).getLastColumn()-sheet.getMergedRegion(i).getFirstColumn()+1);
			}
		}
		return cell;
	}

	/**
	 * PdfPCell starts with all borders drawn; a side is cleared only when its style is
	 * BORDER_NONE, and any other border style keeps iText's default line.
	 */
	private PdfPCell setCellBoder(PdfPCell cell, Cell c) {
		CellStyle cellStyle = c.getCellStyle();
		if(cellStyle.getBorderBottom()==CellStyle.BORDER_NONE)
			cell.setBorderWidthBottom(0);
		if(cellStyle.getBorderTop()==CellStyle.BORDER_NONE)
			cell.setBorderWidthTop(0);
		if(cellStyle.getBorderLeft()==CellStyle.BORDER_NONE)
			cell.setBorderWidthLeft(0);
		if(cellStyle.getBorderRight()==CellStyle.BORDER_NONE)
			cell.setBorderWidthRight(0);
		return cell;
	}
	
	private void addMetaData() 
	{
		// The output file name serves as both title and subject.
		document.addTitle(file.getName());
		document.addSubject(file.getName());
		document.addKeywords("FATY CRM, CRM, Invoice");
		// The author is the current employee's dbf_name field.
		document.addAuthor(MainActivity.conf.getEmployee().getStringValue("dbf_name"));
		document.addCreator(MainActivity.conf.getCurrentActivity().getString(R.string.app_name));
		document.addCreationDate();
	}
	
	private Document getDocument(File f) throws FileNotFoundException, DocumentException
	{
		Document document = new Document();
		// The writer writes into this stream and is driven by the document, so closing the
		// document finishes the file.
		PdfWriter.getInstance(document, new FileOutputStream(f));
		document.setPageSize(PageSize.A4);
		return document;
	}
	/**
	 * Creates the file through FileManager and opens and closes a stream on it without writing any
	 * bytes; it returns null if creation throws.
	 */
	public File export(String path, String name)
	{
		FileOutputStream fos = null;
		File f = null;
    	try {
    		f = FileManager.createFileOnExternalStorage(path, name);
			fos = new FileOutputStream(f);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		finally {
		    if (fos != null)
		        try {
				fos.flush();
				fos.close();
				} catch (IOException e) {
					Log.e("ExcelExporter", "Error: "+e.getMessage());
					e.printStackTrace();
				}
		}
    	return f;
	}

	private void addLogo()
	{
		HSSFPatriarch drawing = sheet.getDrawingPatriarch();
		HSSFPicture picture = null;
		  // Other shape types are ignored, and each later picture replaces the one before, so the
		  // last picture wins.
		  for(HSSFShape sh : drawing.getChildren()) {
			  if (sh instanceof HSSFPicture) {
				  picture = (HSSFPicture) sh;
			  }
		  }
		if(picture!=null)
		{
		    // The list is 0-based while the picture index is taken as 1-based, hence the minus
		    // one.
		    HSSFPictureData pictureData = sheet.getWorkbook().getAllPictures().get(picture.getPictureIndex() - 1);
		   
		    
		    Image image;
			try {
				image = Image.getInstance(pictureData.getData());
				// Scales to fit a 120 by 100 pt box, keeping the aspect ratio. Y counts from the
				// page bottom, so on A4 (842 pt high) the image sits at y 706, near the top edge.
				image.scaleToFit(120f, 100f);
			    image.setAbsolutePosition(110f, PageSize.A4.getHeight()-136);
			    document.add(image);
			} catch (BadElementException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
	}
}
