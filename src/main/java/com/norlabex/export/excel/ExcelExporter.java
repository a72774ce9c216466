/*
 * Runs a list of workbook drawables over one HSSFWorkbook and writes the result to external
 * storage. draw uses the given workbook, or the template's workbook when that argument is null,
 * and passes it to each drawable in insertion order. export draws first only if nothing has been
 * drawn yet, then writes the workbook to the file created at path and name. The list-only
 * constructor leaves template unset, so on that path draw needs a non-null workbook.
 */
package com.norlabex.export.excel;

import android.util.Log;

import com.norlabex.export.Drawable;
import com.norlabex.export.Exporter;
import com.norlabex.utility.file.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelExporter extends Exporter<HSSFWorkbook> {

	private List<Drawable<HSSFWorkbook>> drawable_list;
	private ExcelTemplate template;
	private HSSFWorkbook workbook;

	public ExcelExporter(String templatename) {
		drawable_list = new ArrayList<Drawable<HSSFWorkbook>>();
		template = new ExcelTemplate(templatename);

	}

	public ExcelExporter(List<Drawable<HSSFWorkbook>> o) {
		drawable_list = o;
	}

	public HSSFWorkbook draw(HSSFWorkbook wb) {
		if (wb != null)
			workbook = wb;
		else
			workbook = template.getWorkBook();
		Iterator<Drawable<HSSFWorkbook>> iter = drawable_list.iterator();
		while (iter.hasNext()) {
			Drawable<HSSFWorkbook> d = iter.next();
			d.draw(workbook);
		}
		return workbook;
	}

	@Override
	public File export(String path, String name) {

		// A workbook kept from an earlier draw call is reused, and draw(null) runs only when there
		// is none.
		if (workbook == null)
			workbook = draw(workbook);
		File f = null;

		FileOutputStream fos = null;

		try {
			f = FileManager.createFileOnExternalStorage(path, name);
			fos = new FileOutputStream(f);
			workbook.write(fos);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Flush and close run only when the stream was opened, and a failure here is only
			// logged.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					Log.e("ExcelExporter", "Error: " + e.getMessage());
					e.printStackTrace();
				}
			}
		}

		// Returns null when file creation threw an IOException.
		return f;
	}

	public void addDrawable(Drawable<HSSFWorkbook> d) {
		drawable_list.add(d);
	}

	public ExcelTemplate getTemplate() {

		return template;

	}
}
