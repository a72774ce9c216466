/*
 * Contract for records that carry optional text fields and can save them.
 */
package com.norlabex.utility.editor;

import com.norlabex.db.dbo.OptionalTextFieldDBO;

import java.util.List;

public interface EditorItem {
    public List<OptionalTextFieldDBO> getOptionalTextFields();

    public void saveOptionalTextField();
}
