/*
 * A Robolectric test that checks how LocalNotificationService.schedule turns a notification into
 * an alarm, how firing that alarm posts the notification, and how unschedule removes both. Delays
 * and intervals are given in seconds and come out as milliseconds on the alarm.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationServiceTest {
	@Test
	public void scheduledNotificationIsPostedAndUnscheduledAgain() throws Exception {
		AppActivity activity = Host.start().get();
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

		// An id of 0 is expected to schedule nothing.
		LocalNotificationService.schedule(0, "never", 10, 0, Notification.DEFAULT_ALL);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());

		long now = ShadowSystem.currentTimeMillis();
		LocalNotificationService.schedule(3, "Your moves are ready", 60, 0, Notification.DEFAULT_ALL);
		ShadowAlarmManager.ScheduledAlarm once = shadowOf(alarms).peekNextScheduledAlarm();
		// A delay of 60 s becomes now + 60000 ms, and an interval of 0 makes a one-shot alarm.
		assertEquals(now + 60000, once.getTriggerAtMs());
		assertEquals(0, once.getIntervalMs());
		LocalNotificationService.schedule(4, "Every hour", 10, 3600, Notification.DEFAULT_ALL);
		// The 3600 s interval becomes 3600000 ms.
		assertEquals(3600000, shadowOf(alarms).peekNextScheduledAlarm().getIntervalMs());

		// the alarm starts the service, which posts the notification
		Intent fired = shadowOf(once.operation).getSavedIntent();
		// The service is started with the intent saved in the first alarm, as if that alarm had
		// fired.
		Robolectric.buildService(LocalNotificationService.class, fired).create().startCommand(0, 1);
		Notification posted = null;
		// The notification is posted off the test thread, so the test polls up to 100 × 50 ms,
		// about 5 s, before giving up.
		for (int i = 0; i < 100 && posted == null; i++) {
			Thread.sleep(50);
			posted = shadowOf(notifications).getNotification(activity.getPackageName(), 3);
		}
		assertNotNull(posted);
		assertEquals("Moving", shadowOf(posted).getContentTitle().toString());
		assertEquals("Your moves are ready", shadowOf(posted).getContentText().toString());

		LocalNotificationService.unschedule(3);
		// Only the id 4 alarm should remain, and notification 3 must be cancelled as well.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		assertNull(shadowOf(notifications).getNotification(activity.getPackageName(), 3));
	}
}
