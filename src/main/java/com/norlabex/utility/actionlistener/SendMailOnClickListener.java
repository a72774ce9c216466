/*
 * Builds an email intent and hands it to the system chooser, from a click, a long click or a list
 * action. Recipient, subject, body and an optional list of attachments are set at construction,
 * either directly or, for an invoice, looked up through the database manager and the export
 * folder. performAction chooses a single or a multiple send by how many files there are and
 * attaches them as file Uris. A static helper builds a similar mail from path strings and adds a
 * CC address.
 */
package com.norlabex.utility.actionlistener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.norlabex.activitydemo.MainActivity;
import com.norlabex.activitydemo.R;
import com.norlabex.db.DBManager;
import com.norlabex.db.dbo.CustomerDBO;
import com.norlabex.db.dbo.InvoiceDBO;
import com.norlabex.db.dbo.OrderDBO;
import com.norlabex.utility.file.ExternalStorageNotAvailableException;
import com.norlabex.utility.file.FileManager;
import com.norlabex.utility.listy.ListyItemAction;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SendMailOnClickListener implements View.OnClickListener,
		View.OnLongClickListener, ListyItemAction{

	private String toMail;
	private String subject;
	private String body;
	/**
	 * Attachments; null from the first constructor, and an empty list is also possible; in both
	 * cases no stream is sent.
	 */
	private List<File> files;
	
	private int name;
	private int drawable;

	public SendMailOnClickListener(String mail, String Subject, String Body) {
		super();
		toMail = mail;
		subject = Subject;
		body = Body;
		
		this.name = R.string.SendByMail;
		this.drawable = android.R.drawable.ic_menu_info_details;
	}
	

	/**
	 * Filepath is accepted but not stored; the files list is used as given.
	 */
	public SendMailOnClickListener(String mail, String Subject, String Body,
			String Filepath,  List <File> files) {
		super();
		toMail = mail;
		subject = Subject;
		body = Body;
		this.files = files;
		
		this.name = R.string.SendByMail;
		this.drawable = android.R.drawable.ic_menu_info_details;
	}
	
	/**
	 * Looks up the invoice's order and then that order's customer; an exception in either lookup
	 * is printed and leaves user null.
	 */
	public SendMailOnClickListener(InvoiceDBO invoice) {
		super();
		// Cerco info
		DBManager dbm = MainActivity.conf.getDBM();
		
		OrderDBO order;
		CustomerDBO user = null;
		try {
			order = (OrderDBO) dbm.get(new OrderDBO(invoice.getStringValue("dbf_order_id")));
			user = (CustomerDBO) dbm.get(
		    		new CustomerDBO(order.getStringValue("dbf_order_customer")));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// With no customer found the mail opens without a recipient.
		toMail = user!=null?user.getStringValue("dbf_main_mail"):"";           
        subject = invoice.getStringValue("dbf_name");
        body = "";
        
        // If a lookup fails, files keeps those added before it. A missing pdf leaves only the xls,
        // which is sent by ACTION_SEND. A failed first lookup leaves an empty list and no
        // attachment.
        try {
			files = new ArrayList<File>();
			files.add( 
					FileManager.getFileOnExternalStorage(  
					MainActivity.conf.getExport_path(), 
        		 invoice.getStringValue("dbf_xls_file") ) );
			files.add( 
					FileManager.getFileOnExternalStorage(  
					MainActivity.conf.getExport_path(),  
					invoice.getStringValue("dbf_pdf_file"))   );
		} catch (ExternalStorageNotAvailableException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        
        this.name = R.string.SendByMail;
		this.drawable = android.R.drawable.ic_menu_info_details;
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
	
	private void perfomAction(View v){
		performAction();
	}
	
	
	@Override
	public Drawable getImage() {
		return MainActivity.conf.getCurrentActivity().
				getResources().getDrawable(drawable);
	}
	
	@Override
	public String getName() {
		return MainActivity.conf.getCurrentActivity().getString(name);
	}

	@Override
	public void performAction() {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		// Two or more files switch to ACTION_SEND_MULTIPLE; an invoice with both its xls and its
		// pdf found sends two Uris, while a single file keeps ACTION_SEND.
		if(files != null && files.size()>1)i = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		// Declares the content as a mail message, so the chooser offers apps that handle that
		// type.
		i.setType("message/rfc822");
		// EXTRA_EMAIL takes an array, so the single recipient is wrapped; the empty string from
		// the invoice case is passed as it is.
		i.putExtra(android.content.Intent.EXTRA_EMAIL  , new String[]{toMail});
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		i.putExtra(android.content.Intent.EXTRA_TEXT   , body);
		// Without attachments no stream is added
		if(files != null && files.size() == 1)
		{
			// One attachment goes in as a single Uri, as ACTION_SEND expects.
			Uri uri = Uri.fromFile(files.get(0));
			i.putExtra(Intent.EXTRA_STREAM, uri);
		}
		else if(files != null && files.size() > 1)
		{
			ArrayList<Uri> uris = new ArrayList<Uri>(); 
			for(File file : files)
			{
				Uri u = Uri.fromFile(file);
				uris.add(u);
			}
			// Several attachments go in as an ArrayList of Uris under the same key, as
			// ACTION_SEND_MULTIPLE expects.
			i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		}
		// The chooser title comes from a string resource, and the current activity in
		// MainActivity.conf starts it.
		MainActivity.conf.getCurrentActivity().startActivity(Intent.createChooser(i,
				MainActivity.conf.getCurrentActivity().getString(R.string.SelectEmailApplication)));
	}
	@Override
	public View.OnClickListener getOnClickListener() {
		return this;
	}
	
	
	/**
	 * Unlike performAction it always uses ACTION_SEND_MULTIPLE and text/plain, even for zero or
	 * one path, and turns each path string into a file Uri in list order.
	 */
	public static void email(Context context, String emailTo, String emailCC,
	        String subject, String emailText, List<String> filePaths) {
	    //need to "send multiple" to get more than one attachment
	    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
	    emailIntent.setType("text/plain");
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
	    emailIntent.putExtra(android.content.Intent.EXTRA_CC, new String[]{ emailCC});
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
	    //has to be an ArrayList
	    ArrayList<Uri> uris = new ArrayList<Uri>();
	    //convert from paths to Android friendly Parcelable Uri's
	    for (String file : filePaths)
	    {
	        File fileIn = new File(file);
	        Uri u = Uri.fromFile(fileIn);
	        uris.add(u);
	    }
	    emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
	    context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
}
