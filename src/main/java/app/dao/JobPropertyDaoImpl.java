package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.JobProperty;

/**
 * Writes and clears rows of the JobProperties table.
 */
public final class JobPropertyDaoImpl implements CategoryQueries {

    public final e.u.i_2 database;
    public final e.u.d<JobProperty> insertAdapter;

    public final e.u.p deleteStatement;

    public JobPropertyDaoImpl(e.u.i_2 database) {
        this.database = database;

        insertAdapter = new e.u.d(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE overwrites a row with the same key; nullif turns an id of 0
                // into NULL so the database assigns a new id.
                return "INSERT OR REPLACE INTO `JobProperties` (`name`,`type`,`value`,`job_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.w.a.f.f_2 statement, Object item) {
                JobProperty property = (JobProperty) item;
                if (property.getName() == null) {
                    statement.f.bindNull(1);
                } else {
                    String name = property.getName();
                    statement.f.bindString(1, name);
                }
                if (property.getType() == null) {
                    statement.f.bindNull(2);
                } else {
                    String type = property.getType();
                    statement.f.bindString(2, type);
                }
                if (property.getValue() == null) {
                    statement.f.bindNull(3);
                } else {
                    String value = property.getValue();
                    statement.f.bindString(3, value);
                }
                if (property.getJobId() == null) {
                    statement.f.bindNull(4);
                } else {
                    // The job id is widened from int to long for binding.
                    long job_id = property.getJobId().intValue();
                    statement.f.bindLong(4, job_id);
                }
                // The id is always bound; 0 means not yet stored, as handled by nullif.
                long id = property.getId();
                statement.f.bindLong(5, id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteStatement = new e.u.p(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM JobProperties";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void deleteAll() {
        // Checks the database may be used here before the statement is taken.
        database.b();
        final e.w.a.f.f_2 _stmt = deleteStatement.a();
        database.c();
        // The inner finally ends the transaction; the outer one always hands the statement back
        // for reuse, even if execution throws.
        try {
            try {
                _stmt.e();
                database.l();
            } finally {
                database.g();
            }
        } finally {
            deleteStatement.c(_stmt);
        }
    }

    @Override
    public Object insert(Object item, i.p.d continuation) {
        JobProperty mItem = (JobProperty) item;
        return e.u.b_2.a(database, true, new JobPropertyInsertCallable(this, mItem), continuation);
    }
}
