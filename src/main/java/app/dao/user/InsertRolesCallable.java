/*
 * Inserts a list of roles in one transaction and returns Kotlin's Unit, so RoleDaoImpl.insertRoles
 * can hand it to Room's coroutine runner as a suspending call.
 */
package app.dao.user;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public class InsertRolesCallable implements Callable {
    public final RoleDaoImpl roleDao;
    public final List roles;

    public InsertRolesCallable(RoleDaoImpl roleDao, List list) {
        this.roleDao = roleDao;
        this.roles = list;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.roleDao.database.beginTransaction();
        try {
            this.roleDao.insertionAdapter.insert(this.roles);
            // Marking success before endTransaction is what commits; if insert throws, this is
            // skipped and the whole list rolls back.
            this.roleDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.roleDao.database.endTransaction();
        }
    }
}
