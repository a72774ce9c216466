/*
 * Checked exception that only carries a message; it marks cells covered by a merged region.
 */
package com.norlabex.export.pdf;

public class CellInMergedRegionException extends Exception {

	private static final long serialVersionUID = 61412974167815956L;

	public CellInMergedRegionException(String string) {
		super(string);
	}
}
