package app.network.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.search.SearchApi;
import app.common.AppPreferences;
import app.dao.user.RoleDao;
import app.dao.user.UserDao;
import app.dao.user.UserDaoController;
import app.network.StandInServer;
import app.paging.sources.LoginSource;
import app.network.core.NetworkManager;
import app.network.core.Resource2;
import app.network.core.ServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;
import nz.tordemex.jobflow.data.user.model.User;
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
    private static final Map<String, User> USERS = new HashMap<>();
    private static final List<Role> ROLES = new ArrayList<>();

    private static final class UsersInMemory implements UserDao {
        @Override
        public Object insertUser(User user, Continuation<? super Long> continuation) {
            USERS.put(String.valueOf(user.getId()), user);
            return (long) user.getId();
        }

        @Override
        public Object getUserAsync(String id, Continuation<? super InflatedUser> continuation) {
            User user = USERS.get(id);
            return user == null ? null : new InflatedUser(user, new ArrayList<>(ROLES));
        }

        @Override
        public void deleteAll() {
            USERS.clear();
        }
    }

    private static final class RolesInMemory implements RoleDao {
        @Override
        public Object insertRoles(List<Role> roles, Continuation<? super Unit> continuation) {
            ROLES.addAll(roles);
            return Unit.INSTANCE;
        }

        @Override
        public void deleteAll() {
            ROLES.clear();
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private UserDaoController users;

    @Before
    public void setUp() throws Exception {
        USERS.clear();
        ROLES.clear();
        StandInServer.start();
        AppPreferences.preferences = context.getSharedPreferences("jobflow", Context.MODE_PRIVATE);
        // The app takes this controller from JobFlowDatabase, which is not in the build yet (see
        // build/excluded-sources.txt); until then its two tables are held in memory here.
        users = new UserDaoController(new UsersInMemory(), new RolesInMemory(), AppPreferences.instance);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block)
            throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static String stored(String key) {
        return AppPreferences.preferences.getString(key, null);
    }

    /** The call LoginPresenter.signIn makes for the login screen. */
    private Resource2<AuthResponse> signIn(String password) throws InterruptedException {
        return await((scope, continuation) -> new UserAccountController(users).registerDevice(
                "device-1", "Android 15", "alice", "Greenfield Contracting", password, users, "firebase-1",
                continuation));
    }

    @Test
    public void registeringTheDeviceStoresItsTokenAndUser() throws Exception {
        Resource2<AuthResponse> result = signIn("alice-pass");

        assertTrue(result.success);
        assertEquals(result.data.getToken(), stored("token"));
        assertEquals(result.data.getKey(), stored("key"));
        assertEquals("device-1", stored("deviceid"));
        InflatedUser user = await((scope, continuation) -> users.getCurrentUser(continuation));
        assertEquals("alice", user.getUser().getUsername());
        assertEquals("jf_operator", user.getRoles().get(0).getName());
    }

    @Test
    public void aRefusedPasswordStoresNothing() throws Exception {
        Resource2<AuthResponse> result = signIn("not-her-password");

        assertFalse(result.success);
        assertEquals(Integer.valueOf(403), result.code);
        assertNull(stored("token"));
        assertNull(stored("key"));
        assertNull(stored("user_id"));
        assertNull(await((scope, continuation) -> users.getCurrentUser(continuation)));
    }

    @Test
    public void aTokenTheServerRefusesIsRenewedByLoggingInAgain() throws Exception {
        signIn("alice-pass");
        AppPreferences.preferences.edit().putString("token", "expired").commit();

        Response<?> response = await((scope, continuation) -> ServiceFactory.INSTANCE
                .createService(SearchApi.class, users, false).searchJobs("spray", 20, 0).await(continuation));

        assertEquals(200, response.code());
        assertNotEquals("expired", stored("token"));
    }

    @Test
    public void aDeviceTheServerNoLongerKnowsLosesItsStoredUser() throws Exception {
        signIn("alice-pass");
        await((scope, continuation) -> new UserAccountController(users).deregisterDevice(stored("uuid"), continuation));

        Response<?> response = await((scope, continuation) -> ServiceFactory.INSTANCE
                .createService(SearchApi.class, users, false).searchJobs("spray", 20, 0).await(continuation));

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
        assertNotEquals(first, stored("token"));
    }
}
