/*
 * Binds the id as argument 1 of the statement taken from the dao's deleteRelationById holder,
 * executes it between calls on the dao's database, and returns a fixed constant.
 */
package app.dao;

import java.util.concurrent.Callable;

public class DeleteActivityLogByIdCallable implements Callable {
    public final int id;
    public final SprayDaoImpl dao;

    public DeleteActivityLogByIdCallable(SprayDaoImpl dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Object call() {
        e.w.a.f.f_2 _stmt = this.dao.deleteRelationById.a();

        _stmt.f.bindLong(1, id);
        this.dao.database.c();

        try {
            _stmt.e();
            this.dao.database.l();
            return i.m_2.a;
        } finally {
            // Runs even when execution throws, so this database call and the flag reset below
            // happen on every path.
            this.dao.database.g();
            e.u.p deleteStatement = this.dao.deleteRelationById;
            // Release the shared statement if it was the one acquired above.
            if (_stmt == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }
}
