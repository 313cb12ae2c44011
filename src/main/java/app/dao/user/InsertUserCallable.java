/*
 * Inserts one user in a transaction and returns the new row id boxed as a Long, which
 * UserDaoImpl.insertUser passes to Room's coroutine runner as the suspending result.
 */
package app.dao.user;

import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.user.model.User;

public class InsertUserCallable implements Callable {
    public final UserDaoImpl userDao;
    public final User user;

    public InsertUserCallable(UserDaoImpl userDao, User user) {
        this.userDao = userDao;
        this.user = user;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.userDao.database.beginTransaction();
        try {
            Long valueOf = Long.valueOf(this.userDao.insertionAdapter.insertAndReturnId(this.user));
            this.userDao.database.setTransactionSuccessful();
            // The id is returned only after success is marked; the finally block then commits.
            return valueOf;
        } finally {
            this.userDao.database.endTransaction();
        }
    }
}
