/*
 * Posts local notifications on a timer. schedule registers an AlarmManager PendingIntent that
 * later starts this service with id, title, message and behavior extras, and onStartCommand builds
 * the notification from them on a worker thread. The id given to schedule serves as both the
 * PendingIntent request code and the notification id, and unschedule depends on that to cancel
 * both the alarm and any notification already posted. Tapping a notification opens AppActivity.
 */
package org.cocos2dx.lib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.seltenix.app.AppActivity;
import com.seltenix.frame.utils.Log;

public class LocalNotificationService extends Service{
	@Override
	public IBinder onBind(Intent intent) {
		// A started-only service; binding returns null.
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		// The intent may be null when the system restarts the service; showNotificationCompat
		// ignores that case. The service stops once the latest start has been handled.
		new Thread(new Runnable(){public void run() {showNotificationCompat(intent); stopSelf(startId);}}).start();
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void showNotificationCompat(Intent intent) {
		Log.d(LocalNotificationService.class.getName(), "showNotificationCompat : " + intent);
		if(intent != null) {
			int icon = getApplicationInfo().icon;
			// The id also keys the content PendingIntent and the package-name tag and id pair, so
			// a later alarm with the same id replaces the earlier notification.
			int id = intent.getIntExtra("id", 0);
			String title = intent.getStringExtra("title");
			String message = intent.getStringExtra("message");
			// Passed to setDefaults, so it is a mask of Notification.DEFAULT_* flags, with
			// DEFAULT_ALL when the extra is absent.
			int behavior = intent.getIntExtra("behavior", Notification.DEFAULT_ALL);
			
			Log.d(LocalNotificationService.class.getName(), "icon : " + icon);
			Log.d(LocalNotificationService.class.getName(), "id : " + id);
			Log.d(LocalNotificationService.class.getName(), "title : " + title);
			Log.d(LocalNotificationService.class.getName(), "message : " + message);
			Log.d(LocalNotificationService.class.getName(), "behavior : " + behavior);
			
			Log.d(LocalNotificationService.class.getName(), "TaskStackBuilder create");
			Context context = getApplicationContext();
			Intent mainActivity = new Intent("android.intent.action.AppActivity");
			mainActivity.addCategory(Intent.CATEGORY_DEFAULT);
			
			mainActivity.setClass(context, AppActivity.class);
			mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// FLAG_UPDATE_CURRENT with request code id keeps one PendingIntent per id and
			// refreshes it on each post.
			PendingIntent contentIntent = PendingIntent.getActivity(context, id, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);

			Log.d(LocalNotificationService.class.getName(), "NotificationCompat builder");
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(icon);
			builder.setContentTitle(title);
			builder.setContentText(message);
			builder.setDefaults(behavior);
			builder.setContentIntent(contentIntent);
			// The notification is removed when the user taps it.
			builder.setAutoCancel(true);
			
			Log.d(LocalNotificationService.class.getName(), "notificationManager notify");
			NotificationManager notificationManager = (NotificationManager) 
					getSystemService(Service.NOTIFICATION_SERVICE);
			notificationManager.notify(context.getPackageName(), id, builder.build());
		}
	}
	
	public static void schedule(int intentId, String message, int delay, int repeating, int behavior) {
		// Ids of zero or less are ignored. delay and repeating are in seconds, e.g. delay 60 and
		// repeating 3600 fire first a minute from now and then every hour; repeating of 0 or less
		// sets a single alarm.
		if(intentId > 0) {
			Log.d(LocalNotificationService.class.getName(), "schedule requestCode : " + intentId);
			Bundle data = new Bundle();
			data.putInt("id", intentId);
			data.putString("title", ApplicationInfo.getApplicationName());
			data.putString("message", message);
			data.putInt("behavior", behavior);
			
			Context context = AppActivity.getContext().getApplicationContext();
			Intent launch = new Intent().putExtras(data).setClass(context, LocalNotificationService.class);
					launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Same request code and target component as the one unschedule builds, so the two
			// PendingIntents match for cancel even though only this one carries extras.
			PendingIntent sender = PendingIntent.getService(context, intentId, launch, PendingIntent.FLAG_UPDATE_CURRENT);
			
			Log.d(LocalNotificationService.class.getName(), "AlarmManager cancel");
			AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Service.ALARM_SERVICE);
			// Cancelling first drops any alarm already set with this id, so rescheduling replaces
			// the alarm rather than adding a second one.
			alarmManager.cancel(sender);
			
			Log.d(LocalNotificationService.class.getName(), "AlarmManager set");
			// The 1000l literal makes the product a long, so large delays do not overflow int.
			long triggerAtTime = System.currentTimeMillis() + delay * 1000l;
			if(repeating > 0) {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, repeating * 1000l, sender);
			}
			else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, sender);
			}
		}
	}
	
	public static void unschedule(int requestCode) {
		Log.d(LocalNotificationService.class.getName(), "unschedule requestCode : " + requestCode);
		// requestCode must be the intentId that was given to schedule.
		Context context = AppActivity.getContext().getApplicationContext();
		Intent launch = new Intent().setClass(context, LocalNotificationService.class);
		PendingIntent sender = PendingIntent.getService(context, requestCode, launch, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Log.d(LocalNotificationService.class.getName(), "alarmManager cancel");
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Service.ALARM_SERVICE);
		alarmManager.cancel(sender);
		
		Log.d(LocalNotificationService.class.getName(), "notificationManager cancel");
		NotificationManager notificationManager = (NotificationManager) 
				context.getSystemService(Service.NOTIFICATION_SERVICE);
		// Cancels with the package-name tag that showNotificationCompat posts it with.
		notificationManager.cancel(context.getPackageName(), requestCode);
	}
}
