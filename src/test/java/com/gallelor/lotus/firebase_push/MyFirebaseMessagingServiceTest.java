/*
 * Robolectric tests that hand data-only RemoteMessage bundles straight to
 * MyFirebaseMessagingService.onMessageReceived and check the three outcomes. A message with an id
 * is stored in PushDatabase and notified with a picture and a SplashActivity intent. A plain title
 * and content message is only notified. A url message downloads a file into Download and starts
 * its install. Notifications and downloads finish later, so the tests poll for them through await,
 * which keeps the main looper running between checks.
 */
package com.gallelor.lotus.firebase_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.gallelor.lotus.R;
import com.gallelor.lotus.SplashActivity;
import com.gallelor.lotus.StubServerRule;
import com.gallelor.lotus.database.PushDatabase;
import com.gallelor.lotus.model.PushModel;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Polls every 20 ms for up to 8 seconds and idles the main looper each round, so work posted
     * from background threads gets to run. The final assertTrue turns a timeout into a test
     * failure instead of a silent return.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Arguments come as alternating keys and values, so ("title", "Hello", "content", "News")
     * gives a two-entry bundle. An odd count throws on keyValues[i + 1].
     */
    private MyFirebaseMessagingService deliver(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) data.putString(keyValues[i], keyValues[i + 1]);
        // create() runs the service's onCreate before the message arrives, as the system would.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    /**
     * Returns the first notification only, so each test expects exactly one to be posted.
     */
    private static Notification notification() throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void titleMessageIsStoredAndNotifiedWithItsPicture() throws Exception {
        deliver("title", "New movie", "content", "Iron Harbor is out", "id", "501", "type_data", "0", "year", "2019");
        // Read without waiting, so the push must already be stored when onMessageReceived returns.
        PushModel push = new PushDatabase(RuntimeEnvironment.getApplication()).getPushes().get(0);
        assertEquals("501", push.getId());
        assertEquals("New movie", push.getTitle());
        Notification notification = notification();
        // bigContentView is a RemoteViews object; apply inflates it into real views so the image
        // view's drawable can be checked.
        View big = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), null);
        assertNotNull(((ImageView) big.findViewById(R.id.imgMovie)).getDrawable());
        // getSavedIntent unwraps the PendingIntent. Its extras must carry the message's values
        // unchanged, all as strings.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("id"));
        assertEquals("0", open.getStringExtra("type_data"));
        assertEquals("New movie", open.getStringExtra("title"));
        assertEquals("2019", open.getStringExtra("year"));
    }

    @Test
    public void plainMessageIsNotifiedButNotStored() throws Exception {
        deliver("title", "Hello", "content", "News of the week");
        assertEquals("Hello", shadowOf(notification()).getContentTitle().toString());
        // This message has no id or type_data, and the empty store shows that such a message is
        // not saved.
        assertTrue(new PushDatabase(RuntimeEnvironment.getApplication()).getPushes().isEmpty());
    }

    @Test
    public void updateMessageDownloadsTheApkAndStartsItsInstall() throws Exception {
        // Robolectric's external storage starts empty in every test, so the Download folder is
        // created before the service writes into it.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        deliver("title", "Update", "url", server.server.baseUrl() + "apk/player-apk.apk");
        // peek leaves the intent queued, so getNextStartedActivity can still return it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install data must be a content URI from the app's FileProvider authority, which is
        // why StubServerRule clears that provider's cache.
        assertEquals("com.gallelor.lotus.fileprovider", install.getData().getAuthority());
        // The file is named after the URL's last path segment.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/player-apk.apk").length() > 0);
    }
}
