/*
 * Checks that the manifest routes the messaging intent to PushNotificationService, and that its
 * onNewToken both stores the token under "firebaseId" and sends it to the server for the signed-in
 * device. Because the send happens in the background, the test hooks a java.util.logging Handler
 * onto OkHttpClient's logger and polls the captured lines for a 200 response from /api/devices,
 * removing the handler in finally.
 */
package nz.tordemex.jobflow.services;

import static app.network.Settling.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.common.AppPreferences;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new messaging token, as Firebase hands it to the manifest's messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Test
    public void aNewTokenIsStoredAndSentToTheServerForTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer.start();
        UserDaoController users = AppUsers.controller();
        AppUsers.signIn(users);
        // The client's log of each exchange shows what the server answered: its status, as bodies
        // are not logged.
        List<String> exchanges = new CopyOnWriteArrayList<>();
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { exchanges.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        log.addHandler(handler);
        try {
            ResolveInfo info = context.getPackageManager().resolveService(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
            assertEquals(PushNotificationService.class.getName(), info.serviceInfo.name);
            PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();

            service.onNewToken("token-2");

            assertEquals("token-2", AppPreferences.preferences.getString("firebaseId", null));
            // "<-- 200" opens a logged response line, and "/api/devices" followed by its opening
            // bracket narrows the match to that endpoint.
            waitFor(() -> exchanges.stream().anyMatch(line -> line.startsWith("<-- 200") && line.contains("/api/devices (")) ? true : null);
        } finally {
            log.removeHandler(handler);
        }
    }
}
