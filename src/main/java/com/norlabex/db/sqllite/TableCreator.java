/*
 * Creates the app's SQLite tables from a fixed list of data-object descriptors and fills them with
 * default seed rows. The constructor fixes the list, and getSql walks it in that order: it builds
 * one CREATE TABLE IF NOT EXISTS statement per descriptor and runs it on the given database right
 * away. createSeedData then builds an organization, an employee, a preference row, two customer
 * types and 38 product categories and inserts each through DBManager, using display text from the
 * current activity's resources. The preference row takes its organization and employee keys from
 * the objects built just before it, so that order must be kept.
 */
package com.norlabex.db.sqllite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBManager;
import com.norlabex.db.DBO;
import com.norlabex.db.DBOField;
import com.norlabex.db.dbo.ActivityDBO;
import com.norlabex.db.dbo.AssetDBO;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.CustomerTypeDBO;
import com.norlabex.db.dbo.EmployeeDBO;
import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.dbo.ListOfValueDBO;
import com.norlabex.db.dbo.OptionalTextFieldDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.dbo.OrganizationDBO;
import com.norlabex.db.dbo.PaymentDBO;
import com.norlabex.db.dbo.PreferenceDBO;
import com.norlabex.db.dbo.ProductCategoryDBO;
import com.norlabex.db.dbo.ProductDBO;
import com.norlabex.db.exception.DBException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableCreator {

	/**
	 * Log tag used by the error message in createSeedData.
	 */
	public static final String TAG = "SqlLiteManager";

	/**
	 * Descriptors whose tables getSql creates; list order is the order in which the CREATE
	 * statements are run.
	 */
	private List<DBO> DBOlist;

	/**
	 * Only ArrayList.add calls and DBO constructors run here, so the declared DBException can only
	 * come from those constructors.
	 */
	public TableCreator() throws DBException {
		DBOlist = new ArrayList<DBO>();

		DBOlist.add(new EmployeeDBO());
		DBOlist.add(new CustomerDBO());
		DBOlist.add(new ProductDBO());
		DBOlist.add(new AssetDBO());
		DBOlist.add(new OrderDBO());
		DBOlist.add(new InvoiceDBO());
		DBOlist.add(new PaymentDBO());
		DBOlist.add(new ListOfValueDBO());
		DBOlist.add(new OptionalTextFieldDBO());
		DBOlist.add(new PreferenceDBO());
		DBOlist.add(new ActivityDBO());

	}

	/**
	 * Runs one CREATE statement per descriptor on _db but returns only the last statement built,
	 * or "" when the list is empty. For a table T whose fields are a primary key k and dbf_name,
	 * the text is "CREATE TABLE IF NOT EXISTS T (k INTEGER PRIMARY KEY, dbf_name TEXT);". Because
	 * of IF NOT EXISTS, a second call leaves existing tables unchanged and never adds new columns
	 * to them.
	 */
	public String getSql(SQLiteDatabase _db) {
		// Reassigned at the start of each table, so after the loop it holds only the final table's
		// statement.
		String sql = "";
		// Column separator: empty before the first column and ", " before every later one.
		String virgola;

		Iterator<DBO> i_dbo = DBOlist.iterator();
		while (i_dbo.hasNext()) {
			DBO o = i_dbo.next();

			sql = "CREATE TABLE IF NOT EXISTS " + o.getTable() + " (";
			// Reset for each table so the first column never starts with a comma.
			virgola = "";
			for (Iterator<DBOField> i_field = o.getFieldIterator(); i_field
					.hasNext();) {
				DBOField field = i_field.next();
				// The primary key is matched by field name; in SQLite an INTEGER PRIMARY KEY
				// column aliases the rowid.
				if (field.getName().equals(o.getPrimaryKey())) {
					sql += virgola + field.getName() + " INTEGER PRIMARY KEY";
				} else {
					// Every non-key column is declared TEXT, whatever kind of value the field
					// holds.
					sql += virgola + field.getName() + " TEXT";
				}

				// Set after the first column is written, so later columns are joined with ", ".
				virgola = ", ";

			}
			sql += ");";
			// Executed inside the loop, so each table exists before the next statement is built;
			// if execSQL throws, the remaining tables are not created.
			_db.execSQL(sql);
		}
		// Only the last table's statement is returned; earlier ones have already been executed and
		// discarded.
		return sql;
	}

	/**
	 * Inserts the default rows in a fixed order through dbm. The first DBException is logged and
	 * skips every later insert, and rows inserted before it are not removed here.
	 */
	public void createSeedData(DBManager dbm) {

		// Display strings come from the current activity's resources, so the seeded text follows
		// the locale active when seeding runs.
		Context c = MainActivity.conf.getCurrentActivity();

		try {

			// -------- Default record for my_organization  ---------------------------
			OrganizationDBO default_organization = new OrganizationDBO("1");
			// Organization row built with key "1" and the localized default organization name.
			default_organization.setField("dbf_name", c.getString(R.string.defaul_organization));
			// The organization's customer type is stored as the key name "CustomerType_Company",
			// the same value given to cust2's dbf_name below, not as a row id.
			default_organization.setField("dbf_customer_type", "CustomerType_Company");
			dbm.insert(default_organization);
			
			// -------- Default record for my_employee  ---------------------------
			EmployeeDBO emp = new EmployeeDBO("1");
			// Employee row built with key "1"; only its name is set before insert.
			emp.setField("dbf_name", c.getString(R.string.default_employee));
			dbm.insert(emp);
			
			
			// -------- Default records for application preferences ---------------------------
			PreferenceDBO preference = new PreferenceDBO("1");
			// The preference row reuses the default organization name as its own dbf_name.
			preference.setField("dbf_name", c.getString(R.string.defaul_organization) );
			// Links the preference to the organization and employee by reading the primary-key
			// value back from each object built above, so both must exist before this point.
			preference.setField("dbf_my_organization", default_organization.getStringValue(default_organization.getPrimaryKey()) );
			preference.setField("dbf_my_employee",  emp.getStringValue(emp.getPrimaryKey()) );
			
			
			// Currency, language, decimal digits, discount and tax defaults are all read from
			// resources as strings.
			preference.setField("dbf_currency_symbol", c.getString(R.string.currency_symbol) );
			preference.setField("dbf_locale_language", c.getString(R.string.languange_locale) );
			preference.setField("dbf_decimaldigit", c.getString(R.string.number_decimaldigit) );
			preference.setField("dbf_default_discount", c.getString(R.string.default_discount) );	
			preference.setField("dbf_default_tax", c.getString(R.string.default_tax) );
			// Inserted after the organization and employee rows it refers to.
			dbm.insert(preference);
			
			
			
			
			// -------- Default records of List of values CustomerType ------------------
			CustomerTypeDBO cust1 = new CustomerTypeDBO();
			// Each list value keeps a fixed key in dbf_name and the localized display text in
			// dbf_lov_value.
			cust1.setField("dbf_name", "CustomerType_Person");
			cust1.setField("dbf_lov_value", c.getString(R.string.CustomerType_Person));
			// Customer types are seeded with dbf_deletable "N"; the product categories below never
			// set this field.
			cust1.setField("dbf_deletable", "N");
			// Every seeded list value, customer type or product category, gets dbf_haslocalestring
			// "Y".
			cust1.setField("dbf_haslocalestring", "Y");

			CustomerTypeDBO cust2 = new CustomerTypeDBO();
			cust2.setField("dbf_name", "CustomerType_Company");
			cust2.setField("dbf_lov_value", c.getString(R.string.CustomerType_Company));
			cust2.setField("dbf_deletable", "N");
			cust2.setField("dbf_haslocalestring", "Y");
			
			// Both customer types are inserted only after both objects are built; cust2's key
			// matches the organization's customer type set above.
			dbm.insert(cust1);
			dbm.insert(cust2);
			
			// -------- Default records of List of values ProductCategory ----------------------------------------------
			ProductCategoryDBO prodc1 = new ProductCategoryDBO();
			// All 38 categories follow the same pattern: a fixed key name, localized text from the
			// resource of the same name, and dbf_haslocalestring "Y".
			prodc1.setField("dbf_name", "ProductType_Antiques");
			prodc1.setField("dbf_lov_value", c.getString(R.string.ProductType_Antiques));
			prodc1.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc2 = new ProductCategoryDBO();
			prodc2.setField("dbf_name", "ProductType_Art");
			prodc2.setField("dbf_lov_value", c.getString(R.string.ProductType_Art));
			prodc2.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc3 = new ProductCategoryDBO();
			prodc3.setField("dbf_name", "ProductType_Baby");
			prodc3.setField("dbf_lov_value", c.getString(R.string.ProductType_Baby));
			prodc3.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc4 = new ProductCategoryDBO();
			prodc4.setField("dbf_name", "ProductType_Books");
			prodc4.setField("dbf_lov_value", c.getString(R.string.ProductType_Books));
			prodc4.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc5 = new ProductCategoryDBO();
			prodc5.setField("dbf_name", "ProductType_BusinessEIndustrial");
			prodc5.setField("dbf_lov_value", c.getString(R.string.ProductType_BusinessEIndustrial));
			prodc5.setField("dbf_haslocalestring", "Y");
						
			ProductCategoryDBO prodc6 = new ProductCategoryDBO();
			prodc6.setField("dbf_name", "ProductType_CamerasEPhotography");
			prodc6.setField("dbf_lov_value", c.getString(R.string.ProductType_CamerasEPhotography));
			prodc6.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc7 = new ProductCategoryDBO();
			prodc7.setField("dbf_name", "ProductType_CarVideoGPS");
			prodc7.setField("dbf_lov_value", c.getString(R.string.ProductType_CarVideoGPS));
			prodc7.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc8 = new ProductCategoryDBO();
			prodc8.setField("dbf_name", "ProductType_Vehicles");
			prodc8.setField("dbf_lov_value", c.getString(R.string.ProductType_Vehicles));
			prodc8.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc9 = new ProductCategoryDBO();
			prodc9.setField("dbf_name", "ProductType_CellPhones");
			prodc9.setField("dbf_lov_value", c.getString(R.string.ProductType_CellPhones));
			prodc9.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc10 = new ProductCategoryDBO();
			prodc10.setField("dbf_name", "ProductType_CharityListings");
			prodc10.setField("dbf_lov_value", c.getString(R.string.ProductType_CharityListings));
			prodc10.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc11 = new ProductCategoryDBO();
			prodc11.setField("dbf_name", "ProductType_Coins");
			prodc11.setField("dbf_lov_value", c.getString(R.string.ProductType_Coins));
			prodc11.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc12 = new ProductCategoryDBO();
			prodc12.setField("dbf_name", "ProductType_Collectibles");
			prodc12.setField("dbf_lov_value", c.getString(R.string.ProductType_Collectibles));
			prodc12.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc13 = new ProductCategoryDBO();
			prodc13.setField("dbf_name", "ProductType_Computers");
			prodc13.setField("dbf_lov_value", c.getString(R.string.ProductType_Computers));
			prodc13.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc14 = new ProductCategoryDBO();
			prodc14.setField("dbf_name", "ProductType_Crafts");
			prodc14.setField("dbf_lov_value", c.getString(R.string.ProductType_Crafts));
			prodc14.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc15 = new ProductCategoryDBO();
			prodc15.setField("dbf_name", "ProductType_Dolls");
			prodc15.setField("dbf_lov_value", c.getString(R.string.ProductType_Dolls));
			prodc15.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc16 = new ProductCategoryDBO();
			prodc16.setField("dbf_name", "ProductType_Movies");
			prodc16.setField("dbf_lov_value", c.getString(R.string.ProductType_Movies));
			prodc16.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc17 = new ProductCategoryDBO();
			prodc17.setField("dbf_name", "ProductType_Electronics");
			prodc17.setField("dbf_lov_value", c.getString(R.string.ProductType_Electronics));
			prodc17.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc18 = new ProductCategoryDBO();
			prodc18.setField("dbf_name", "ProductType_Entertainment");
			prodc18.setField("dbf_lov_value", c.getString(R.string.ProductType_Entertainment));
			prodc18.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc19 = new ProductCategoryDBO();
			prodc19.setField("dbf_name", "ProductType_Fashion");
			prodc19.setField("dbf_lov_value", c.getString(R.string.ProductType_Fashion));
			prodc19.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc20 = new ProductCategoryDBO();
			prodc20.setField("dbf_name", "ProductType_Coupons");
			prodc20.setField("dbf_lov_value", c.getString(R.string.ProductType_Coupons));
			prodc20.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc21 = new ProductCategoryDBO();
			prodc21.setField("dbf_name", "ProductType_HealthBeauty");
			prodc21.setField("dbf_lov_value", c.getString(R.string.ProductType_HealthBeauty));
			prodc21.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc22 = new ProductCategoryDBO();
			prodc22.setField("dbf_name", "ProductType_HomeGarden");
			prodc22.setField("dbf_lov_value", c.getString(R.string.ProductType_HomeGarden));
			prodc22.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc23 = new ProductCategoryDBO();
			prodc23.setField("dbf_name", "ProductType_JewelryWatches");
			prodc23.setField("dbf_lov_value", c.getString(R.string.ProductType_JewelryWatches));
			prodc23.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc24 = new ProductCategoryDBO();
			prodc24.setField("dbf_name", "ProductType_Music");
			prodc24.setField("dbf_lov_value", c.getString(R.string.ProductType_Music));
			prodc24.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc25 = new ProductCategoryDBO();
			prodc25.setField("dbf_name", "ProductType_MusicalInstruments");
			prodc25.setField("dbf_lov_value", c.getString(R.string.ProductType_MusicalInstruments));
			prodc25.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc26 = new ProductCategoryDBO();
			prodc26.setField("dbf_name", "ProductType_PetSupplies");
			prodc26.setField("dbf_lov_value", c.getString(R.string.ProductType_PetSupplies));
			prodc26.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc27 = new ProductCategoryDBO();
			prodc27.setField("dbf_name", "ProductType_Pottery");
			prodc27.setField("dbf_lov_value", c.getString(R.string.ProductType_Pottery));
			prodc27.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc28 = new ProductCategoryDBO();
			prodc28.setField("dbf_name", "ProductType_RealEstate");
			prodc28.setField("dbf_lov_value", c.getString(R.string.ProductType_RealEstate));
			prodc28.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc29 = new ProductCategoryDBO();
			prodc29.setField("dbf_name", "ProductType_SpecialtyServices");
			prodc29.setField("dbf_lov_value", c.getString(R.string.ProductType_SpecialtyServices));
			prodc29.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc30 = new ProductCategoryDBO();
			prodc30.setField("dbf_name", "ProductType_SportsMem");
			prodc30.setField("dbf_lov_value", c.getString(R.string.ProductType_SportsMem));
			prodc30.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc31 = new ProductCategoryDBO();
			prodc31.setField("dbf_name", "ProductType_SportingGoods");
			prodc31.setField("dbf_lov_value", c.getString(R.string.ProductType_SportingGoods));
			prodc31.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc32 = new ProductCategoryDBO();
			prodc32.setField("dbf_name", "ProductType_Stamps");
			prodc32.setField("dbf_lov_value", c.getString(R.string.ProductType_Stamps));
			prodc32.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc33 = new ProductCategoryDBO();
			prodc33.setField("dbf_name", "ProductType_Tickets");
			prodc33.setField("dbf_lov_value", c.getString(R.string.ProductType_Tickets));
			prodc33.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc34 = new ProductCategoryDBO();
			prodc34.setField("dbf_name", "ProductType_Toys");
			prodc34.setField("dbf_lov_value", c.getString(R.string.ProductType_Toys));
			prodc34.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc35 = new ProductCategoryDBO();
			prodc35.setField("dbf_name", "ProductType_Travel");
			prodc35.setField("dbf_lov_value", c.getString(R.string.ProductType_Travel));
			prodc35.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc36 = new ProductCategoryDBO();
			prodc36.setField("dbf_name", "ProductType_TV");
			prodc36.setField("dbf_lov_value", c.getString(R.string.ProductType_TV));
			prodc36.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc37 = new ProductCategoryDBO();
			prodc37.setField("dbf_name", "ProductType_VideoGames");
			prodc37.setField("dbf_lov_value", c.getString(R.string.ProductType_VideoGames));
			prodc37.setField("dbf_haslocalestring", "Y");
			
			ProductCategoryDBO prodc38 = new ProductCategoryDBO();
			// "ProductType_Else" is the 38th and last category.
			prodc38.setField("dbf_name", "ProductType_Else");
			prodc38.setField("dbf_lov_value", c.getString(R.string.ProductType_Else));
			prodc38.setField("dbf_haslocalestring", "Y");
			
			
			// Categories are inserted in order 1 to 38 only after all are built; if one insert
			// fails, the later ones are skipped.
			dbm.insert(prodc1);
			dbm.insert(prodc2);
			dbm.insert(prodc3);
			dbm.insert(prodc4);
			dbm.insert(prodc5);
			dbm.insert(prodc6);
			dbm.insert(prodc7);
			dbm.insert(prodc8);
			dbm.insert(prodc9);
			dbm.insert(prodc10);
			dbm.insert(prodc11);
			dbm.insert(prodc12);
			dbm.insert(prodc13);
			dbm.insert(prodc14);
			dbm.insert(prodc15);
			dbm.insert(prodc16);
			dbm.insert(prodc17);
			dbm.insert(prodc18);
			dbm.insert(prodc19);
			dbm.insert(prodc20);
			dbm.insert(prodc21);
			dbm.insert(prodc22);
			dbm.insert(prodc23);
			dbm.insert(prodc24);
			dbm.insert(prodc25);
			dbm.insert(prodc26);
			dbm.insert(prodc27);
			dbm.insert(prodc28);
			dbm.insert(prodc29);
			dbm.insert(prodc30);
			dbm.insert(prodc31);
			dbm.insert(prodc32);
			dbm.insert(prodc33);
			dbm.insert(prodc34);
			dbm.insert(prodc35);
			dbm.insert(prodc36);
			dbm.insert(prodc37);
			dbm.insert(prodc38);
		} catch (DBException e) {
			// Only the exception message is logged; the stack trace goes to standard error on the
			// next line.
			Log.e(TAG, "Error creating Seed Data in Database: "+e.getMessage());
			e.printStackTrace();
		}

	}

}
