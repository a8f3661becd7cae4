/*
 * Sends analytics events to Firebase Analytics and turns activity class names into short screen
 * names for those events. Every event goes through sendEvent, which writes a DebugLog line and
 * then hands the event name and bundle to the Firebase instance for the given context.
 * sendClickEvent adds a one-entry bundle marking the event as a click. The static debugMode flag
 * is shared by every caller in the process and only changes sendClickEvent, which then logs the
 * click locally instead of sending it.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import lanbetra.android.log.DebugLog;

public class EventTracker {

	/**
	 * Tag for the DebugLog line that sendEvent writes.
	 */
	public static final String TAG = "a";
	/**
	 * Public and mutable, so any caller can switch it for the whole process. It is read only by
	 * sendClickEvent, so direct sendEvent calls are sent either way.
	 */
	public static boolean debugMode = false;

	/**
	 * The tag becomes the Firebase event name. For example, sendClickEvent(ctx, "boost") logs the
	 * event "boost" with the bundle {type: "click"}, unless debugMode is true, in which case
	 * nothing is sent.
	 */
	public static void sendClickEvent(Context ctx, String tag) {
		if (debugMode) {
			Log.e("dana", "sendEventClick: " + tag);
		} else {
			sendEvent(ctx, tag, EventTracker.createBundle("type", "click"));
		}
	}
	/**
	 * The bundle is passed on as given. Any rules on event names or bundle contents are those of
	 * Firebase Analytics, because this method does no checking of its own.
	 */
	public static void sendEvent(final Context context, final String eventId, Bundle bundle) {
		DebugLog.log(TAG, "sendEvent "+eventId);
		FirebaseAnalytics.getInstance(context).logEvent(eventId, bundle);
	}

	/**
	 * Returns a new Bundle holding one string pair. Callers can add more entries before passing it
	 * to sendEvent.
	 */
	public static Bundle createBundle(String key, String value) {
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		return bundle;
	}

	/**
	 * Maps a fully qualified activity class name, or an action key, to the short screen name used
	 * in events. The first matching branch wins. Any value that matches nothing, including null,
	 * is returned unchanged. Example: "lanbetra.toolbox.full.clean.AClean" gives "clean".
	 */
	public static String toScreenName(String activityName) {
		// Each test is written as literal.equals(activityName), so a null argument never throws.
		// It falls through every branch to the final return.
		if ("lanbetra.toolbox.full.clean.AClean".equals(activityName)) {
			return "clean";
		}else 	if ("lanbetra.toolbox.full.boost.ABoost2".equals(activityName)) {
			return "boost";
		}else 	if ("lanbetra.toolbox.full.toolbox.AToolbox2".equals(activityName)) {
			return "toolbox";
		}else 	if ("lanbetra.toolbox.full.swipe.SwipeGuideActivity".equals(activityName)) {
			return "swipe_guide";
		}
		else 	if ("lanbetra.toolbox.full.cooler.CpuCoolerActivity".equals(activityName)) {
			return "cpucooler";
		}
		else 	if ("lanbetra.toolbox.full.scan.AInstall".equals(activityName)) {
			return "install";
		}
		else 	if ("lanbetra.toolbox.full.uninstall.AUninstall".equals(activityName)) {
			return "uninstall";
		}
		else 	if ("lanbetra.toolbox.full.backup.ABakRst".equals(activityName)) {
			return "backup_restore";
		}
		else 	if ("lanbetra.toolbox.full.uninstall.ASlimUninstall".equals(activityName)) {
			return "slim";
		}
		else 	if ("lanbetra.toolbox.full.app2sd.AApp2sd2".equals(activityName)) {
			return "app2sd";
		}
		else 	if ("lanbetra.startupmanager.StartupManager".equals(activityName)) {
			return "startup";
		}
		else 	if ("lanbetra.startupmanager.StartupAddActivity".equals(activityName)) {
			return "startup_add";
		}
		else 	if ("com.filemanager.FileManagerActivity".equals(activityName)) {
			return "filemanager";
		}
		else 	if ("com.filemanager.FileManagerActivity".equals(activityName)) {
			return "filemanager";
		}
		else 	if ("com.filemanager.FileManagerActivity".equals(activityName)) {
			return "filemanager";
		}
		else 	if ("lanbetra.toolbox.full.AShortcutClean".equals(activityName)) {
			return "OneTapClean";
		}
		else 	if ("lanbetra.toolbox.full.AShortcutBoost".equals(activityName)) {
			return "OneTapBoost";
		}
		else 	if ("com.filemanager.FileImageDirActivity".equals(activityName)) {
			return "filemanager_images_dir";
		}
		else 	if ("com.filemanager.FileImagesActivity".equals(activityName)) {
			return "filemanager_images";
		}
		else 	if ("com.filemanager.FileAudioDirActivity".equals(activityName)) {
			return "filemanager_audios_dir";
		}
		else 	if ("com.filemanager.FileAudiosActivity".equals(activityName)) {
			return "filemanager_audios";
		}
		else 	if ("com.filemanager.FileVideoActivity".equals(activityName)) {
			return "filemanager_video";
		}
		else 	if ("com.filemanager.FileDocumentActivity".equals(activityName)) {
			return "filemanager_document";
		}
		else 	if ("com.filemanager.FileDocumentTypeActivity".equals(activityName)) {
			return "filemanager_document_type";
		}
		else 	if ("com.filemanager.FileApkActivity".equals(activityName)) {
			return "filemanager_apks";
		}
		else 	if ("com.filemanager.FileZipActivity".equals(activityName)) {
			return "filemanager_zip";
		}
		else 	if ("com.filemanager.FileRecentActivity".equals(activityName)) {
			return "filemanager_recent";
		}
		else 	if ("lanbetra.toolbox.full.notifier.AConfig4Notifier".equals(activityName)) {
			return "notifier_config";
		}
		else 	if ("com.android.settings.BatteryInfo".equals(activityName)) {
			return "settings_batteryinfo";
		}
		else 	if ("action_music".equals(activityName)) {
			return "action_music";
		}else // plugins

			if ("lanbetra.toolbox.full.prokey.MainActivity".equals(activityName)) {
				return "plugin_prokey";
			}else
				if ("com.lanbetra.applock_plug_in.Splash".equals(activityName)) {
					return "plugin_applock";
				}else
					if ("com.lanbetra.shortcuts_plug_in.MainActivity".equals(activityName)) {
						return "plugin_shortcuts";
					}else
						if ("lanbetra.toolbox.full.plugin.timer.MainActivity".equals(activityName)) {
							return "plugin_autotasks";
						}else
							if ("com.lanbetra.voicesetting_plug_in.MainActivity".equals(activityName)) {
								return "plugin_voicesetting";
							}else
								if ("com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity".equals(activityName)) {
									return "plugin_senorbox";
								}else
									if ("com.lanbetra.permissioncheck_plugn_in.MainActivity".equals(activityName)) {
										return "plugin_permission";
									}else
										if ("com.lanbetra.checkadd_plug_in.MainActivity".equals(activityName)) {
											return "plugin_checkad";
										}else
											if ("com.lanbetra.light_plug_in.MainActivity".equals(activityName)) {
												return "plugin_light";
											}else
												if ("com.lanbetra.compass_plug_in.CompassActivity".equals(activityName)) {
													return "plugin_compass";
												}else
													if ("com.lanbetra.barcodescan_plug_in.CaptureActivity".equals(activityName)) {
														return "plugin_barcode";
													}else
														if ("com.lanbetra.gamebooster_plug_in.MainActivity".equals(activityName)) {
															return "plugin_gamebooster";
														}else
															if ("com.lanbetra.quietnotification_plugin.MainActivity".equals(activityName)) {
																return "plugin_quietnotification";
															}else	if ("lanbetra.toolbox.full.plugin.APluginMore".equals(activityName)) {
																return "addplugin";
															}
		else {
			// Any name not listed here is returned unchanged as the screen name.
			return activityName;
		}
	}
}
