/*
 * Abstract base for the app's screens that owns the process-wide Config in a static field, built
 * by whichever activity is created while it is null or its database is not started. Every activity
 * registers itself as current on create and resume. It also wraps intent launching, routes results
 * to one stored ActivityForResultManager, and resolves strings by name. Subclasses supply
 * showMessage and hideMessage.
 */
package com.norlabex.activitydemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.norlabex.config.Config;
import com.norlabex.db.exception.DBException;
import com.norlabex.utility.actionlistener.ActivityForResultManager;

public abstract class MainActivity extends Activity {

	/**
	 * Read by the editor and list screens through MainActivity.conf; null until the first
	 * onCreate.
	 */
	public static Config conf;
	public static String TAG = "MainActivity";
	private ActivityForResultManager ActForResManager;
	/**
	 * Protected so subclasses can name the layout root whose drawables onDestroy releases.
	 */
	protected int RootViewId = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "Creation Activity '" + this.getClass().getName() + "'");
		try {
			// Until the database has started, each activity created builds Config, starts the
			// database and loads preferences. Later activities reuse it.
			if( conf==null || !conf.getDBM().isStarted() ) {
				conf = new Config(getApplicationContext(), this);
				conf.startDB();
				conf.loadPreference();
			}
			conf.setCurrentActivity(this);
		} catch (DBException e) {
			Log.e(TAG, e.getMessage());
			// The content view is set after this, so the message is shown once it exists.
			final String message = e.getMessage();
			getWindow().getDecorView().post(new Runnable() {
				public void run() { showMessage( message ); }
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		conf.setCurrentActivity(this);
	}
	
	public void launchActivity( Class<?> c ) {
		Intent myIntent = new Intent( this, c );
		startActivity( myIntent );
	}
	
	public void launchActivity( Class<?> c, Bundle extra ) {
		Intent myIntent = new Intent( this, c );
		myIntent.putExtras( extra );
		startActivity( myIntent );
	}
	
	public void launchActivity(String s) throws ClassNotFoundException {
		launchActivity( Class.forName(s) );
	}
	
	/**
	 * Resolves a string resource by name in this package; for example, the key "Invoice" gives the
	 * text of R.string.Invoice. If conf is null or no such resource exists (id 0), the key itself
	 * is returned.
	 */
	public static String getStringResourceByName( String key ) {
		String res = key;
		if(conf!=null) {
			String packageName = MainActivity.class.getPackage().getName();
			int resId = conf.getContext().getResources().getIdentifier(key, "string", packageName);
			if( resId!=0 )
				res = conf.getContext().getString(resId);
		}
		return res;
	}

	public abstract void showMessage( String message );
	public abstract void hideMessage();

	/**
	 * Only one manager is kept, so a second call before the first result arrives replaces it.
	 */
	public void startActivityForResult(Intent intent, int code,
			ActivityForResultManager afrm) {
		ActForResManager = afrm;
		startActivityForResult(intent, code);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The stored manager is not cleared after use, so it receives every later result, whatever
		// the request code.
		if( ActForResManager != null) {
	        ActForResManager.onActivityResult(requestCode, resultCode, intent );
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A RootViewId of 0 means no root view was set, so nothing is unbound.
		if(RootViewId!=0) {
			unbindDrawables( findViewById(RootViewId) );
		}
		System.gc();
	}
	
	/**
	 * Recursively clears each background's callback so drawables stop referencing their views,
	 * then empties each ViewGroup after its children are handled.
	 */
	private void unbindDrawables(View view) {
		if(  view != null && view.getBackground() != null  )
	        view.getBackground().setCallback(null);
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
	        	unbindDrawables(((ViewGroup) view).getChildAt(i));
	        ((ViewGroup) view).removeAllViews();
	    }
	}

	/**
	 * Walks the tree depth-first, logging each descendant's class and id at error level under the
	 * tag SpinnerAdapter; the root itself is not logged.
	 */
	public static void logAllView(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = ((ViewGroup) view).getChildAt(i);
				Log.e("SpinnerAdapter",v.getClass().getName() + " " + v.getId());
				logAllView(v);

			}
		}
	}
	
    /**
     * Shows a non-cancelable dialog with descrizione as the message and titolo as the title; its
     * only button, OK, dismisses it.
     */
    public void Alert(String titolo, String descrizione) {
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);

    	builder.setMessage(descrizione)
    	       .setTitle(titolo)
    	       .setCancelable(false)
    	       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    	           @Override
    	           public void onClick(DialogInterface dialog, int id) {
    	               dialog.dismiss();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	
    	alert.show();
    }

}
