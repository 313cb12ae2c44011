package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import nz.tordemex.jobflow.data.job.model.Resource;

/**
 * Writes and clears rows of the resources table.
 */
public final class ResourceDaoImpl implements ResourceDao {

    public final e.u.i_2 database;
    public final e.u.d<Resource> insertAdapter;

    public final Converters converter = new Converters();
    public final e.u.p deleteStatement;

    public ResourceDaoImpl(e.u.i_2 database) {
        this.database = database;

        insertAdapter = new e.u.d(database) {
            @Override
            public String b() {
                // Existing rows with the same key are replaced; an id of 0 is bound as NULL so the
                // database assigns one.
                return "INSERT OR REPLACE INTO `resources` (`uuid`,`name`,`description`,`type`,`sub_type`,`archived`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.w.a.f.f_2 statement, Object item) {
                Resource resource = (Resource) item;
                if (resource.getUuid() == null) {
                    statement.f.bindNull(1);
                } else {
                    String uuid = resource.getUuid();
                    statement.f.bindString(1, uuid);
                }
                if (resource.getName() == null) {
                    statement.f.bindNull(2);
                } else {
                    String name = resource.getName();
                    statement.f.bindString(2, name);
                }
                if (resource.getDescription() == null) {
                    statement.f.bindNull(3);
                } else {
                    String description = resource.getDescription();
                    statement.f.bindString(3, description);
                }
                if (resource.getType() == null) {
                    statement.f.bindNull(4);
                } else {
                    String type = resource.getType();
                    statement.f.bindString(4, type);
                }
                if (resource.getSubType() == null) {
                    statement.f.bindNull(5);
                } else {
                    String subType = resource.getSubType();
                    statement.f.bindString(5, subType);
                }
                if (resource.getArchived() == null) {
                    statement.f.bindNull(6);
                } else {
                    String archived = resource.getArchived();
                    statement.f.bindString(6, archived);
                }
                // The id is always bound; a value of 0 becomes NULL through nullif.
                long id = resource.getId();
                statement.f.bindLong(7, id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteStatement = new e.u.p(database) {
            @Override
            public String b() {
                // Removes every resource row, not a filtered subset.
                final String _query = "DELETE FROM resources";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }
}
