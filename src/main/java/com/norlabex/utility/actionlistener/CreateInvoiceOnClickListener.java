/*
 * Creates an invoice or regenerates its files. Built with an order and a customer, performAction
 * inserts a new invoice in a transaction, names and numbers it after its primary key, links the
 * order and opens the invoice editor for a result. onActivityResult then reloads the invoice and
 * exports it. Built with an existing invoice, performAction reloads the order and customer through
 * the invoice's keys and exports at once. Each export writes an XLS from a template, converts it
 * to PDF and stores both file names on the invoice.
 */
package com.norlabex.utility.actionlistener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.norlabex.activitydemo.InvoicesEditActivity;
import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBManager;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.db.exception.DBException;
import com.norlabex.db.sqllite.DateField;
import com.norlabex.export.excel.ExcelBody;
import com.norlabex.export.excel.ExcelExporter;
import com.norlabex.export.excel.ExcelFooter;
import com.norlabex.export.excel.ExcelHeader;
import com.norlabex.export.pdf.ExcelToPdfConverter;
import com.norlabex.utility.listy.ListyItemAction;

import java.util.Date;

public class CreateInvoiceOnClickListener implements View.OnClickListener,
		View.OnLongClickListener, ListyItemAction, ActivityForResultManager{

	InvoiceDBO invoice;
	OrderDBO order;
	CustomerDBO user;
	/**
	 * String resource id for the menu label; the constructor picks create or re-create.
	 */
	private int name;
	private int drawable;
	/**
	 * Passed with startActivityForResult; onActivityResult checks neither the request code nor the
	 * result code, so the exports run after the editor closes whatever its result.
	 */
	private int REQUEST_CODE = 110;
	
	public CreateInvoiceOnClickListener(InvoiceDBO o)
	{
		invoice = o;
		name = R.string.ReCreateInvoice;
		drawable = android.R.drawable.ic_menu_info_details;
	}
	
	public CreateInvoiceOnClickListener(OrderDBO o, CustomerDBO customer) 
	{
		order = o;
		user = customer;
		name = R.string.CreateInvoice;
		drawable = android.R.drawable.ic_menu_info_details;
	}

	@Override
	public void onClick(View v) {
		perfomAction(v);
	}

	@Override
	public boolean onLongClick(View v) {
		perfomAction(v);
		return true;
	}
	
	private void perfomAction(View v) {
		performAction();
	}

	@Override
	public Drawable getImage() {
		return MainActivity.conf.getCurrentActivity().getResources().getDrawable(drawable);
	}

	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(name);
	}
	@Override
	public void performAction() {
		DBManager dbm = MainActivity.conf.getDBM();
		// A null invoice means creation mode. Once created, the field keeps the invoice, so later
		// calls on the same listener take the regenerate branch.
		if(invoice == null) {
			try {
				dbm.beginTransaction();
				invoice = new InvoiceDBO();
				// Inserted first so the primary key exists. With id 42, the name becomes the
				// Invoice label followed by a space and 42, the number becomes "42", and the
				// upsert saves these fields.
				dbm.insert(invoice);
				String id = invoice.getStringValue(invoice.getPrimaryKey());
				invoice.setField("dbf_name", MainActivity.conf.getCurrentActivity().getString(R.string.Invoice)+" "+id );
				invoice.setField("dbf_invoice_number", id );
				((DateField)invoice.getField("dbf_invoice_date")).setValue(new Date());
				invoice.setField("dbf_order_id", order.getStringValue(order.getPrimaryKey()) );
				dbm.upsert(invoice);
				dbm.commitTransaction();
			} catch (DBException e) {
				dbm.rollbackTransaction();
				e.printStackTrace();
				// The rolled-back invoice is dropped, so no editor opens for it.
				invoice = null;
				return;
			}
		    Bundle b = new Bundle();
			b.putString("ID", invoice.getStringValue(invoice.getPrimaryKey()));
			Intent intent = new Intent(MainActivity.conf.getCurrentActivity(), 
					InvoicesEditActivity.class);
			intent.putExtras(b);
			// The MainActivity call takes this listener as the third argument, so the editor's
			// result comes back to onActivityResult here.
			MainActivity.conf.getCurrentActivity().startActivityForResult(intent, REQUEST_CODE, this);
		}
		else {
				try {
					// The order and customer are read fresh from the database because
					// exportToExcel needs both.
					order = (OrderDBO) dbm.get(new OrderDBO(invoice.getStringValue("dbf_order_id")));
					user = (CustomerDBO) dbm.get(new CustomerDBO(order.getStringValue("dbf_order_customer")));
				    String filename = exportToExcel();
					// Saved before the PDF step, so the stored XLS name does not wait on the
					// conversion.
					invoice.setField("dbf_xls_file", filename );
					dbm.upsert(invoice);
					String filename_pdf = exportToPdf(filename);
					invoice.setField("dbf_pdf_file", filename_pdf);
					dbm.upsert(invoice);
			    	} catch (Exception e) {
						e.printStackTrace();
					}
		   }
		}

	@Override
	public View.OnClickListener getOnClickListener() {
		return this;
	}

	/**
	 * Uses FatturaFAT.xls when dbf_template is null or empty. The header gets the customer, order
	 * and invoice, the body only the order, and the footer the customer and order; order and user
	 * must already be set. With number 42 and id 42 the file is the Invoice label followed by
	 * 42_42.xls, with no space.
	 */
	public String exportToExcel() {
		String templatename = invoice.getStringValue("dbf_template");
		if(templatename==null || templatename.length()<1)
			templatename="FatturaFAT.xls";
		ExcelExporter exporter = new ExcelExporter(templatename);
		ExcelHeader header = new ExcelHeader(user, order, invoice, exporter.getTemplate());
		ExcelBody body = new ExcelBody(order, exporter.getTemplate());
		ExcelFooter footer = new ExcelFooter(user, order, exporter.getTemplate());
		exporter.addDrawable(header);
		exporter.addDrawable(body);
		exporter.addDrawable(footer);
	    String id = invoice.getStringValue(invoice.getPrimaryKey());
	    String invoice_number = invoice.getStringValue("dbf_invoice_number");
	    String filename = MainActivity.conf.getCurrentActivity().getString(R.string.Invoice)+invoice_number+"_"+id+".xls";
	    exporter.export(MainActivity.conf.getExport_path(), filename);
	    return filename;
	}
	private String exportToPdf(String excelfilename) 
	{
		// The converter reads the XLS back by name from the export path, so exportToExcel must
		// have written it first; the PDF name follows the same pattern with .pdf.
		ExcelToPdfConverter pdfconverter = new ExcelToPdfConverter(excelfilename);
	    String id = invoice.getStringValue(invoice.getPrimaryKey());
	    String invoice_number = invoice.getStringValue("dbf_invoice_number");
	    String filename = MainActivity.conf.getCurrentActivity().getString(R.string.Invoice)+invoice_number+"_"+id+".pdf";
	    pdfconverter.convert(MainActivity.conf.getExport_path(), filename);
	    return filename;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DBManager dbm = MainActivity.conf.getDBM();
		try {
			 // The reload picks up the editor's changes; if it fails, the in-memory invoice is
			 // kept and the exports still run.
			 invoice = (InvoiceDBO) dbm.get(new InvoiceDBO(invoice.getStringValue(invoice.getPrimaryKey())));
		}  catch (Exception e) {
			Log.e("InvoiceCreating", "Unable to get invoice: "+e.getMessage());
			e.printStackTrace();
		}
		
		// In creation mode, order and user come from the second constructor, so the export can use
		// them without another lookup.
		String filename_excel = exportToExcel();
		try {
			invoice.setField("dbf_xls_file", filename_excel );
			dbm.upsert(invoice);
		} catch (DBException e1) {
			e1.printStackTrace();
		}
		String filename_pdf = exportToPdf(filename_excel);
		try {
			invoice.setField("dbf_pdf_file", filename_pdf);
			dbm.upsert(invoice);
		} catch (DBException e) {
			e.printStackTrace();
		}
	}

}
