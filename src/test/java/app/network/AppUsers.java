package app.network;

import app.dao.user.UserDaoController;
import app.network.core.Resource2;
import app.network.useraccount.UserAccountController;
import app.sync.controllers.SyncController;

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
        // The same DAO instance the app gets from the holder.
        UserDaoController users = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication()).getCoordinateDao();
        Suspending.await((scope, continuation) -> {
            // Runs inside a suspend block and empties the users table; each test starts signed
            // out.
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

    /** The app's sync: what the stand-in server holds for the signed-in user, stored in the local database. */
    public static Resource2<?> sync(UserDaoController users) throws InterruptedException {
        JobFlowDatabase db = JobFlowDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The sync's DAOs all come from the same database instance the screens read.
        return Suspending.await((scope, continuation) -> new SyncController(db, db.getProfileDao(), db.getRouteDao(),
                db.getPrefsDao(), db.getTagDao(), db.getStatusDao(), db.getInvoiceDao(), db.getSyncDao(), db.getConfigDao(),
                users, db.getJobDao(), db.getBillingDao(), db.getTimeDao(), db.getTaskDao(), db.getItemDao(),
                db.getSignatureDao()).sync(continuation));
    }
}
