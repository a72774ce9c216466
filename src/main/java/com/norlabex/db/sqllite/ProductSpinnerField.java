package com.norlabex.db.sqllite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.ProductDBO;

/**
 * Product picker that adds the chosen product to a ProductsField as a new order line.
 */
public class ProductSpinnerField extends SpinnerField {

	private LinearLayout prod_layout;
	private ProductsField pf;

	public ProductSpinnerField(String name, LinearLayout prod_l, ProductsField productsField) {
		super(name);
		prod_layout = prod_l;
		pf = productsField;
	}
	
	public ProductSpinnerField(String name, LinearLayout prod_l, boolean systemfield) {
		super(name, systemfield);
		prod_layout = prod_l;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String productID = SpinnerItems.get(position).getSpinnerID();
		// A null or empty ID adds nothing, which covers the reset "select product" state.
		if (productID != null && productID.length() > 0){
			AssetDBO a = null;
			try {
				ProductDBO p = (ProductDBO) MainActivity.conf.getDBM().get(new ProductDBO(productID));
				a = p.getAssetDBO();
				// A new line starts at quantity 1. Its taxed total is computed from that quantity
				// before it is displayed.
				a.setField("dbf_quantity_selled", "1");
				a.setField("dbf_total_taxed", Pricing.getPrice(a).toString());
				
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			// The list is added to first, so the total recalculated next includes the new line. A
			// product that could not be loaded adds nothing.
			if (a != null) {
				pf.addAsset(a, prod_layout);
				pf.updateTotalPrice();
			}
		}
		// Restore "select product" state when we add a product
		setValue("");
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
