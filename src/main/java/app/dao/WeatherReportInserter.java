package app.dao;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.WeatherReport;

/**
 * Inserts a list of weather reports inside a database transaction, run as a coroutine.
 */
public final class WeatherReportInserter  {

  public final ActivityDao dao;

  public WeatherReportInserter(ActivityDao weatherReportDao) {
    i.s.c.k_2.f(weatherReportDao, "weatherReportDao");
    this.dao = weatherReportDao;
  }

  /**
   * Returns the suspended marker while the work is pending, and the unit value once it has
   * finished.
   */
  public Object insert(final List<WeatherReport> item, i.p.d<? super i.m_2> var2) {
    Object result = e.u.b_2.a(((WeatherReportDaoImpl)dao).database,
            true, new DeleteTaskBatchCallable((WeatherReportDaoImpl) dao, item),
            var2);
    return result == i.p.i.a.COROUTINE_SUSPENDED ? result : i.m_2.a;
  }
}
