package app.network;

import app.dao.user.UserDaoController;
import app.network.useraccount.UserAccountController;

import kotlin.Unit;

import nz.tordemex.jobflow.data.JobFlowDatabase;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's users and roles tables, reached as the app reaches them: through JobFlowDatabase's
 * holder, which, like ServiceFactory's client, keeps what it was first built with for the whole
 * process. Each test starts them empty.
 */
public final class AppUsers {
    private AppUsers() {
    }

    public static UserDaoController controller() throws InterruptedException {
        UserDaoController users = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication()).getCoordinateDao();
        Suspending.await((scope, continuation) -> {
            users.clear();
            return Unit.INSTANCE;
        });
        return users;
    }

    /** Registers this device for alice of the stand-in's data, as the login screen does. */
    public static void signIn(UserDaoController users) throws InterruptedException {
        Suspending.await((scope, continuation) -> new UserAccountController(users).registerDevice(
                "device-1", "Android 15", "alice", "Greenfield Contracting", "alice-pass", users, "", continuation));
    }
}
