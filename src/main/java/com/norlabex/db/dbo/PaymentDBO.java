/*
 * Describes a payment record. init adds amount, date, payment method and status spinners, plus a
 * hidden order-id field, and hides the inherited image field. The Bundle b, created in init, is
 * the same instance handed to the new-payment action. setField copies the order id into it under
 * "ORDERID" whenever that field is set. The description shows the selected status followed by the
 * amount formatted as currency.
 */
package com.norlabex.db.dbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.PaymentEditActivity;
import com.norlabex.activitydemo.PaymentViewActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.exception.NotFoundFieldException;
import com.norlabex.db.sqllite.DateField;
import com.norlabex.db.sqllite.DecimalNumberField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.List;

public class PaymentDBO extends ListyItemDBO implements
		ListyDeletableObject {

	/**
	 * Shared with addNewAction and filled only by setField, so setField on the order id needs init
	 * to have run first.
	 */
	private Bundle b;

    public static final String payment_amount = "dbf_payment_amount";
    public static final String payment_date = "dbf_payment_date";
    public static final String payment_method = "dbf_payment_method";
    public static final String payment_status = "dbf_payment_status";
    public static final String payment_order = "dbf_payment_orderID";

	public PaymentDBO() throws DBException {
		super();
	}

	public PaymentDBO(Object id) throws DBException {
		super(id);
	}

	@Override
	public void init(Object id) throws DBException {
		super.init(id);
		table = TABLE;
		primaryKey = "_id";
		record.add( new DecimalNumberField(PaymentDBO.payment_amount));
		record.add( new DateField(PaymentDBO.payment_date));
		SpinnerField sf_payment_method=new SpinnerField(PaymentDBO.payment_method);
		sf_payment_method.setResourceSpinnerItemsId(R.array.SpinnerPaymentMethodID,R.array.SpinnerPaymentMethodvalue);
		record.add(sf_payment_method);
		SpinnerField sf_payment_status=new SpinnerField(PaymentDBO.payment_status);
		sf_payment_status.setResourceSpinnerItemsId(R.array.SpinnerPaymentStatusID,R.array.SpinnerPaymentStatusvalue);
		record.add(sf_payment_status );
		StringField OrderID=new StringField(PaymentDBO.payment_order);
		OrderID.setVisible(false);
		record.add( OrderID);
		// The image field exists because super.init added it; it is hidden since payments use a
		// fixed icon.
		getField(ListyItemDBO.image).setVisible(false);
		b=new Bundle();
		addNewAction=new ListyLaunchNewActivityAction(MainActivity.conf.getCurrentActivity(), PaymentEditActivity.class,b);
	}

	@Override
	public void setField(String name, String value) throws DBException {
		// Only the order-id field is mirrored into the bundle; every field, this one included, is
		// still stored through super.setField.
		if (name.equals(PaymentDBO.payment_order)) {
			b.putString("ORDERID", value);
		}
		super.setField(name, value);
	}

	public static final String TABLE = "fat_payment";

	@Override
	public List<ListyItemAction> getAction(){
		List<ListyItemAction> lsi = new ArrayList<ListyItemAction>();
		// This local bundle shadows the field and carries only this payment's ID, not the order
		// id.
		Bundle b=new Bundle();
		b.putString("ID", getStringValue(getPrimaryKey()));
		lsi.add(new ListyLaunchViewActivityAction(MainActivity.conf.getCurrentActivity(), PaymentViewActivity.class,b));
		lsi.add(new ListyLaunchEditActivityAction(MainActivity.conf.getCurrentActivity(), PaymentEditActivity.class,b));
		return lsi;
	}

	@Override
	public Bitmap getImage() {
		// Every payment shows the same payments drawable, whatever the inherited image field
		// holds.
		return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.payments);
	}

	@Override
	public boolean hasImage() {
		return true;
	}

	@Override
	public String getDescription() {
		String s="";
		try {
		// Example: status "Paid" and amount "10" give "Paid " followed by getCurrencyString("10").
		// A missing field leaves "".
		s=((SpinnerField)getField(PaymentDBO.payment_status)).getValueSelected()+" "+
				MainActivity.conf.getCurrencyString(getField(PaymentDBO.payment_amount).getStringValue());
				
		} catch (NotFoundFieldException e) {
			e.printStackTrace();
		}
		return s;
	}
}
