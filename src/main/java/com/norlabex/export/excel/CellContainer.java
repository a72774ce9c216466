/*
 * Wraps a template cell whose text is a placeholder name. The constructor records that text as the
 * name and then blanks the cell, so later lookups match by name while the cell starts out empty.
 * Equality and hashing use only the name.
 */
package com.norlabex.export.excel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.RichTextString;

public class  CellContainer {
	private Cell c;
	private String name;
	
	
	public CellContainer(Cell cell){
		c = cell;
		name = cell.getStringCellValue();
		this.c.setCellValue("");
		}
	
	
	
	@Override
	public boolean equals(Object o) {
		
		if( o instanceof CellContainer )
			return ((CellContainer) o).getName().equals(name);
		else
			return false;
	}


	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	public String getName(){
		return name;
		
	}

	/**
	 * Reads the cell's current text, which is empty from construction until setCellValue writes to
	 * it.
	 */
	public String getCellStringValue(){
		return c.getStringCellValue();
		
	}
	
	
	public void setCellValue(RichTextString s){
		c.setCellValue(s);
	}
	
	public Cell getCell() {
		return c;
	}

}
