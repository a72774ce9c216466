/*
 * Field tied to OrganizationDBO that starts out holding the configured organization ID; the
 * name-only constructor also marks it as a system field.
 */
package com.norlabex.db.sqllite;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.OrganizationDBO;

public class OrganizationField extends StringField {

	public OrganizationField(String name) {
		super(name, true);
		super.setJoinedObject(OrganizationDBO.class);
		super.setValue(MainActivity.conf.getOrganizationID());
	}
	
	public OrganizationField(String name, boolean systemfield) {
		super(name, systemfield);
		super.setJoinedObject(OrganizationDBO.class);
		super.setValue(MainActivity.conf.getOrganizationID());
	}
}
