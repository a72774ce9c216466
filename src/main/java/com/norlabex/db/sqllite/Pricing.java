/*
 * Computes order-line and order totals from string fields of AssetDBO rows, parsed with
 * Config.getFloat. getPrice is the only method that writes: it stores dbf_total_price and
 * dbf_total_taxed on the asset. getTotalOrderPrice sums the stored dbf_total_taxed values and
 * getTotalOrderPriceNoTax reads the stored dbf_total_price, so lines must be priced first. getTax
 * recomputes from unit price, quantity, discount and rate.
 */
package com.norlabex.db.sqllite;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.config.Config;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.exception.DBException;

import java.util.Iterator;
import java.util.List;

public class Pricing {

	public static String getTotalOrderStringPrice(List<AssetDBO> products){
		return MainActivity.conf.getCurrencyString(getTotalOrderPrice(products));
	}
	
	public static Float getTotalOrderPrice(List<AssetDBO> products){
		// An empty list returns 0; a null list throws NullPointerException at iterator().
		Float total = 0F;
		Iterator<AssetDBO> iter = products.iterator();
		while (iter.hasNext()){
			AssetDBO a = iter.next();
			Float price = Config.getFloat(a.getStringValue("dbf_total_taxed"));
			total = total + price;
		}
		return total;
	}

	public static Float getTotalOrderPriceNoTax(List<AssetDBO> products) {
		Float total = 0F;
		Iterator<AssetDBO> iter = products.iterator();
		while (iter.hasNext()){
			AssetDBO a = iter.next();
			Float discount = Config.getFloat(a.getStringValue("dbf_discount"));
			Float total_price = Config.getFloat(a.getStringValue("dbf_total_price"));
			// Discount is a percentage: a stored total of 20 with a 10% discount gives 20 × 0.9 =
			// 18.
			total = total + total_price * (1 - discount/100 );
		}
		return total;
	}

	public static Float getTax(List<AssetDBO> products) {
		Float total = 0F;
		Iterator<AssetDBO> iter = products.iterator();
		while (iter.hasNext()){
			AssetDBO a = iter.next();
			total = total + getTax(a);
		}
		return total;
	}

	public static Float getPrice(AssetDBO a) {
		Float total_taxed = 0F;
		try {
			Float unit_prize = Config.getFloat(a.getStringValue("dbf_unit_prize"));
			Float quantity = Config.getFloat(a.getStringValue("dbf_quantity_selled") );
			Float discount = Config.getFloat(a.getStringValue("dbf_discount"));
			Float tax = Config.getFloat(a.getStringValue("dbf_tax"));
			
			Float total = unit_prize * quantity;
			
			// This is stored before discount and tax. The formula below factors as total × (1 −
			// d/100) × (1 + t/100), so unit 10, quantity 2, discount 10 and tax 20 give 20 × 1.08
			// = 21.6.
			a.setField("dbf_total_price", total.toString());
			
			// Discount and tax combined in a single formula
			total_taxed = total * (1 + tax/100 - discount/100 - (discount * tax)/10000 );
			
			a.setField("dbf_total_taxed", total_taxed.toString());
			
		} catch (DBException e) {
			e.printStackTrace();
		}
		// If a DBException is caught, its trace is printed and the value reached so far is
		// returned, which is 0 if it was thrown before total_taxed was assigned.
		return total_taxed;
	}

	public static Float getTax(AssetDBO a) {
		Float tax = 0F;
		Float unit_prize = Config.getFloat(a.getStringValue("dbf_unit_prize"));
		Float quantity = Config.getFloat(a.getStringValue("dbf_quantity_selled") );
		Float discount = Config.getFloat(a.getStringValue("dbf_discount"));
		Float tax_rate = Config.getFloat(a.getStringValue("dbf_tax"));
		Float total = unit_prize * quantity;
		// Tax applies after the discount: the same line gives 20 × 0.9 = 18, taxed at 20% = 3.6,
		// and 18 + 3.6 matches getPrice's 21.6.
		Float total_discounted = total * (1 - (discount/100));
		tax = total_discounted * (tax_rate / 100);
		return tax;
	}

}
