/*
 * Writes load_weight rows through Room and builds a paged query over one task's load weights. The
 * constructor creates an INSERT OR REPLACE adapter and two reusable DELETE statements for
 * load_weight, all on the same database, plus the converter that turns task uuids into text.
 * insertLoadWeight runs the insert as a suspending call inside a transaction. observeLoadWeights
 * binds the uuid into a one-argument query and hands it to a LoadWeightFactory for paging.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.LoadWeight;

public final class LoadWeightDaoImpl implements LoadWeightDao {
    public final Converters converter;
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<LoadWeight> insertionAdapter;
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;
    public final androidx.room.SharedSQLiteStatement deleteByIdStatement;

    /**
     * Completes through the coroutine continuation; true makes Room run the insert callable inside
     * a transaction.
     */
    public Object insertLoadWeight(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new InsertLoadWeightCallable(this, (LoadWeight) item), continuation);
    }

    public LoadWeightDaoImpl(final androidx.room.RoomDatabase database) {
        // With REPLACE, inserting a load weight whose key already exists removes the old row and
        // writes this one.
        androidx.room.EntityInsertionAdapter<LoadWeight> adapter = new androidx.room.EntityInsertionAdapter<LoadWeight>(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("INSERT OR REPLACE INTO `");
                sb.append("load_weight");
                sb.append("` ");
                // Ten placeholders in column order; the last is the id, where nullif maps 0 to
                // NULL so a new row gets a database-assigned id.
                sb.append("(`docket_number`,`notes`,`quantity`,`task_id`,`task_uuid`,`unit`,`uuid`,`created_at`,`locally_created`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))");
                return sb.toString();
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, LoadWeight loadWeight) {
                if (loadWeight.getDocketNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, loadWeight.getDocketNumber());
                }
                if (loadWeight.getNotes() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, loadWeight.getNotes());
                }
                // Quantity is a nullable number bound as a double, so e.g. 12.5 is stored as a
                // REAL rather than as text.
                if (loadWeight.getQuantity() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, loadWeight.getQuantity().doubleValue());
                }
                if (loadWeight.getTaskId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) loadWeight.getTaskId().intValue());
                }
                // Only task_uuid goes through the converter; uuid and created_at are stored as the
                // strings the model already holds.
                String fromUuid = LoadWeightDaoImpl.this.converter.fromUuid(loadWeight.getTaskUuid());
                if (fromUuid == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, fromUuid);
                }
                if (loadWeight.getUnit() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, loadWeight.getUnit());
                }
                if (loadWeight.getUuid() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, loadWeight.getUuid());
                }
                if (loadWeight.getCreatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, loadWeight.getCreatedAt());
                }
                // locally_created is a non-null flag stored as 1 or 0.
                statement.bindLong(9, (long) (loadWeight.getLocallyCreated() ? 1 : 0));
                statement.bindLong(10, (long) loadWeight.getId());
            }
        };
        this.insertionAdapter = adapter;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        // Empties the whole load_weight table in one statement.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("load_weight");
                return sb.toString();
            }
        };
        // Removes one row by id; the placeholder must be bound before each run.
        this.deleteByIdStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringBuilder sb = new StringBuilder();
                sb.append("DELETE FROM ");
                sb.append("load_weight");
                sb.append(" WHERE ");
                sb.append("id");
                sb.append(" = ?");
                return sb.toString();
            }
        };
        this.database = database;
        this.converter = new Converters();
    }

    /** The task's load weights, newest first, paged. */
    public androidx.paging.DataSource.Factory<Integer, LoadWeight> observeLoadWeights(java.util.UUID taskUuid) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM load_weight WHERE task_uuid = ? ORDER BY created_at DESC", 1);
        String uuid = converter.fromUuid(taskUuid);
        // A null task uuid binds NULL, which matches no row, so the pages come back empty.
        if (uuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uuid);
        }
        return new LoadWeightFactory(this, query);
    }
}
