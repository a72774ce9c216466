/*
 * An Android screen that sets up a SQLite manager and a table creator each time it becomes
 * visible, echoing progress into an on-screen text box and, when enabled, to logcat. The static
 * logging helpers write into views stored in onCreate, so they depend on onCreate having run
 * first.
 */
package com.norlabex.activitydemo;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.norlabex.db.sqllite.SqlLiteManager;
import com.norlabex.db.sqllite.TableCreator;

public class TestActivity extends MainActivity{
	
	/**
	 * Static so the static log helpers can reach them; each onCreate overwrites them with the
	 * newest instance's views.
	 */
	private static TextView TestTitle;
	private static TextView TestSubject;
	private static EditText TestText;
	
	public static String TAG = "TestActivity";
	public static Boolean USE_LOGCAT = true;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        TestTitle = (TextView) this.findViewById(R.id.TestTitle);
        TestSubject = (TextView) this.findViewById(R.id.TestSubject);
        TestText = (EditText) this.findViewById(R.id.TestText);
       
        Log(TAG, "Start Application");
    }
    @Override
    public void onResume() {
    	super.onResume();
    }
    @Override
    public void onDestroy(){
    	super.onDestroy();
    }
    
    @Override
	public void onStart(){
    	super.onStart();
    	// Runs on every onStart, so returning to this screen repeats the database setup and its
    	// log lines.
    	this.testDB();
    }
    
    public void testDB(){
    	try{
	    	Log(TAG,"testDB init");
	    	SqlLiteManager SLM = new SqlLiteManager(this.getApplicationContext());
	    	Log(TAG,"SqlLiteManager allocated");
			SLM.start();
			Log(TAG,"DB started");
			new TableCreator();
    	}catch(Exception e){
			// Failures go through Log, so logcat records the stack trace at info level, not error
			// level.
			Log(TAG, android.util.Log.getStackTraceString(e));
		}
		  
    }
    @Override
    public void showMessage(String Message){
    	// The message is used as both the tag and the text.
    	Log(Message, Message);
    }
    
    @Override
    public void hideMessage(){
    	
    }
	
    public static void Log(String TAG,String msg){
		log("INFO", TAG, msg);
	}
	public static void Error(String TAG,String msg){
		log("ERROR", TAG, msg);
		
	}
		
    public static void Log(String TAG, String Subject,String msg){
		log("INFO", TAG, Subject, msg);
	}
	
	public static void Error(String TAG, String Subject, String msg){
		log("ERROR", TAG, Subject, msg);
    }
	
	private static void log(String type, String TAG, String msg){
		// No separator is added between messages, so successive calls run together, e.g.
		// "TestActivity#testDB initTestActivity#SqlLiteManager allocated".
		TestText.append(TAG+"#"+msg);
		if(USE_LOGCAT){
			// Only the exact type "ERROR" goes to the error level; any other type goes to info.
			if(type.equals("ERROR"))android.util.Log.e(TAG, msg);
			else android.util.Log.i(TAG, msg);
		}
    }
    private static void log(String type, String TAG, String Subject, String msg){
    	TestSubject.setText(Subject);
    	log(type, TAG, msg);
    }
    
    
}
