/*
 * Becomes the default uncaught-exception handler once install() is called. In debug mode it writes
 * a crash report file, sleeps five seconds and kills its own process. Otherwise it drops crashes
 * whose top stack frame or message matches a list of patterns and hands the rest to the handler
 * given to the constructor.
 */
package lanbetra.toolbox.full.crash;

import android.content.Context;

import base.util.AppPrefs;
import base.util.FileUtil;
import base.util.ui.track.Tracker;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.AppInfo;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

	private Context context = null;
	private static final String TAG = "a";
	/**
	 * Receives each non-debug crash that no filter matches.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(Context context,
                        Thread.UncaughtExceptionHandler androidUncaughtExceptionHandler) {
		this.context = context;
		defaultHandler = androidUncaughtExceptionHandler;
	}

	public void install() {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if (AppPrefs.isDebugMode(context)) {
			writeCrashLog(throwable); 
			// Sleeps 5000 ms before the kill; an interrupt only shortens the wait.
			pause(5000L);
			killProcess();
		}else{
	        String cause = null;
	        // The cause is the top frame's text, such as "Class.method(File.java:12)". A null
	        // throwable or empty trace leaves it null, so no filter matches and the crash goes to
	        // the default handler.
	        if (throwable != null && throwable.getStackTrace().length > 0) {
	            cause = throwable.getStackTrace()[0].toString();
	        }
	        // Every filter needs a non-null cause. A matching branch does nothing, so the crash is
	        // not passed on.
	        if (cause != null && throwable.getMessage() != null && throwable.getMessage().contains("Results have already been set") &&
	        		cause.contains("com.google.android.gms")) { // known Google Play services crash, ignored
	        	
	        } else if (cause != null && cause.contains("com.google.android.gms")) { // Google Play services crash, ignored
	            	
	        } else if (cause != null && throwable.getMessage() != null && throwable.getMessage().contains("timed out after 10 seconds")) { // timeout crash, ignored
	            	
	        } else if (cause != null && cause.contains("java.lang.Daemons")) { // system daemon thread crash, ignored
	            	
	        } else if (cause != null && cause.contains("org.chromium")) { // WebView crash, ignored
	            	
	        } else if (cause != null && cause.contains("android.support.v4.content.FileProvider")) { // FileProvider crash, ignored
	            	
	        }else {
				defaultHandler.uncaughtException(thread, throwable); // hand over to the previous handler
			}
		}
	}
	
	public void writeCrashLog(Throwable throwable) {
		PrintWriter pw = null;  
		try {
			// The report goes to the sdcard path plus "/Toolbox/crash.txt". The directory is
			// created before the writer opens, and FileWriter overwrites, so only the latest crash
			// is kept.
			String path = AppPrefs.getSdcardPath(context) + "/Toolbox/";
			File file = new File(path + "crash.txt");
			FileUtil.createDir(path);
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			// The report holds app info, time, tracker dump and stack trace, separated by blank
			// lines. Write errors are swallowed, and the writer is closed in finally.
			pw.println(AppInfo.describe(context));
			pw.println();
			pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			pw.println();
			pw.println(Tracker.getInstance(context).dump());
			pw.println();
			throwable.printStackTrace(pw);
		} catch (Exception e) {
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
    }
	
	private void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			
		}
	}

	private void killProcess() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
