/*
 * Writes a list of weather reports by running a DeleteTaskBatchCallable through
 * CoroutinesRoom.execute with inTransaction set to true. The ActivityDao it wraps must be a
 * WeatherReportDaoImpl.
 */
package app.dao;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class WeatherReportInserter  {

  public final ActivityDao dao;

  public WeatherReportInserter(ActivityDao weatherReportDao) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weatherReportDao, "weatherReportDao");
    this.dao = weatherReportDao;
  }

  public Object insert(final List<WeatherReport> item, kotlin.coroutines.Continuation<? super kotlin.Unit> var2) {
    // Both casts throw ClassCastException if the dao given to the constructor is any other
    // ActivityDao.
    Object result = androidx.room.CoroutinesRoom.execute(((WeatherReportDaoImpl)dao).database,
            true, new DeleteTaskBatchCallable((WeatherReportDaoImpl) dao, item),
            var2);
    // A suspended call passes COROUTINE_SUSPENDED up to the caller. Otherwise the callable's
    // result is dropped and Unit is returned.
    return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
  }

  public final ActivityDao getDao() {
    return dao;
  }
}
