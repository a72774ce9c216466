/*
 * Holds app-wide settings as a record built on the list item base. The fields are organization and
 * employee ids, language, currency symbol, decimal digits, default discount and tax, two invoice
 * header lines, a footer and a template. init hides the organization, employee, language and
 * template fields as well as the inherited name, image and description. That leaves the currency,
 * number and invoice text fields visible.
 */
package com.norlabex.db.dbo;

import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DecimalNumberField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;

public class PreferenceDBO extends ListyItemDBO {

    public static final String my_organization_id = "dbf_my_organization";
    public static final String my_employee_id = "dbf_my_employee";
    public static final String languange_locale = "dbf_locale_language";
    public static final String currency_symbol = "dbf_currency_symbol";
    public static final String number_decimaldigit = "dbf_decimaldigit";
    public static final String default_discount = "dbf_default_discount";
    public static final String default_tax = "dbf_default_tax";
    public static final String invoice_header1 = "dbf_invoice_header1";
    public static final String invoice_header2 = "dbf_invoice_header2";
    public static final String invoice_footer = "dbf_invoice_footer";
    public static final String template = "dbf_template";

	public PreferenceDBO() throws DBException {
		super();
	}

	public PreferenceDBO(Object id) throws DBException {
		super(id);
	}

	@Override
	public void init(Object id) throws DBException {
		// The base init runs first so that the name, image and description fields exist before
		// they are hidden below.
		super.init(id);
		table = TABLE;
		primaryKey = "_id";
		StringField organizationField=new StringField(PreferenceDBO.my_organization_id);
		organizationField.setVisible(false);
		record.add(organizationField );
		StringField EmployeeField=new StringField(PreferenceDBO.my_employee_id);
		EmployeeField.setVisible(false);
		record.add( EmployeeField );
		SpinnerField sf_language=new SpinnerField(PreferenceDBO.languange_locale);
		sf_language.setResourceSpinnerItemsId(R.array.SpinnerLanguageID,R.array.SpinnerLanguagevalue);
		sf_language.setVisible(false);
		record.add(sf_language);
		record.add(new  StringField(PreferenceDBO.currency_symbol));
		record.add(new  NumberField(PreferenceDBO.number_decimaldigit));
		record.add( new DecimalNumberField(PreferenceDBO.default_discount));
		record.add( new DecimalNumberField(PreferenceDBO.default_tax));
		record.add( new StringField(PreferenceDBO.invoice_header1));
		record.add( new StringField(PreferenceDBO.invoice_header2));
		record.add( new StringField(PreferenceDBO.invoice_footer));
		record.add( new StringField(PreferenceDBO.template));
		// A preference has no display name, image or description of its own, so these inherited
		// fields are kept in the record but hidden.
		record.getField(ListyItemDBO.name).setVisible(false);
		record.getField(ListyItemDBO.image).setVisible(false);
		record.getField(ListyItemDBO.description).setVisible(false);
		record.getField(PreferenceDBO.template).setVisible(false);
	}

	public static final String TABLE = "fat_preference";
}
