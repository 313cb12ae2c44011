package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import e.u.d;
import e.u.i_2;
import e.u.p;
import e.w.a.f.f_2;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;

/**
 * Persists jobs and their address joins to the jobs tables.
 */
@SuppressWarnings("unchecked")
public final class JobDaoImpl implements SprayDao {
  public final Converters converter = new Converters();

  public final i_2 database;

  public final d<Job> jobInsertAdapter;

  public final d<JobAddressJoin> joinInsertAdapter;

  public final p deleteAllStatement;

  public JobDaoImpl(i_2 database) {
    this.database = database;
    this.jobInsertAdapter = new d<Job>(database) {
      @Override
      public String b() {
        // nullif(?, 0) makes an id of 0 insert as NULL, so the database assigns the id; for
        // example, a new Job with id 0 gets the next rowid.
        return "INSERT OR REPLACE INTO `jobs` (`uuid`,`archived`,`code`,`name`,`size`,`size_unit`,`notes`,`customer_name`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void d(f_2 stmt, Job value) {
        if (value.getUuid() == null) {
          stmt.f.bindNull(1);
        } else {
          stmt.f.bindString(1, value.getUuid());
        }
        if (value.getArchived() == null) {
          stmt.f.bindNull(2);
        } else {
          stmt.f.bindString(2, value.getArchived());
        }
        if (value.getCode() == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.f.bindNull(4);
        } else {
          stmt.f.bindString(4, value.getName());
        }
        if (value.getSize() == null) {
          stmt.f.bindNull(5);
        } else {
          stmt.f.bindDouble(5, value.getSize());
        }
        if (value.getSizeUnit() == null) {
          stmt.f.bindNull(6);
        } else {
          stmt.f.bindString(6, value.getSizeUnit());
        }
        if (value.getNotes() == null) {
          stmt.f.bindNull(7);
        } else {
          stmt.f.bindString(7, value.getNotes());
        }
        if (value.getCustomerName() == null) {
          stmt.f.bindNull(8);
        } else {
          stmt.f.bindString(8, value.getCustomerName());
        }
        // Always bound, since 0 is turned into NULL by the SQL above.
        stmt.f.bindLong(9, value.getId());
      }
    };
    this.joinInsertAdapter = new d<JobAddressJoin>(database) {
      @Override
      public String b() {
        // The job id and address id are always bound as numbers and are never null.
        return "INSERT OR REPLACE INTO `JobAddressJoin` (`job_id`,`address_id`,`site_type`,`rank`,`note`,`address_string`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, JobAddressJoin value) {
        stmt.f.bindLong(1, value.getJobId());
        stmt.f.bindLong(2, value.getAddressId());
        if (value.getSiteType() == null) {
          stmt.f.bindNull(3);
        } else {
          stmt.f.bindString(3, value.getSiteType());
        }
        if (value.getRank() == null) {
          stmt.f.bindNull(4);
        } else {
          stmt.f.bindLong(4, value.getRank());
        }
        if (value.getNote() == null) {
          stmt.f.bindNull(5);
        } else {
          stmt.f.bindString(5, value.getNote());
        }
        if (value.getAddressString() == null) {
          stmt.f.bindNull(6);
        } else {
          stmt.f.bindString(6, value.getAddressString());
        }
      }
    };
    // created and discarded, no effect
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.deleteAllStatement = new p(database) {
      @Override
      public String b() {
        final String _query = "DELETE FROM jobs";
        return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  public Object insert(Object o, i.p.d continuation) {
    Job job = (Job) o;
    // The job is inserted off the calling thread inside a transaction and finishes through the
    // continuation.
    return e.u.b_2.a(database, true, new JobInsertCallable(this, job), continuation);
  }

  public void deleteAll() {
    // Checks the database before the statement is acquired.
    this.database.b();
    f_2 _stmt = deleteAllStatement.a();
    database.c();
    try {
      _stmt.e();
      database.l();
    } finally {
      database.g();
      // The statement is released even when the delete throws.
      deleteAllStatement.c(_stmt);
    }
  }
}
