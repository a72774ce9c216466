/*
 * Defines the customer record kept in fat_customer and how the list shows it. init adds a hidden
 * row-type field holding the runtime class name and a required customer-type spinner filled by
 * querying CustomerTypeDBO rows through the shared DB manager. It also adds a sex spinner and
 * date, text, number, phone and mail fields. getAction gives view and edit actions keyed by the
 * primary key. getImage picks an icon from the customer-type value, and getMoreDetails builds a
 * one-line contact summary from the phone, fax, mail and VAT fields.
 */
package com.norlabex.db.dbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norlabex.activitydemo.CustomersEditActivity;
import com.norlabex.activitydemo.CustomersViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DateField;
import com.norlabex.db.sqllite.EmailField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.PhoneField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class CustomerDBO extends ListyItemDBO implements ListyDeletableObject {

    public static final String TABLE = "fat_customer";

    // fields
    public static final String customer_type = "dbf_customer_type";
    public static final String birthday = "dbf_birthday";
    public static final String sex = "dbf_sex";
    public static final String main_address = "dbf_main_address";
    public static final String shipping_address = "dbf_shipping_address";
    public static final String billing_address = "dbf_billing_address";
    public static final String vat_number = "dbf_vat";
    public static final String main_phone = "dbf_main_phone";
    public static final String main_fax = "dbf_main_fax";
    public static final String main_mail = "dbf_main_mail";

    //hide
    public static final String type = "dbf_row_type";

    public CustomerDBO() throws DBException {
        super();
    }

    public CustomerDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {
        super.init(json);
        this.table = TABLE;
        this.primaryKey = "_id";

        StringField cust_type = new StringField(CustomerDBO.type);
        // getClass() returns the runtime class, so an instance of a subclass stores that
        // subclass's name here.
        cust_type.setValue(getClass().getName());
        cust_type.setVisible(false);
        record.add(cust_type);
        SpinnerField spinner = new SpinnerField(CustomerDBO.customer_type);

        try {
            // The types are read once, when init runs, so types added later only appear in a
            // CustomerDBO built afterwards. If the query throws, the trace is printed,
            // setSpinnerItems is skipped and the spinner is still made required.
            List list__of_value = MainActivity.conf.getDBM().query(new CustomerTypeDBO());
            spinner.setSpinnerItems(list__of_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        spinner.addCheckAction(new CheckRequired(spinner));
        record.add(spinner);
        SpinnerField spinnerMF = new SpinnerField(CustomerDBO.sex);
        spinnerMF.setResourceSpinnerItemsId(R.array.SpinnerMFID, R.array.SpinnerMFvalue);
        record.add(spinnerMF);
        record.add(new DateField(CustomerDBO.birthday));
        record.add(new StringField(CustomerDBO.main_address));
        record.add(new StringField(CustomerDBO.shipping_address));
        record.add(new StringField(CustomerDBO.billing_address));
        record.add(new NumberField(CustomerDBO.vat_number));
        record.add(new PhoneField(CustomerDBO.main_phone));
        record.add(new PhoneField(CustomerDBO.main_fax));
        record.add(new EmailField(CustomerDBO.main_mail));

        // The add-new action captures the activity that is current when init runs.
        addNewAction = new ListyLaunchNewActivityAction(MainActivity.conf.getCurrentActivity(), CustomersEditActivity.class);
    }

    @Override
    public List<ListyItemAction> getAction() {
        List<ListyItemAction> actionList = new ArrayList<ListyItemAction>();
        Bundle b = new Bundle();
        b.putString("ID", getStringValue(this.getPrimaryKey()));
        actionList.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), CustomersViewActivity.class, b));
        actionList.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), CustomersEditActivity.class, b));
        return actionList;
    }

    public Bitmap getImage() {
        // The stored customer_type value must equal one of the two exact strings; any other value,
        // including an empty one, gets the generic customers icon.
        String type = this.getStringValue(customer_type);
        if (type.equals("CustomerType_Person"))
            return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.person);
        else if (type.equals("CustomerType_Company"))
            return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.company);
        else
            return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.customers);
    }

    @Override
    public boolean hasImage() {
        return true;
    }

    /**
     * Each non-empty value becomes its label, a colon, the value and a space, and empty values add
     * nothing. Example: phone 123, fax and mail empty, VAT 456 gives the phone_abbr string, ":123
     * ", the vat string and ":456 " joined, ending in a space. With all four empty the result is
     * empty.
     */
    public String getMoreDetails() {
        String tel = this.getStringValue(main_phone);
        if (tel.length() > 0)
            tel = MainActivity.conf.getCurrentActivity().getString(R.string.phone_abbr) + ":" + tel + " ";
        String fax = this.getStringValue(main_fax);
        if (fax.length() > 0)
            fax = MainActivity.conf.getCurrentActivity().getString(R.string.fax) + ":" + fax + " ";
        String mail = this.getStringValue(main_mail);
        if (mail.length() > 0)
            mail = MainActivity.conf.getCurrentActivity().getString(R.string.mail) + ":" + mail + " ";
        String vat = this.getStringValue(vat_number);
        if (vat.length() > 0)
            vat = MainActivity.conf.getCurrentActivity().getString(R.string.vat) + ":" + vat + " ";

        return tel + fax + mail + vat;
    }

}
