/*
 * Holds the Room insertion adapter and a shared statement for the job_templates table. The adapter
 * writes card type, name, charge-out unit and id, replacing any row with a clashing key, and
 * InsertJobTemplatesCallable drives it to write a list of templates in one transaction. The shared
 * DELETE statement empties the whole table.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import nz.tordemex.jobflow.data.job.model.JobTemplate;

@SuppressWarnings("unchecked")
public final class JobTemplateDaoImpl implements JobTemplateDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.EntityInsertionAdapter<JobTemplate> insertionAdapter;

    public final androidx.room.SharedSQLiteStatement deleteAllStatement;


    public JobTemplateDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;

        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif stores NULL rather than 0 when a template's id is 0.
                return "INSERT OR REPLACE INTO `job_templates` (`card_type`,`name`,`charge_out_unit`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                JobTemplate value = (JobTemplate) o;

                // Null strings are bound as SQL NULL; the three text columns all follow this
                // pattern.
                if (value.getCardType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCardType());
                }

                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getChargeOutUnit() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getChargeOutUnit());
                }
                stmt.bindLong(4, value.getId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM job_templates";
            }
        };
        new AtomicBoolean(false);
    }


}
