/*
 * Robolectric tests of the local notification receiver. An alarm broadcast makes it post the next
 * video as a notification that opens MainActivity, and repeated loads walk the video list in a
 * fixed cycle. A boot broadcast schedules the daily repeating alarm that sends that broadcast
 * again.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.selvator.functiondecortamil.service.LocalNotificationReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class NotificationTest extends AppTestBase {
    @Test
    public void alarmPostsTheNextVideoWhichOpensTheApp() {
        // Runs AsyncTask work on the calling thread, so the receiver's background download has
        // ended by the time idle() returns and the checks run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app().sendBroadcast(new Intent(app(), LocalNotificationReceiver.class));
        idle();
        // Robolectric keeps one instance per manifest receiver, so the receiver found for the boot
        // action is the same instance that just took the alarm broadcast.
        LocalNotificationReceiver receiver = (LocalNotificationReceiver) shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED)).get(0);
        assertTrue("kept alive for the download", shadowOf(receiver).wentAsync());
        // The pending result's future is done only once the receiver has called finish(), so the
        // async work is complete rather than still pending.
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(shadowOf(receiver).getOriginalPendingResult())).getFuture().isDone());
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("Reception stage backdrop with lights", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Reception stage backdrop with lights - Reception stage...", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull("the app icon, offline", notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void everyVideoComesOnceBeforeAnyComesTwice() {
        // Each call uses a new receiver, so the place in the cycle is kept outside the instance.
        // Twelve distinct ids followed by the same twelve in the same order show a fixed cycle of
        // 12 videos.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            ids.add(new LocalNotificationReceiver().loadCurrentVideo(app(), new Intent()).getVideoId());
        }
        assertEquals(12, new HashSet<>(ids.subList(0, 12)).size());
        assertEquals(ids.subList(0, 12), ids.subList(12, 24));
    }

    @Test
    public void bootSchedulesTheDailyAlarm() {
        new LocalNotificationReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(LocalNotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
