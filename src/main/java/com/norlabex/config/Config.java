/*
 * Holds app-wide settings and the SQLite manager, and answers each setting from a loaded
 * preference record or, until one is loaded, from hardcoded defaults. The constructor only builds
 * the manager and fixed paths. startDB starts the manager, and loadPreference then reads the first
 * preference row plus the organization and employee it names. The currency helpers turn the
 * currency symbol and decimal digits into a DecimalFormat pattern, then format floats or numeric
 * strings with it.
 */
package com.norlabex.config;

import android.content.Context;
import android.util.Log;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.db.DBO;
import com.norlabex.db.dbo.EmployeeDBO;
import com.norlabex.db.dbo.OrganizationDBO;
import com.norlabex.db.dbo.PreferenceDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.SqlLiteManager;

import java.text.DecimalFormat;
import java.util.List;

public class Config {
	public static final String TAG = "FAT Config";
	private SqlLiteManager DBM;
	private MainActivity currentActivity;
	private Context context;
	private PreferenceDBO preference;
	private OrganizationDBO organization;
	private EmployeeDBO employee;
	private String fat_path;
	private String photo_prefix;
	private String photo_path;
	private String export_path;
	/**
	 * Fallback values, used by the getters below only while preference is null.
	 */
	private String currency_symbol = "$";
	private String money_format = "###,###,###,##0";
	private int decimal_digit = 2;
	private String my_organizationID = "1";
	private String default_tax = "0";
	private String default_discount = "0";
	/**
	 * Nothing in this class changes it, so isDemo always returns true.
	 */
	private boolean demo = true;
	
	public Config(Context c, MainActivity act) throws DBException
	{
		init(c, act);
	}

	public String getMoneyFormat()
	{
		// With the defaults, the quoted '$' plus the grouping pattern and two zeros gives
		// '$'###,###,###,##0.00, so 1234.5 formats as $1,234.50. The quotes keep the symbol
		// literal in DecimalFormat.
		String f = "'" + this.getCurrency() + "'" + this.money_format;
		int d = this.getDecimalDigit();
		for (int i=0;i<d;i++)
		{
			if (i==0) f += ".";
			f += "0";
		}
		return f;
	}
	
	public int getDecimalDigit()
	{
		// Parses the stored preference string as an int, so a non-numeric stored value throws
		// NumberFormatException here.
		return preference==null?this.decimal_digit:Integer.valueOf(preference.getStringValue("dbf_decimaldigit"));
	}
	
	public String getCurrency()
	{
		return preference==null?this.currency_symbol:preference.getStringValue("dbf_currency_symbol");
	}
	
	public String getCurrencyString(Float f)
	{
		DecimalFormat formatter = new DecimalFormat(getMoneyFormat());
		return formatter.format(f);
	}
	
	public String getCurrencyString(String s)
	{
		// Text that does not parse is formatted as zero, through getFloat.
		return getCurrencyString(getFloat(s));
	}	
	
	/**
	 * Returns 0 for null, empty or unparsable text, so callers never see a parse exception; "12.5"
	 * gives 12.5.
	 */
	public static Float getFloat(String s)
	{
		Float f = (float)0;
		if (s != null)
		{
			try
			{
				if (s.length()>0) f = new Float(s);
			}
			catch(Exception e)
			{
				f = (float)0;
			}
		}
		return f;
	}
	
	public String getPhoto_path()
	{
		return this.photo_path;
	}
	
	public String getPhoto_prefix()
	{
		return this.photo_prefix;
	}
	
	public MainActivity getCurrentActivity() {
		return this.currentActivity;
	}

	public void setCurrentActivity(MainActivity curActivity) {
		this.currentActivity = curActivity;
	}
	
	private void init(Context c, MainActivity act) throws DBException
	{
		this.context = c;
		this.currentActivity = act;
		// The manager is only constructed here; startDB starts it separately.
		this.DBM = new SqlLiteManager(getContext());
		// Paths are fixed strings: photos go under /FAT/image and exports under /FAT/export.
		this.fat_path = "/FAT";
		this.photo_prefix = "fat_";
		this.photo_path = this.fat_path+"/image";
		this.export_path = this.fat_path+"/export";
	}
		
	public void startDB() throws DBException
	{
		DBM.start();
	}
	
	public SqlLiteManager getDBM() {
		return DBM;
	}

	public Context getContext() {
		return context;
	}
	
	public void setContext(Context c)
	{
		this.context = c;
	}

	public String getFat_path() {
		return fat_path;
	}
	
	public String getExport_path()
	{
		return export_path;
	}

	public String getOrganizationID() {
		return this.preference==null?this.my_organizationID:this.preference.getStringValue("dbf_my_organization");
	}

	public PreferenceDBO getPreference() {
		return preference;
	}

	public void setPreference(PreferenceDBO preference) {
		this.preference = preference;
	}
	
	public PreferenceDBO reloadPreference()
	{
		// Clearing preference forces loadPreference to query again. Organization and employee are
		// replaced only if that query returns a row.
		this.setPreference(null);
		return loadPreference();
	}

	/**
	 * Queries at most once: while preference is set, the stored object is returned as is. Only the
	 * first preference row is used, and its dbf_my_organization and dbf_my_employee values are the
	 * ids looked up. Any failure is logged and swallowed, so the result can be null and the
	 * getters keep their defaults. If a later lookup fails, preference stays set while
	 * organization or employee may stay unset.
	 */
	public PreferenceDBO loadPreference()
	{
		if (this.preference==null)
		{
			try{			
				List<DBO> q = this.DBM.query(new PreferenceDBO());
				if (q.size()>0)
				{
					this.preference = (PreferenceDBO) q.get(0);
					this.organization = (OrganizationDBO) this.DBM.get(new OrganizationDBO(preference.getStringValue("dbf_my_organization")));
					this.employee = (EmployeeDBO) this.DBM.get(new EmployeeDBO(preference.getStringValue("dbf_my_employee")));
				}
			}
			catch(Exception e)
			{
				Log.w(TAG, "Unable to load preference. "+e.getMessage());
				e.printStackTrace();
			}
		}
		return this.preference;
	}

	public OrganizationDBO getOrganization() {
		return organization;
	}
	
	public EmployeeDBO getEmployee() {
		return employee;
	}
	
	public String getDefault_tax() {
		return this.preference==null?this.default_tax:this.preference.getStringValue("dbf_default_tax");
	}

	public String getDefault_discount() {
		return this.preference==null?this.default_discount:this.preference.getStringValue("dbf_default_discount");
	}

	public boolean isDemo() {
		return this.demo;
	}
}
