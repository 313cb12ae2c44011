package app.network;

import app.dao.user.UserDaoController;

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
}
