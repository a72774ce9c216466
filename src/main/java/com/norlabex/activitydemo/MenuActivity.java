/*
 * Builds the main menu screen. onCreate loads the main layout, then init fills MenuLayout with six
 * rows. inflate_menu_row makes each row from a title, an icon and a list of ListyItemAction
 * entries, turning each entry's name and click listener into a tappable text item. In demo mode,
 * as reported by the shared conf object from MainActivity, a banner ad is added to
 * advertising_layout after the menu is built. showMessage and hideMessage toggle the same
 * MessageLayout that init wires to close on tap.
 */
package com.norlabex.activitydemo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlabex.utility.actionlistener.CloseOnClickListener;
import com.norlabex.utility.actionlistener.CloudSynchronizationOnClickListener;
import com.norlabex.utility.actionlistener.ExportDBOnClickListener;
import com.norlabex.utility.actionlistener.GoToActivityOnClickListener;
import com.norlabex.utility.listy.ListyItemAction;
import com.norlabex.utility.listy.ListyLaunchNewActivityAction;
import com.norlabex.utility.listy.ListyShowHelpAction;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuActivity extends MainActivity
{
	/**
	 * Order matters here: setContentView must run before init, because init and inflate_menu_row
	 * look up views by id in the main layout. The ad is added last, and only when conf.isDemo() is
	 * true.
	 */
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    	init();
        if(conf.isDemo()== true){
	        // Create ads using Admob
        	 AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        	 // The banner is appended after any views advertising_layout already holds, and the ad
        	 // request is sent with no settings of its own.
        	 LinearLayout advertising_layout = (LinearLayout) findViewById(R.id.advertising_layout);
        	 advertising_layout.addView(adView);
        	 AdRequest adRequest = new AdRequest();
        	 // Load your ad
        	 adView.loadAd(adRequest);

        }

    }
    
    
    /**
     * Each row's actions are collected in display order, because inflate_menu_row adds one text
     * item per entry in list order. The rows in turn appear in the order they are added to
     * MenuLayout: Customers, Products, Order/Quote, Invoice, Activity, Settings.
     */
    public void init()
    {
        LinearLayout MenuLayout = (LinearLayout)findViewById(R.id.MenuLayout);
        
        List<ListyItemAction> actions01 = new ArrayList<ListyItemAction>();
        actions01.add(new GoToActivityOnClickListener(CustomersListyActivity.class, R.string.ListyLaunchViewActivityActionName));
        actions01.add(new ListyLaunchNewActivityAction(this, CustomersEditActivity.class));
        // The bundle hands the list-of-values screen a fully qualified DBO class name under the
        // key ListOfValueDBO. The Products row repeats this with its own class name and a separate
        // bundle.
        Bundle b = new Bundle();
        b.putString("ListOfValueDBO", "com.norlabex.db.dbo.CustomerTypeDBO");
        actions01.add(new GoToActivityOnClickListener(ListOfValueListyActivity.class,b,R.string.EditCustomerType));
        actions01.add(new ListyShowHelpAction(this, R.string.HelpCustomer));
        View v = inflate_menu_row(R.string.Customers,R.drawable.customers,actions01);
        MenuLayout.addView(v);
        
        List<ListyItemAction> actions02 = new ArrayList<ListyItemAction>();
        actions02.add(new GoToActivityOnClickListener(ProductsListyActivity.class, R.string.ListyLaunchViewActivityActionName));
        actions02.add(new ListyLaunchNewActivityAction(this, ProductsEditActivity.class));
        Bundle b2 = new Bundle();
        b2.putString("ListOfValueDBO", "com.norlabex.db.dbo.ProductCategoryDBO");
        actions02.add(new GoToActivityOnClickListener(ListOfValueListyActivity.class,b2,R.string.EditProductCategory));
        actions02.add(new ListyShowHelpAction(this, R.string.HelpProduct));
        v = inflate_menu_row(R.string.Products,R.drawable.products,actions02);
        MenuLayout.addView(v);
        
        List<ListyItemAction> actions03 = new ArrayList<ListyItemAction>();
        actions03.add(new GoToActivityOnClickListener(OrdersListyActivity.class, R.string.ListyLaunchViewActivityActionName));
        actions03.add(new ListyLaunchNewActivityAction(this, OrdersEditActivity.class));
        actions03.add(new ListyShowHelpAction(this, R.string.HelpOrder));
        v = inflate_menu_row(R.string.OrderQuote,R.drawable.order,actions03);
        MenuLayout.addView(v);
       
        List<ListyItemAction> actions04 = new ArrayList<ListyItemAction>();
        // The Invoice row has only a list entry and help, with no new-record action.
        actions04.add(new GoToActivityOnClickListener(InvoicesListyActivity.class, R.string.ListyLaunchViewActivityActionName));
        actions04.add(new ListyShowHelpAction(this, R.string.HelpInvoice));
        v = inflate_menu_row(R.string.Invoice,R.drawable.invoice,actions04);
        MenuLayout.addView(v);
        
        List<ListyItemAction> actions05 = new ArrayList<ListyItemAction>();
        actions05.add(new GoToActivityOnClickListener(ActivityListyActivity.class, R.string.ListyLaunchViewActivityActionName));
        actions05.add(new ListyLaunchNewActivityAction(this, ActivityEditActivity.class));
        actions05.add(new ListyShowHelpAction(this, R.string.HelpActivity));
        v = inflate_menu_row(R.string.activity,R.drawable.activity,actions05);
        MenuLayout.addView(v);
        
        List<ListyItemAction> actions06 = new ArrayList<ListyItemAction>();
        // One variable is reused for three listeners. Each add stores its own object, so
        // reassigning the variable does not alter entries already in the list.
        GoToActivityOnClickListener editPreference = new GoToActivityOnClickListener(PreferenceEditActivity.class, R.string.editSettings);
        actions06.add(editPreference);
        editPreference = new GoToActivityOnClickListener(EmployeeEditActivity.class, R.string.editProfile);
        actions06.add(editPreference);
        editPreference = new GoToActivityOnClickListener(OrganizationEditActivity.class, R.string.editOrganization);
        actions06.add(editPreference);
        // Export uses the path configured in conf. With export and cloud synchronization, the
        // settings row has five items.
        actions06.add(new ExportDBOnClickListener(conf.getExport_path(), "FATDB"));
        actions06.add(new CloudSynchronizationOnClickListener());
        v = inflate_menu_row(R.string.Settings,R.drawable.settings,actions06);
        MenuLayout.addView(v);
        
        // Tapping the message area closes it. showMessage fills and shows this same layout.
        LinearLayout ListyMessageLayout = (LinearLayout)findViewById(R.id.MessageLayout);
        ListyMessageLayout.setOnClickListener(new CloseOnClickListener());
        
    }
    
    
    /**
     * Returns the row unattached; the caller adds it to MenuLayout. Each action becomes one
     * simple_text_item showing action.getName() and using action.getOnClickListener(), with its
     * icon hidden. An empty list yields a row with title and image but no items.
     */
    private View inflate_menu_row(int title,int image_id,List<ListyItemAction> actions)
    {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.main_menu_item,null);
        ImageView Link1img = (ImageView)rowView.findViewById(R.id.ImageView01);
        TextView Link1Text = (TextView)rowView.findViewById(R.id.TextView01);
        Link1Text.setText(getString(title));
        Link1img.setImageResource(image_id);
        LinearLayout action_list = (LinearLayout)rowView.findViewById(R.id.Link2Layout);
        Iterator<ListyItemAction> iter = actions.iterator();
        boolean show_divider = false;
        while(iter.hasNext()){
        	ListyItemAction action = iter.next();
            LinearLayout simple_text = (LinearLayout)inflater.inflate(R.layout.simple_text_item, null);
            // The flag starts false, so only the first item loses its divider. With the three
            // Orders actions, the first item has no line above it, while the second and third do.
            if(!show_divider)
            	simple_text.findViewById(R.id.line_divider).setVisibility(View.GONE);
            show_divider = true;
            ((TextView)simple_text.findViewById(R.id.item_text)).setText(action.getName());
            ((ImageView)simple_text.findViewById(R.id.item_icon)).setVisibility(View.GONE);
            simple_text.setOnClickListener(action.getOnClickListener());
            action_list.addView(simple_text);
        }
        return rowView;
    }
    /**
     * onResume, onDestroy and onStart only defer to the superclass.
     */
    public void onResume()
    {
        super.onResume();
    }
    
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    public void onStart()
    {
        super.onStart();
    }
    
    /**
     * Writes msg into MessageText and makes MessageLayout visible. hideMessage sets it to GONE, so
     * it takes no space in the layout.
     */
    public void showMessage(String msg)
    {
        LinearLayout MessageLayout = (LinearLayout)findViewById(R.id.MessageLayout);
        TextView MessageText = (TextView)findViewById(R.id.MessageText);
        MessageText.setText(msg);
        MessageLayout.setVisibility(View.VISIBLE);

    }
    
    public void hideMessage()
    {
        LinearLayout MessageLayout = (LinearLayout)findViewById(R.id.MessageLayout);
        MessageLayout.setVisibility(View.GONE);

    }
    
}
