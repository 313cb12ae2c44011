/*
 * Gives Room data access to the resources table. It holds the database, a Converters instance, an
 * insertion adapter that writes a Resource as an insert-or-replace row, and a shared statement
 * that clears the table. ResourceInsertCallable drives the adapter, and ResourceDataSourceFactory
 * reads database from here to build paged queries.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.Resource;

public final class ResourceDaoImpl implements ResourceDao {

    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<Resource> insertAdapter;

    /**
     * Created once per DAO. uuidConverter below points at this same object, not at a second
     * instance, so any state it holds is shared by both names.
     */
    public final Converters converter = new Converters();
    /** The converter under the name that the task detail and spray screens read. */
    public final Converters uuidConverter = converter;
    public final androidx.room.SharedSQLiteStatement deleteStatement;

    public ResourceDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif writes an id of 0 as NULL. OR REPLACE overwrites a row with a conflicting
                // unique key instead of failing.
                return "INSERT OR REPLACE INTO `resources` (`uuid`,`name`,`description`,`type`,`sub_type`,`archived`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
                Resource resource = (Resource) item;
                // The six nullable strings each bind NULL when absent, at 1-based positions that
                // match the column list.
                if (resource.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    String uuid = resource.getUuid();
                    statement.bindString(1, uuid);
                }
                if (resource.getName() == null) {
                    statement.bindNull(2);
                } else {
                    String name = resource.getName();
                    statement.bindString(2, name);
                }
                if (resource.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    String description = resource.getDescription();
                    statement.bindString(3, description);
                }
                if (resource.getType() == null) {
                    statement.bindNull(4);
                } else {
                    String type = resource.getType();
                    statement.bindString(4, type);
                }
                if (resource.getSubType() == null) {
                    statement.bindNull(5);
                } else {
                    String subType = resource.getSubType();
                    statement.bindString(5, subType);
                }
                if (resource.getArchived() == null) {
                    statement.bindNull(6);
                } else {
                    String archived = resource.getArchived();
                    statement.bindString(6, archived);
                }
                // id is always bound; a value of 0 turns into NULL through the query's nullif.
                long id = resource.getId();
                statement.bindLong(7, id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // A SharedSQLiteStatement compiles its query once and lends it out through acquire and
        // release. Callers must therefore release it after executing.
        deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM resources";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }
}
