/*
 * Defines the employee record in fat_employee. After the parent's fields, init appends login and
 * password text fields, a yes/no spinner for using the password, a sex spinner, a birthday date,
 * an address, and phone, fax and mail fields. This class itself overrides no action or image
 * method, sets no add-new action and does not implement ListyDeletableObject.
 */
package com.norlabex.db.dbo;

import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DateField;
import com.norlabex.db.sqllite.EmailField;
import com.norlabex.db.sqllite.PhoneField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;

public class EmployeeDBO extends ListyItemDBO {

    public static final String TABLE = "fat_employee";

    public static final String login = "dbf_login";
    public static final String password = "dbf_password";
    public static final String usePassword = "dbf_use_password";
    public static final String sex = "dbf_sex";
    public static final String birthday = "dbf_birthday";
    public static final String main_address = "dbf_main_address";
    public static final String main_phone = "dbf_main_phone";
    public static final String main_fax = "dbf_main_fax";
    public static final String main_mail = "dbf_main_mail";

    public EmployeeDBO() throws DBException {
        super();
    }

    public EmployeeDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {

        super.init(json);

        // Set after super.init so these values replace any the parent set.
        this.table = TABLE;
        this.primaryKey = "_id";

        record.add(new StringField(login));
        record.add(new StringField(password));

        SpinnerField usePw = new SpinnerField(usePassword);
        // The choices come from the SpinnerYNID and SpinnerYNvalue array resources, the same
        // pattern the sex spinner below follows with the SpinnerMF pair.
        usePw.setResourceSpinnerItemsId(R.array.SpinnerYNID, R.array.SpinnerYNvalue);
        record.add(usePw);

        SpinnerField spinnerMF = new SpinnerField(sex);
        spinnerMF.setResourceSpinnerItemsId(R.array.SpinnerMFID, R.array.SpinnerMFvalue);
        record.add(spinnerMF);
        record.add(new DateField(birthday));
        record.add(new StringField(main_address));

        record.add(new PhoneField(main_phone));
        record.add(new PhoneField(main_fax));
        record.add(new EmailField(main_mail));
    }

}
