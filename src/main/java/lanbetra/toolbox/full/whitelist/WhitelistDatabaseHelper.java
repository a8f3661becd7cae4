/*
 * Stores whitelisted package names in one SQLite table and seeds that table when the database is
 * first created. insertDefaults copies systemPackages and appPackages from the static lists.
 * onCreate then adds each package that receives the uninstall-shortcut broadcast, each package
 * with a home-screen activity and each enabled input method. Callers get the shared instance from
 * getInstance; addPackage and removePackage open and close the database per call. A version change
 * drops the table and reseeds it.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import base.util.Closer;

import java.util.ArrayList;
import java.util.List;

public class WhitelistDatabaseHelper extends SQLiteOpenHelper {
	public static final String TAG = "m";
	private static WhitelistDatabaseHelper instance;
	/**
	 * Static and never saved here, so it is shared by all callers and starts as false in each new
	 * process.
	 */
	private static boolean enabled;
	
	/**
	 * Only _rowId is unique, so one package name can be stored more than once, and removePackage
	 * then deletes every such row.
	 */
	public static final String CREATE_TABLE_SQL =
			String.format("CREATE TABLE %1$s(%2$s integer primary key autoincrement, "
					+ "%3$s text not null, %4$s text not null);", "whitelist_tb", "_rowId",
					"_appName", "_pkgName");
	/**
	 * Filled once in the static block; only systemPackages and appPackages are copied into the
	 * table, by insertDefaults.
	 */
	public static final List<String> systemPackages;
	public static final List<String> appPackages;
	public static final List<String> googlePackages;
	public static final List<String> playServicesPackages;
	
	private static final String DROP_TABLE_SQL =
			String.format("DROP TABLE IF EXISTS %1$s", "whitelist_tb");
	private Context context;

	static {
		systemPackages = new ArrayList<String>();
		appPackages = new ArrayList<String>();
		googlePackages = new ArrayList<String>();
		playServicesPackages = new ArrayList<String>();
		
		systemPackages.add("clean.booster.phone");
		systemPackages.add("com.samsung.sec.android.inputmethod.axt9");
		systemPackages.add("com.android.phone");
		systemPackages.add("com.sec.android.app.dialertop");
		systemPackages.add("android");
		systemPackages.add("com.sec.mms");
		systemPackages.add("com.skt.skaf.OA00018282");
		systemPackages.add("com.android.alarmclock");
		systemPackages.add("com.sec.android.app.clockpackage");
		systemPackages.add("com.android.mms");
		systemPackages.add("com.android.inputmethod.latin");
		systemPackages.add("com.android.providers.telephony");
		systemPackages.add("com.spritemobile.backup.semc");
		systemPackages.add("com.htc.rosiewidgets.showme");
		systemPackages.add("com.htc.showme");
        systemPackages.add("com.android.contacts");
		systemPackages.add("com.android.providers.contacts");
		systemPackages.add("com.android.htccontacts");
		systemPackages.add("com.android.systemui");
		systemPackages.add("com.android.server.telecom");
		systemPackages.add("com.android.settings");
		systemPackages.add("com.android.incallui");
		systemPackages.add("com.sec.phone");

		appPackages.add("com.android.browser");
		appPackages.add("com.oasisfeng.greenify");
		appPackages.add("com.tencent.mm");
		appPackages.add("com.tencent.mobileqq");
		appPackages.add("com.github.shadowsocks");
		appPackages.add("com.google.android.talk");

		googlePackages.add("com.android.email");
		googlePackages.add("com.android.exchange");
		googlePackages.add("com.android.vending");
		googlePackages.add("com.google.android.googlequicksearchbox");
		googlePackages.add("com.google.android.youtube");
		googlePackages.add("com.google.android.apps.docs");
		googlePackages.add("com.google.android.apps.plus");
		googlePackages.add("com.google.android.apps.maps");
		googlePackages.add("com.samsung.android.app.memo");
		googlePackages.add("com.sec.android.app.samsungapps");
		googlePackages.add("com.quickoffice.android");
		googlePackages.add("com.google.android.music");
		googlePackages.add("com.samsung.SMT");
		googlePackages.add("android.speech.tts.TtsEngines");
		googlePackages.add("com.google.android.marvin.talkback");
		googlePackages.add("com.google.android.tts");

		playServicesPackages.add("com.google.android.gms");
	}

	private WhitelistDatabaseHelper(Context context) {
		// Database whitelist_db at version 1; raising that number makes onUpgrade drop and reseed
		// the table.
		super(context, "whitelist_db", null, 1);
		this.context = context;
	}

	public static WhitelistDatabaseHelper getInstance(Context context) {
		// Created on the first call and reused after that; the data methods lock on this instance,
		// so it must exist before they run.
		if (instance == null)
			instance = new WhitelistDatabaseHelper(context);
		return instance;
	}

	public static boolean getEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	/**
	 * Opens the readable database only to close it, ignoring any error.
	 */
	public void closeQuietly() {
		try {
			getReadableDatabase().close();
		} catch (Throwable t) {
		}
	}

	/**
	 * Runs inside onCreate on the database handed in, so it neither opens nor closes one itself.
	 * Each default gets its package name in both columns, which are declared not null.
	 */
	public void insertDefaults(SQLiteDatabase db) {
		synchronized (instance) {
			int i;
			for (i = 0; i < systemPackages.size(); i++) {
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("_appName", systemPackages.get(i));
				contentvalues.put("_pkgName", systemPackages.get(i));
				insertRow(db, "whitelist_tb", null, contentvalues);
			}

			for (i = 0; i < appPackages.size(); i++) {
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("_appName", appPackages.get(i));
				contentvalues.put("_pkgName", appPackages.get(i));
				insertRow(db, "whitelist_tb", null, contentvalues);
			}
		}
	}

	private void insertLauncherApps(SQLiteDatabase db) {
		synchronized (instance) {

			// Whitelist every package that receives the uninstall-shortcut broadcast
			List<ResolveInfo> launcherapps = context.getPackageManager()
					.queryBroadcastReceivers(new Intent(
							"com.android.launcher.action.UNINSTALL_SHORTCUT"), 0);
			for (int i = 0; i < launcherapps.size(); i++) {
				String appId = launcherapps.get(i).activityInfo.packageName;

				ContentValues contentvalues = new ContentValues();
				contentvalues.put("_appName", "");
				contentvalues.put("_pkgName", appId);
				insertRow(db, "whitelist_tb", null, contentvalues);
			}
		}
	}

	private void insertHomeApps(SQLiteDatabase db) {
		synchronized (instance) {

			//添加所有桌面程序
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// As with the launcher step, a package with several home activities is inserted once
			// per activity.
			List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);// 查询所有的桌面应用程序
			if (!apps.isEmpty()) {
				for (ResolveInfo app : apps) {
					String appId = app.activityInfo.packageName;

					ContentValues contentvalues = new ContentValues();
					contentvalues.put("_appName", "");
					contentvalues.put("_pkgName", appId);
					insertRow(db, "whitelist_tb", null, contentvalues);
				}
			}
		}
	}

	private void insertInputMethods(SQLiteDatabase db) {
		synchronized (instance) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Only enabled input methods are added, each with an empty app name.
			List<InputMethodInfo> inputmethodinfos = imm
					.getEnabledInputMethodList();
			for (int i = 0; i < inputmethodinfos.size(); i++) {
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("_appName", "");
				contentvalues.put("_pkgName", inputmethodinfos.get(i)
						.getPackageName());
				insertRow(db, "whitelist_tb", null, contentvalues);
			}
		}
	}

	/**
	 * Single insert path for seeding and addPackage; returns the new row id, or -1 when
	 * SQLiteDatabase.insert fails.
	 */
	protected long insertRow(SQLiteDatabase db, String table, String nullColumnHack,
                             ContentValues contentvalues) {
		return db.insert(table, nullColumnHack, contentvalues);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before onCreate restores the defaults but loses every package added through
		// addPackage.
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table must exist before the four seeding steps insert into it, so this order is
		// fixed.
		db.execSQL(CREATE_TABLE_SQL);
		insertDefaults(db);
		insertLauncherApps(db);
		insertHomeApps(db);
		insertInputMethods(db);
	}

	/**
	 * Returns the new row id, -1 if the insert failed, or 0 if opening the database threw;
	 * exceptions are swallowed without logging.
	 */
	public long addPackage(String appName, String pkgName) {
		synchronized (instance) {
			SQLiteDatabase db = null;
			long rid = 0L;
			try {
				db = getWritableDatabase();
				ContentValues contentvalues = new ContentValues();
				contentvalues.put("_appName", appName);
				contentvalues.put("_pkgName", pkgName);
				rid = insertRow(db, "whitelist_tb", null, contentvalues);
			} catch (Throwable t) {
			}

			// The close sits after the catch, so it runs whether or not the insert succeeded.
			Closer.closeQuietly(db);
			return rid;
		}
	}

	/**
	 * True when at least one row matched; any error leaves rowsAffected at 0 and returns false.
	 */
	public boolean removePackage(String pkgName) {
		synchronized (instance) {
			boolean flag = false;

			SQLiteDatabase database = null;
			int rowsAffected = 0;

			try {
				database = getWritableDatabase();
				rowsAffected = deleteRow(database, "whitelist_tb",
						pkgName, null);
			} catch (Throwable x) {
			}

			Closer.closeQuietly(database);
			if (rowsAffected > 0)
				flag = true;

			return flag;
		}
	}

	/**
	 * Deletes by exact match on _pkgName and returns the number of rows removed.
	 */
	protected int deleteRow(SQLiteDatabase db, String table, String pkgName,
                            String[] strings) {
		return db.delete(table, "_pkgName=?", new String[] { pkgName });
	}

	/**
	 * Locks on the instance through the method modifier, like the other methods; returns names
	 * with duplicates included, and an empty or partial list on any error.
	 */
	public synchronized List<String> getPackageNames() {
		List<String> packageNames = new ArrayList<String>();
		Cursor cursor = null;
		SQLiteDatabase db = null;

		try {
			db = getReadableDatabase();
			cursor = db.query("whitelist_tb", new String[] { "_rowId", "_appName", "_pkgName" }, null, null, null, null,
					null);

			while (cursor.moveToNext()) {
				// The column is looked up by name, so reordering the projection does not break
				// this read.
				String packageName = cursor.getString(cursor.getColumnIndex("_pkgName"));
				packageNames.add(packageName);
			}
		} catch (Throwable e) {
		} finally {
			Closer.closeQuietly(cursor);
			Closer.closeQuietly(db);
		}

		return packageNames;
	}
}
