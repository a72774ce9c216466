/*
 * Defines the invoice record in fat_invoice, with numbers and dates for the invoice and the dtt
 * document, a required read-only spinner linking to an order, a template spinner and two file
 * fields for the spreadsheet and PDF. getAction gives the list a view action and an edit action
 * keyed by the primary key, an invoice-creation action and, when it can be built, a send-mail
 * action. The last two receive this record itself.
 */
package com.norlabex.db.dbo;

import android.os.Bundle;

import com.norlabex.activitydemo.InvoicesEditActivity;
import com.norlabex.activitydemo.InvoicesViewActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DateField;
import com.norlabex.db.sqllite.FileField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.utility.actionlistener.CreateInvoiceOnClickListener;
import com.norlabex.utility.actionlistener.SendMailOnClickListener;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDBO extends ListyItemDBO implements ListyDeletableObject {

    public static final String TABLE = "fat_invoice";

    // fields

    public static final String invoice_number = "dbf_invoice_number";
    public static final String invoice_date = "dbf_invoice_date";
    public static final String dtt_number = "dbf_dtt_number";
    public static final String dtt_date = "dbf_dtt_date";
    public static final String order_id = "dbf_order_id";
    public static final String template = "dbf_template";
    public static final String excel_invoice_file = "dbf_xls_file";
    public static final String pdf_invoice_file = "dbf_pdf_file";

    public InvoiceDBO() throws DBException {
        super();
    }


    public InvoiceDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    @Override
    public void init(Object json) throws DBException {
        super.init(json);
        table = TABLE;
        this.primaryKey = "_id";

        record.add(new NumberField(invoice_number));

        record.add(new DateField(invoice_date));

        record.add(new NumberField(dtt_number));

        record.add(new DateField(dtt_date));

        // The order spinner is filled by querying OrderDBO rows when init runs. If the query
        // throws, the trace is printed and no items are set, but the spinner still carries
        // CheckRequired and is made read-only below.
        SpinnerField spinnerOrder = new SpinnerField(order_id);
        spinnerOrder.addCheckAction(new CheckRequired(spinnerOrder));
        try {
            List orders = MainActivity.conf.getDBM().query(new OrderDBO());
            spinnerOrder.setSpinnerItems(orders);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read-only is set after the items, and the required check added above still applies.
        spinnerOrder.setRead_only(true);
        record.add(spinnerOrder);

        SpinnerField templateField = new SpinnerField(template);
        // The template choices come from the SpinnerTemplateID and SpinnerTemplatevalue array
        // resources.
        templateField.setResourceSpinnerItemsId(R.array.SpinnerTemplateID, R.array.SpinnerTemplatevalue);
        record.add(templateField);
        record.add(new FileField(excel_invoice_file));
        record.add(new FileField(pdf_invoice_file));

    }

    @Override
    public List<ListyItemAction> getAction() {
        List<ListyItemAction> actionList = new ArrayList<ListyItemAction>();
        Bundle b = new Bundle();
        b.putString("ID", getStringValue(this.getPrimaryKey()));
        actionList.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), InvoicesViewActivity.class, b));
        actionList.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), InvoicesEditActivity.class, b));
        // These listeners get the DBO itself rather than the ID Bundle used by the two screen
        // actions.
        actionList.add(new CreateInvoiceOnClickListener(this));
        try {
            // Only a NullPointerException is caught; in that case the list holds three actions
            // instead of four.
            actionList.add(new SendMailOnClickListener(this));
        } catch (NullPointerException e) {
            // the mail action is left out when it cannot be built
        }
        return actionList;
    }
}
