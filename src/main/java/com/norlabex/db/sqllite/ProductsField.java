/*
 * Edits the product lines of an order. Each line is an AssetDBO in the products list, shown as a
 * summary block under a product spinner. Call setOrderDBO, and optionally setTotalPriceField,
 * before building a view; building reloads the list from the database for an order that has a
 * primary key. Picking a product in the spinner calls addAsset and then updateTotalPrice. The same
 * list object is handed to each row's delete listener.
 */
package com.norlabex.db.sqllite;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.utility.actionlistener.DeleteOnClickListener;
import com.norlabex.utility.actionlistener.LaunchConfiguratorOnClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductsField extends StringField {

	/**
	 * Shared by reference with DeleteOnClickListener and returned by getAssetDBOList. loadAssetDBO
	 * reassigns it to the query result, so references handed out earlier still point to the old
	 * list.
	 */
	private List<AssetDBO> products = new ArrayList<AssetDBO>();
	private OrderDBO order;
	/**
	 * Optional; while it is null, updateTotalPrice does nothing.
	 */
	private DecimalNumberField totalprice;
	
	public ProductsField(String name) {
		super(name);
	}
	
	public ProductsField(String name, String value) {
		super(name, value);
	}

	public ProductsField(String name, String value, boolean systemfield) {
		super(name, value, systemfield);
	}
	
	public ProductsField(String name, boolean systemfield) {
		super(name, systemfield);
	}

	public void setOrderDBO(OrderDBO orderDBO) {
		order = orderDBO;
	}
	
	public void setTotalPriceField(DecimalNumberField field){
		totalprice = field;
	}
	
	@Override
	public View getEditorView(){
		View rowView = null;
		if (!isRead_only()){
			LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = li.inflate(R.layout.editorrow_label, null);
			
			setView(rowView);
			
			TextView itemlabel = (TextView)rowView.findViewById(R.id.EditorRowLabelText);
			itemlabel.setText(MainActivity.conf.getCurrentActivity().getString(R.string.Products));
			
			LinearLayout productlayout = (LinearLayout) rowView.findViewById(R.id.EditorRowValueLayout);
			
			// The spinner receives this layout and this field, so a picked product is appended
			// below it through addAsset.
			ProductSpinnerField selectProduct = new ProductSpinnerField("add_product", productlayout, this);
			List listProducts = null;
			try {
				listProducts = MainActivity.conf.getDBM().query(new ProductDBO());
			} catch (Exception e) {
				e.printStackTrace();
			}
			selectProduct.setSpinnerItems(listProducts);
			productlayout.addView(selectProduct.getEditorView());
			
			// Runs after the spinner is added, so existing lines sit beneath it. For an order with
			// a key, each build replaces the list with the stored rows.
			loadAssetDBO();
			
			// Add pre-existing PRODUCTS
			Iterator<AssetDBO> iter = products.iterator();
			while (iter.hasNext()){
				AssetDBO a = iter.next();
				addLayoutAsset(a, productlayout, true);
			}

			updateTotalPrice();

		}else{
			rowView = getStaticView();
		}
		return rowView;
	}
	
	public void loadAssetDBO() {
		// Get asset if any exist
		if (order != null && order.getStringValue(order.getPrimaryKey()).length()>0){
			try {
				AssetDBO a = new AssetDBO();
				a.setField("dbf_order_id", order.getStringValue(order.getPrimaryKey()));
				products = (List<AssetDBO>)(List<?>) MainActivity.conf.getDBM().query(a);
			} catch (Exception e) {
				Log.e("DBOField", "Can't get Asset of current Order: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public void updateTotalPrice(){
		if (totalprice !=null){
			// Update the total price field
			totalprice.setValue(Pricing.getTotalOrderPrice(products).toString());
			totalprice.updateValue();
		}
	}

	public View getStaticView(){
		LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView = (LinearLayout)li.inflate(R.layout.editorrow_label, null);
		
		setView(rowView);

		TextView itemlabel = (TextView)rowView.findViewById(R.id.EditorRowLabelText);
		itemlabel.setText(MainActivity.conf.getCurrentActivity().getString(R.string.Products));
		
		LinearLayout productlayout = (LinearLayout) rowView.findViewById(R.id.EditorRowValueLayout);

		// The static view has no spinner and hides the per-line buttons.
		loadAssetDBO();
		
		// Add pre-existing PRODUCTS
		Iterator<AssetDBO> iter = products.iterator();
		while (iter.hasNext()){
			AssetDBO a = iter.next();
			addLayoutAsset(a, productlayout, false);
		}		
		return rowView;
	}

	public static void updateSummary(AssetDBO a, View prod_view){
		TextView name = (TextView) prod_view.findViewById(R.id.ProductName);
		name.setText(a.getTitle());
		
		TextView code = (TextView) prod_view.findViewById(R.id.ProductCode);
		code.setText(a.getStringValue("dbf_code"));
		
		// Quantity must be an integer string such as "1"; a value like "2.5" makes Integer.valueOf
		// throw NumberFormatException.
		Integer quantity = Integer.valueOf(a.getStringValue("dbf_quantity_selled"));
		TextView q = (TextView) prod_view.findViewById(R.id.ProductQuantity);
		q.setText(quantity.toString());


		TextView pr = (TextView) prod_view.findViewById(R.id.ProductPrize);
		pr.setText(MainActivity.conf.getCurrencyString(a.getStringValue("dbf_total_taxed")));
	}

	/**
	 * Adds to the list first, then the layout, so the caller's following updateTotalPrice counts
	 * the new line.
	 */
	public void addAsset(AssetDBO a, LinearLayout product_layout) {
		products.add(a);
		addLayoutAsset(a, product_layout, true);
	}
	
	public void addLayoutAsset(AssetDBO a, LinearLayout product_layout, boolean isEdit){

		// Links the asset back to this field before its row is built.
		a.setProductsField(this);
		
		// Create XML layout block
		LayoutInflater li = (LayoutInflater)(MainActivity.conf.getCurrentActivity().getApplicationContext()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View prod_view = li.inflate(R.layout.editorrow_product, null);

		// Update information on Layout
		updateSummary(a, prod_view);
		
		ImageView configure = (ImageView) prod_view.findViewById(R.id.ConfigureButton);
		ImageView delete = (ImageView) prod_view.findViewById(R.id.DeleteButton);
		// Editable rows get configure and delete handlers tied to this asset and row; read-only
		// rows hide both buttons.
		if (isEdit){
			configure.setOnClickListener(new LaunchConfiguratorOnClickListener(a, prod_view));
			delete.setOnClickListener(new DeleteOnClickListener(products, a, prod_view));
		}else{
			configure.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);

		}
		product_layout.addView(prod_view);
	}

	public List<AssetDBO> getAssetDBOList() {
		return products;
	}

}
