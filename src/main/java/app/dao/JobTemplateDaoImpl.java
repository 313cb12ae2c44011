package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.JobTemplate;

/**
 * Binds JobTemplate rows into job_templates; column order must match the bind indexes.
 */
@SuppressWarnings("unchecked")
public final class JobTemplateDaoImpl implements JobTemplateDao {
    public final e.u.i_2 database;
    public final e.u.d<JobTemplate> insertionAdapter;

    public final e.u.p deleteAllStatement;


    public JobTemplateDaoImpl(e.u.i_2 database) {
        this.database = database;

        insertionAdapter = new e.u.d(database) {
            @Override
            public String b() {
                // An id of 0 becomes NULL via nullif so SQLite generates the id.
                return "INSERT OR REPLACE INTO `job_templates` (`card_type`,`name`,`charge_out_unit`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void d(e.w.a.f.f_2 stmt, Object o) {
                JobTemplate value = (JobTemplate) o;

                if (value.getCardType() == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, value.getCardType());
                }

                if (value.getName() == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.getName());
                }

                if (value.getChargeOutUnit() == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.getChargeOutUnit());
                }
                stmt.f.bindLong(4, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteAllStatement = new e.u.p(database) {
            @Override
            public String b() {
                // Clears every template; callers repopulate afterwards if needed.
                return "DELETE FROM job_templates";
            }
        };
        new AtomicBoolean(false);
    }


}
