/*
 * Runs UserAccountController and ServiceFactory against the test server, with an emptied users
 * table and the app's "jobflow" shared preferences. Each test registers the device through signIn.
 * It then reads what registration stored: preference keys such as token, key, deviceid and uuid,
 * and the current user from UserDaoController. The token tests overwrite or deregister the stored
 * credentials, make a search call through a ServiceFactory service, and check from the response
 * code and stored values whether the credentials were renewed or dropped. Every call runs through
 * Suspending.await, so it finishes on the IO dispatcher before the next line.
 */
package app.network.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.network.Suspending.await;

import android.content.Context;

import app.api.search.SearchApi;
import app.common.AppPreferences;
import app.dao.user.UserDaoController;
import app.network.AppUsers;
import app.network.StandInServer;
import app.network.core.NetworkManager;
import app.network.core.Resource2;
import app.network.core.ServiceFactory;
import app.paging.sources.LoginSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.network.useraccount.models.AuthResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * The device's account against the stand-in server: registering as the login screen does, a
 * refused password, and a token that the server no longer takes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UserDaoController users;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // The code under test and stored() share this static field; Robolectric gives each test a
        // fresh application, so the file starts empty.
        AppPreferences.preferences = context.getSharedPreferences("jobflow", Context.MODE_PRIVATE);
        users = AppUsers.controller();
    }

    private static String stored(String key) {
        // A key never written reads as null, which the refused-password test relies on.
        return AppPreferences.preferences.getString(key, null);
    }

    /** The call LoginPresenter.signIn makes for the login screen. */
    private Resource2<AuthResponse> signIn(String password) throws InterruptedException {
        // The deviceid preference is later expected to equal the first argument, "device-1".
        return await((scope, continuation) -> new UserAccountController(users).registerDevice(
                "device-1", "Android 15", "alice", "Greenfield Contracting", password, users, "firebase-1",
                continuation));
    }

    @Test
    public void registeringTheDeviceStoresItsTokenAndUser() throws Exception {
        Resource2<AuthResponse> result = signIn("alice-pass");

        assertTrue(result.success);
        // Token and key must match the response, not just be non-null.
        assertEquals(result.data.getToken(), stored("token"));
        assertEquals(result.data.getKey(), stored("key"));
        assertEquals("device-1", stored("deviceid"));
        InflatedUser user = await((scope, continuation) -> users.getCurrentUser(continuation));
        assertEquals("alice", user.getUser().getUsername());
        // Reading the first role's name shows the roles were stored along with the user.
        assertEquals("jf_operator", user.getRoles().get(0).getName());
    }

    @Test
    public void aRefusedPasswordStoresNothing() throws Exception {
        Resource2<AuthResponse> result = signIn("not-her-password");

        assertFalse(result.success);
        // result.code holds the HTTP status; after a 403, no preference or current user may exist.
        assertEquals(Integer.valueOf(403), result.code);
        assertNull(stored("token"));
        assertNull(stored("key"));
        assertNull(stored("user_id"));
        assertNull(await((scope, continuation) -> users.getCurrentUser(continuation)));
    }

    @Test
    public void aTokenTheServerRefusesIsRenewedByLoggingInAgain() throws Exception {
        signIn("alice-pass");
        // commit writes synchronously, so the request below already carries the rejected token.
        AppPreferences.preferences.edit().putString("token", "expired").commit();

        Response<?> response = await((scope, continuation) -> ServiceFactory.INSTANCE
                .createService(SearchApi.class, users, false).searchJobs("spray", 20, 0).await(continuation));

        // The call still succeeds, and the stored token changed, so a fresh login replaced the
        // rejected token.
        assertEquals(200, response.code());
        assertNotEquals("expired", stored("token"));
    }

    @Test
    public void aDeviceTheServerNoLongerKnowsLosesItsStoredUser() throws Exception {
        signIn("alice-pass");
        // Deregisters the device under the uuid registration stored, so the server no longer knows
        // it.
        await((scope, continuation) -> new UserAccountController(users).deregisterDevice(stored("uuid"), continuation));

        Response<?> response = await((scope, continuation) -> ServiceFactory.INSTANCE
                .createService(SearchApi.class, users, false).searchJobs("spray", 20, 0).await(continuation));

        // The 401 reaches the caller, and the locally stored current user is removed.
        assertEquals(401, response.code());
        assertNull(await((scope, continuation) -> users.getCurrentUser(continuation)));
    }

    @Test
    public void theSynchroniseLoginRenewsTheTokenThroughLoginSource() throws Exception {
        signIn("alice-pass");
        String first = stored("token");
        List<String> outcome = new ArrayList<>();

        // What LoginWorker runs when the dashboard's Synchronise item is chosen.
        await((scope, continuation) -> NetworkManager.Companion.getAll(new LoginSource(new UserAccountController(users)),
                () -> {
                    outcome.add("done");
                    return Unit.INSTANCE;
                },
                (event, message) -> {
                    outcome.add(message);
                    return Unit.INSTANCE;
                },
                continuation));

        assertEquals(List.of("done"), outcome);
        // A different token shows that LoginSource really logged in again.
        assertNotEquals(first, stored("token"));
    }
}
