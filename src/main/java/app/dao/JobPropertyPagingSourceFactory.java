/*
 * Supplies a new JobPropertyPagingSource over one stored query whenever the paging library needs a
 * source. Reads run in a transaction, and the source watches the JobProperties table for
 * invalidation.
 */
package app.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import nz.tordemex.jobflow.data.job.model.JobProperty;

public class JobPropertyPagingSourceFactory extends DataSource.Factory<Integer, JobProperty> {

  public final RoomSQLiteQuery query;

  public final JobPropertyDaoImpl jobPropertyDao;

  public JobPropertyPagingSourceFactory(JobPropertyDaoImpl jobPropertyDao, RoomSQLiteQuery query) {
    super();
    this.jobPropertyDao = jobPropertyDao;
    this.query = query;
  }

  @Override public DataSource<Integer, JobProperty> create() {
    return new JobPropertyPagingSource(this, jobPropertyDao.database, query, true, "JobProperties");
  }
}
