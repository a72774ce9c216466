/*
 * A single validation step that reports failure by throwing CheckException.
 */
package com.norlabex.utility.editor;

import com.norlabex.utility.checkaction.exception.CheckException;

public interface CheckAction {

	public void check() throws CheckException;

}
