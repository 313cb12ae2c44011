/*
 * Writes jobs and job-address joins to the Room database and clears the jobs table. The
 * constructor prepares two insert adapters and one delete statement, all bound to the given
 * database. The suspending insert methods hand a callable to CoroutinesRoom.execute with
 * inTransaction set. deleteAll runs synchronously in its own transaction. A single Converters
 * instance is exposed under two field names.
 */
package app.dao;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.migration.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.JobAddressJoin;

@SuppressWarnings("unchecked")
public final class JobDaoImpl implements SprayDao {
  public final Converters converter = new Converters();
  /** The converter under the name that the task detail and spray screens read. */
  public final Converters uuidConverter = converter;

  /**
   * Shared by both adapters and the delete statement, and read by JobAddressJoinInsertQuery
   * through this field.
   */
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Job> jobInsertAdapter;

  public final EntityInsertionAdapter<JobAddressJoin> joinInsertAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public JobDaoImpl(RoomDatabase database) {
    this.database = database;
    this.jobInsertAdapter = new EntityInsertionAdapter<Job>(database) {
      @Override
      public String createQuery() {
        // Conflicting rows are replaced rather than rejected. The id goes through nullif(?, 0), so
        // an id of 0 is written as NULL while any other id, such as 42, is written as given.
        return "INSERT OR REPLACE INTO `jobs` (`uuid`,`archived`,`code`,`name`,`size`,`size_unit`,`notes`,`customer_name`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Job value) {
        // Each nullable property binds NULL when absent. The nine bind positions must stay in the
        // same order as the column list in createQuery.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getArchived() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArchived());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getSize());
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSizeUnit());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerName());
        }
        // id is bound with no null check; a value of 0 here is the one that nullif turns into
        // NULL.
        stmt.bindLong(9, value.getId());
      }
    };
    this.joinInsertAdapter = new EntityInsertionAdapter<JobAddressJoin>(database) {
      @Override
      public String createQuery() {
        // Also replaces on conflict, but uses no nullif, so job_id and address_id are stored
        // exactly as bound.
        return "INSERT OR REPLACE INTO `JobAddressJoin` (`job_id`,`address_id`,`site_type`,`rank`,`note`,`address_string`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JobAddressJoin value) {
        // job_id and address_id are bound without null checks, while site type, rank, note and
        // address string may be NULL.
        stmt.bindLong(1, value.getJobId());
        stmt.bindLong(2, value.getAddressId());
        if (value.getSiteType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSiteType());
        }
        if (value.getRank() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getRank());
        }
        if (value.getNote() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNote());
        }
        if (value.getAddressString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddressString());
        }
      }
    };
    // created and discarded, no effect
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Built once and reused by deleteAll through acquire and release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM jobs";
        return _query;
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * Runs JobInsertCallable through CoroutinesRoom with inTransaction true and returns the suspend
   * result for the continuation.
   */
  public Object insert(Job o, kotlin.coroutines.Continuation continuation) {
    Job job = (Job) o;
    return androidx.room.CoroutinesRoom.execute(database, true, new JobInsertCallable(this, job), continuation);
  }

  public void deleteAll() {
    // Throws when called from inside a suspending transaction, because this method works on the
    // database directly and blocks.
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    // The statement is acquired before the transaction begins and released in the finally after it
    // ends, so it is returned even when the delete throws.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Delegates to JobAddressJoinInsertQuery, which inserts the whole list in one transaction.
   */
  public Object insertJobAddressJoins(java.util.List<JobAddressJoin> joins, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new JobAddressJoinInsertQuery(this, joins), continuation);
  }
}
