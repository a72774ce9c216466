/*
 * A deletable label and value pair, as edited in one editor row.
 */
package com.norlabex.utility.editor;

import com.norlabex.utility.actionlistener.DeletableObject;

public interface OptionalTextField extends DeletableObject {
    public String getLabel();
    public String getValue();

    public void setLabel(final String label);
    public void setValue(final String label);
}
