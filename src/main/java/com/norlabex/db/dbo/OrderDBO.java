/*
 * Extends the list item record into an order with spinner fields for type, customer, state and
 * payment. It also adds bank and shipment text, a products field and a read-only total price
 * handed to that products field. The title joins the name and order number, and the description
 * joins the selected state and customer. getAction builds view, edit, payments, create-invoice and
 * invoices actions from the order's primary key. getCustomer loads the linked customer through the
 * shared DBManager.
 */
package com.norlabex.db.dbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norlabex.activitydemo.InvoicesListyActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.OrdersEditActivity;
import com.norlabex.activitydemo.OrdersViewActivity;
import com.norlabex.activitydemo.PaymentListyActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.CurrencyField;
import com.norlabex.db.sqllite.MultiLineStringField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.ProductsField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.actionlistener.CreateInvoiceOnClickListener;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class OrderDBO extends ListyItemDBO implements ListyDeletableObject{

    public static final String order_number = "dbf_order_number";
    public static final String order_type = "dbf_order_type";
    public static final String order_state = "dbf_order_state";
    public static final String order_payment = "dbf_order_payment";
    public static final String order_customer = "dbf_order_customer";
    public static final String order_bank = "dbf_order_bank";
    public static final String order_shipment = "dbf_order_shipment";
    public static final String order_total_price = "dbf_total_price";
    public static final String order_asset = "dbf_order_asset";

	public OrderDBO() throws DBException {
		super();
	}

	public OrderDBO(Object id) throws DBException {
		super(id);
	}

	@Override
	public void init(Object id) throws DBException {
		// The base fields are added first, so order fields follow them in record order. The table
		// name is then replaced, because the base init set its own.
		super.init(id);
		table = TABLE;
		primaryKey = "_id";
		SpinnerField sf_order_type=new SpinnerField(OrderDBO.order_type);
		sf_order_type.setResourceSpinnerItemsId(R.array.SpinnerOrderTypeID,R.array.SpinnerOrderTypevalue);
		sf_order_type.addCheckAction(new CheckRequired(sf_order_type));
		record.add( sf_order_type );
		record.add( new NumberField(OrderDBO.order_number));
        SpinnerField sf_customer=new SpinnerField(OrderDBO.order_customer);
        sf_customer.addCheckAction(new CheckRequired(sf_customer));
        try {
            // Customer choices are queried each time an order object is initialized. If the query
            // fails, the error is only printed and the spinner gets no items.
            List customers=MainActivity.conf.getDBM().query(new CustomerDBO());
            sf_customer.setSpinnerItems(customers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        record.add(sf_customer);
        SpinnerField sf_order_state=new SpinnerField(OrderDBO.order_state);
        sf_order_state.addCheckAction(new CheckRequired(sf_order_state));
        sf_order_state.setResourceSpinnerItemsId(R.array.SpinnerOrderStateID,R.array.SpinnerOrderStatevalue);
        record.add(sf_order_state);
        SpinnerField sf_order_payment=new SpinnerField(OrderDBO.order_payment);
		sf_order_payment.setResourceSpinnerItemsId(R.array.SpinnerOrderPaymentID,R.array.SpinnerOrderPaymentvalue);
		record.add( sf_order_payment );
		record.add(new MultiLineStringField(OrderDBO.order_bank));
		record.add( new StringField(OrderDBO.order_shipment));
		CurrencyField totalprice=new CurrencyField(OrderDBO.order_total_price);
		totalprice.setRead_only(true);
		ProductsField pf=new ProductsField(OrderDBO.order_asset);
		// The products field keeps references to the total-price field and to this order.
		pf.setTotalPriceField(totalprice);
		pf.setOrderDBO(this);
		record.add( pf );
		record.add(totalprice);
		// The new-order action is bound to whichever activity is current when init runs.
		addNewAction=new ListyLaunchNewActivityAction(MainActivity.conf.getCurrentActivity(), OrdersEditActivity.class);
	}

	public static final String TABLE = "fat_order";

	@Override
	public List<ListyItemAction> getAction(){
		List<ListyItemAction> lsi = new ArrayList<ListyItemAction>();
		Bundle b=new Bundle();
		// ID and ORDERID carry the same key, so both the order screens and the payment and invoice
		// lists get the order id.
		b.putString("ID", getStringValue(getPrimaryKey()));
		b.putString("ORDERID", getStringValue(getPrimaryKey()));
		lsi.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), OrdersViewActivity.class,b));
		lsi.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), OrdersEditActivity.class,b));
		lsi.add(new GoToActivityOnClickListener(PaymentListyActivity.class,b,R.string.Payments));
		lsi.add(new CreateInvoiceOnClickListener(this,getCustomer()));
		lsi.add(new GoToActivityOnClickListener(InvoicesListyActivity.class,b,R.string.ViewInvoices));
		return lsi;
	}

	@Override
	public String getTitle() {
		String s=getStringValue(OrderDBO.order_number);
		// Example: name "Acme" with number "12" gives "Acme [12]"; an empty number gives just
		// "Acme".
		if (s.length()>0) {
			s=" ["+ s + "]";
		}
		return getStringValue(ListyItemDBO.name)+s;
	}
	@Override
	public String getDescription() {
		String s="";
		try {
		// Example: state "Open" and customer "Acme" give "[Open] Acme". If either field is
		// missing, the trace is printed and "" is returned.
		s="["+((SpinnerField)getField(OrderDBO.order_state)).getValueSelected()+"] "+
				((SpinnerField)getField(OrderDBO.order_customer)).getValueSelected();
				
		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public Bitmap getImage() {
		String type=getStringValue(OrderDBO.order_type);
		// A type value of exactly "Order" or "Quote" picks its drawable; any other value,
		// including "", falls back to the base gallery icon.
		return (type.equals("Order"))?BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.order):
			   (type.equals("Quote"))?BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.quote):
				super.getImage();
	}

	@Override
	public boolean hasImage() {
		// Always true, since getImage always returns a bitmap for orders.
		return true;
	}

	/**
	 * The customer field's value is used as the CustomerDBO id. Any failure in lookup or load
	 * returns null, which callers such as getAction pass on.
	 */
	public CustomerDBO getCustomer(){
		CustomerDBO customer=null;
		try {
		    String ID=getField(OrderDBO.order_customer).getStringValue();
		    customer=new CustomerDBO(ID);
		    customer = (CustomerDBO) MainActivity.conf.getDBM().get(customer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return customer;
	}
}
