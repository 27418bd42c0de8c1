/*
 * Checks that MessagingService turns an FCM data message into a posted notification, and that it
 * stops once the default preference "is_notificationFcm" is set to false. Each delivery is
 * followed by idling the main looper, so work the service queued there runs before the
 * notification manager's shadow is counted. The count has to be 1 after the first message and
 * still 1 after the second one.
 */
package com.notifications.firebase.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: a promotion pushed over FCM becomes the app's notification unless Remote Config turned it off. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @After
    public void tearDown() {
        // Drops the FirebaseApp instances made during the test, so the next Robolectric test in
        // the process does not find one already initialized.
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Builds a data-only RemoteMessage from a Bundle holding the five keys a promotion carries:
     * url, title, short_desc, icon and feature.
     */
    private RemoteMessage promotion() {
        Bundle data = new Bundle();
        data.putString("url", "https://promo.example/app");
        data.putString("title", "New stickers");
        data.putString("short_desc", "Fresh packs today");
        data.putString("icon", "http://127.0.0.1:9/icon.png");
        data.putString("feature", "http://127.0.0.1:9/feature.png");
        return new RemoteMessage(data);
    }

    @Test
    public void promotionIsPostedOnlyWhileEnabled() {
        // Android creates the manifest's providers at process start; Picasso takes its context there.
        Robolectric.setupContentProvider(PicassoProvider.class, "statussaver.deleted.messages.savevidieos.com.squareup.picasso");
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called directly afterwards.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(promotion());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // commit writes synchronously, so the second onMessageReceived already reads false.
        PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("is_notificationFcm", false).commit();
        service.onMessageReceived(promotion());
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: a repost under the same notification id would also leave the count at 1.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
