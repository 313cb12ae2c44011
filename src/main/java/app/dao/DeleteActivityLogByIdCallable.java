package app.dao;

import java.util.concurrent.Callable;

/**
 * Deletes one row by id using the dao's shared prepared statement inside a transaction.
 */
public class DeleteActivityLogByIdCallable implements Callable {
    public final int id;
    public final SprayDaoImpl dao;

    public DeleteActivityLogByIdCallable(SprayDaoImpl dao, int id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public Object call() {
        // The statement is acquired before the transaction starts, so the id is bound before the
        // delete runs.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.dao.deleteRelationById.a();

        _stmt.bindLong(1, id);
        this.dao.database.c();

        try {
            _stmt.executeUpdateDelete();
            this.dao.database.l();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.g();
            androidx.room.SharedSQLiteStatement deleteStatement = this.dao.deleteRelationById;
            // Release the shared statement if it was the one acquired above.
            if (_stmt == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }
}
