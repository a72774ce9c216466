/*
 * Extends the product record into a sold line item stored in fat_asset. It adds a visible sold
 * quantity plus hidden totals and an order id, and hides the product's barcode, quantity and
 * availability fields. getConfigurationDialog builds a scrollable dialog with an editor for each
 * visible field, and its OK button calls endConfiguration. That method prices the asset with
 * Pricing, stores the taxed total, refreshes the summary view and the owning ProductsField, then
 * closes the dialog. configuratorSummary and configuratorDialog carry state between those two
 * calls, so endConfiguration needs getConfigurationDialog to have run first.
 */
package com.norlabex.db.dbo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBOField;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.CurrencyField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.Pricing;
import com.norlabex.db.sqllite.ProductsField;
import com.norlabex.db.sqllite.SqlLiteField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.editor.SaveTextOnFocusChangeListener;
import com.norlabex.utility.listy.ListyDeletableObject;

import java.util.Iterator;

public class AssetDBO extends ProductDBO implements ListyDeletableObject {

    public static final String TABLE = "fat_asset";

    public static final String quantity_selled = "dbf_quantity_selled";
    public static final String total_price = "dbf_total_price";
    public static final String total_price_taxed_discounted = "dbf_total_taxed";
    public static final String order_id = "dbf_order_id";


    /**
     * The ProductsField that owns this asset, set from outside through setProductsField; when it
     * is null, endConfiguration skips the total-price refresh.
     */
    private ProductsField pf;
    public View configuratorSummary;
    public Dialog configuratorDialog;

    public AssetDBO() throws DBException {
        super();
    }

    public AssetDBO(Object jsonOBJ) throws DBException {
        super(jsonOBJ);
    }

    public void setProductsField(ProductsField p) {
        this.pf = p;
    }

    public ProductsField getProductsField() {
        return this.pf;
    }

    @Override
    public void init(Object json) throws DBException {
        super.init(json);

        this.table = TABLE;

        // The sold quantity stays visible, so it is one of the editors the configuration dialog
        // shows.
        record.add(new NumberField(quantity_selled));

        // Both totals and the order id are hidden, so they never get an editor in the
        // configuration dialog; the taxed total is filled in by endConfiguration.
        CurrencyField total_pr = new CurrencyField(total_price);
        total_pr.setVisible(false);
        record.add(total_pr);

        CurrencyField total_pr_taxed = new CurrencyField(total_price_taxed_discounted);
        total_pr_taxed.setVisible(false);
        record.add(total_pr_taxed);


        StringField OrderId = new StringField(order_id);
        OrderId.setVisible(false);
        record.add(OrderId);

        // These fields come from the parent init; getField can find them only because super.init
        // ran above, and hiding them keeps them out of the configuration dialog.
        getField("dbf_barcode").setVisible(false);
        getField("dbf_quantity").setVisible(false);
        getField("dbf_available").setVisible(false);
        getField("dbf_availablefrom").setVisible(false);
        getField("dbf_availableto").setVisible(false);

    }

    public Dialog getConfigurationDialog(View summary) {
        this.configuratorSummary = summary;
        Context mContext = MainActivity.conf.getCurrentActivity();
        configuratorDialog = new Dialog(mContext);

        ScrollView scroll = new ScrollView(mContext);
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        configuratorDialog.setTitle(mContext.getString(R.string.ProductConfiguration));

        // Every field in the record is cast to SqlLiteField, and only visible ones get an editor,
        // added in record order.
        Iterator<DBOField> iter = this.getFieldIterator();
        while (iter.hasNext()) {
            SqlLiteField item = (SqlLiteField) iter.next();
            if (item.isVisible())
                layout.addView(item.getEditorView());
        }

        Button saveButton = new Button(mContext);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AssetDBO.this.endConfiguration();
            }

        });
        layout.addView(saveButton);
        scroll.addView(layout);
        configuratorDialog.setContentView(scroll);


        return configuratorDialog;
    }

    /**
     * The price is stored before the summary and the ProductsField total are refreshed, and the
     * dialog references are cleared last. If setField throws DBException, the trace is printed,
     * the taxed total keeps its previous value and the remaining steps still run.
     */
    public void endConfiguration() {
        SaveTextOnFocusChangeListener.clearLastFocusedView();
        try {
            this.setField(AssetDBO.total_price_taxed_discounted, Pricing.getPrice(this).toString());
        } catch (DBException e) {
            e.printStackTrace();
        }
        ProductsField.updateSummary(AssetDBO.this, configuratorSummary);
        if (pf != null)
            pf.updateTotalPrice();
        // configuratorDialog must be non-null here, so a second call, or a call without
        // getConfigurationDialog, cannot dismiss anything.
        configuratorDialog.dismiss();
        configuratorSummary = null;
        configuratorDialog = null;
    }


}
