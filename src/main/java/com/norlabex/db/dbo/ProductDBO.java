/*
 * Describes the product table as a record of typed fields, and supplies how a product behaves as a
 * list item. init fills the inherited table, primaryKey and record members, and makes type, code
 * and unit price required. getAction builds view and edit launches that carry the primary key
 * value. getImage picks an icon from the type column. getAssetDBO copies each non-system field
 * value, by name, into a new AssetDBO.
 */
package com.norlabex.db.dbo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.ProductsEditActivity;
import com.norlabex.activitydemo.ProductsViewActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBOField;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.BarCodeField;
import com.norlabex.db.sqllite.CurrencyField;
import com.norlabex.db.sqllite.DateTimeField;
import com.norlabex.db.sqllite.DecimalNumberField;
import com.norlabex.db.sqllite.MultiLineStringField;
import com.norlabex.db.sqllite.NumberField;
import com.norlabex.db.sqllite.SpinnerField;
import com.norlabex.db.sqllite.StringField;
import com.norlabex.utility.editor.CheckRequired;
import com.norlabex.utility.listy.ListyDeletableObject;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchEditActivityAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyLaunchViewActivityAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductDBO extends ListyItemDBO implements ListyDeletableObject {

	/**
	 * Column name constants; init builds the field record from them, and getImage reads values
	 * back with them, for example the type column.
	 */
	public static final String TABLE = "fat_product";
	public static final String type = "dbf_product_type";
	public static final String code = "dbf_code";
	public static final String barcode = "dbf_barcode";
	public static final String quantity = "dbf_quantity";
	public static final String net_prize = "dbf_net_prize";
	public static final String unit_prize = "dbf_unit_prize";
	public static final String tax = "dbf_tax";
	public static final String discount = "dbf_discount";
	public static final String condition = "dbf_condition";
	public static final String availablefrom = "dbf_availablefrom";
	public static final String availableto = "dbf_availableto";
	public static final String available = "dbf_available";
	public static final String note = "dbf_note";
	public static final String category = "dbf_category";
	public static final String father_product = "dbf_father_product";

	public ProductDBO() throws DBException {
	}

	public ProductDBO(Object id) throws DBException {
		super(id);

	}

	@Override
	public void init(Object id) throws DBException {
		super.init(id);
		// super.init runs first, so these assignments replace anything it may have set for the
		// table name or key.
		table = TABLE;
		primaryKey = "_id";

		// Type is a required spinner whose choices come from a pair of array resources. getImage
		// later compares its value with "Product" and "Service".
		SpinnerField spinnerType = new SpinnerField(type);
		spinnerType.setResourceSpinnerItemsId(
				R.array.SpinnerProductTypeID,
				R.array.SpinnerProductTypevalue);
		spinnerType.addCheckAction(new CheckRequired(spinnerType));
		record.add(spinnerType);

		SpinnerField spinnerCategory = new SpinnerField(category);
		// Category choices come from a query built on a new ProductCategoryDBO through the shared
		// database manager. If the query throws, the trace is printed and the spinner is still
		// added, just without loaded items.
		try {
			List list__of_value = MainActivity.conf.getDBM()
					.query(new ProductCategoryDBO());
			spinnerCategory.setSpinnerItems(list__of_value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		record.add(spinnerCategory);

		record.add(new StringField(category));

		StringField cod = new StringField(code);
		cod.addCheckAction(new CheckRequired(cod));
		record.add(cod);
		
		record.add(new BarCodeField(barcode));

		record.add(new NumberField(quantity));

		record.add(new CurrencyField(net_prize));

		CurrencyField unit_pri = new CurrencyField(unit_prize);
		unit_pri.addCheckAction(new CheckRequired(unit_pri));
		record.add(unit_pri);

		record.add(new DecimalNumberField(tax));

		record.add(new DecimalNumberField(discount));

		SpinnerField spinnerCondition = new SpinnerField(condition);
		spinnerCondition.setResourceSpinnerItemsId(
				R.array.SpinnerProductContitionID,
				R.array.SpinnerProductContitionvalue);
		record.add(spinnerCondition);

		SpinnerField spinnerAvailable = new SpinnerField(available);
		spinnerAvailable.setResourceSpinnerItemsId(R.array.SpinnerYNID,
				R.array.SpinnerYNvalue);
		record.add(spinnerAvailable);
		
		record.add(new DateTimeField(availablefrom));
		record.add(new DateTimeField(availableto));

		record.add(new MultiLineStringField(note));
		// father_product is flagged as a system field, so getAssetDBO leaves it out of the copy.
		record.add(new StringField(father_product,true));

		
		// The new-item action captures whichever activity is current when init runs, not the one
		// current when the action fires.
		addNewAction = new ListyLaunchNewActivityAction(MainActivity.conf.getCurrentActivity(), ProductsEditActivity.class);

	}

	@Override
	public List<ListyItemAction> getAction() {
		// A fresh list is built on each call. Both actions share one Bundle with the primary key
		// value under "ID", so the view screen and the edit screen receive the same record id.
		List<ListyItemAction> actions = new ArrayList<ListyItemAction>();

		Bundle b = new Bundle();
		b.putString("ID", getStringValue(getPrimaryKey()));

		actions.add(new ListyLaunchViewActivityAction(
				MainActivity.conf.getCurrentActivity(),
				ProductsViewActivity.class, b));
		actions.add(new ListyLaunchEditActivityAction(
				MainActivity.conf.getCurrentActivity(),
				ProductsEditActivity.class, b));

		return actions;
	}

	@Override
	public boolean hasImage() {
		return true;
	}

	/**
	 * Values are copied as strings, matched by field name, and system fields are skipped. A
	 * DBException on one field prints its trace and the loop goes on to the next field.
	 */
	public AssetDBO getAssetDBO() {
		AssetDBO a = null;
		try {
			a = new AssetDBO();
		} catch (DBException e1) {
			e1.printStackTrace();
		}
		Iterator<DBOField> iter = getFieldIterator();
		while (iter.hasNext()) {
			DBOField f = iter.next();
			if (!f.isSystemfield()) {
				try {
					a.setField(f.getName(), f.getStringValue());
				} catch (DBException e) {
					e.printStackTrace();
				}
			}
		}
		return a;
	}
	
	@Override
	public Bitmap getImage() {
		// The type value selects the icon: "Product" and "Service" map to their own drawables, and
		// any other value falls back to the superclass image.
		String t = getStringValue(type);
		if(t.equals("Product"))
			return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.product);
		else if(t.equals("Service"))
			return BitmapFactory.decodeResource(MainActivity.conf.getContext().getResources(), R.drawable.service);
		else
			return super.getImage();
	}

}
