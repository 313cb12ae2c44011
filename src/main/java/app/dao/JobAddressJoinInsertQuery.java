/*
 * Inserts a whole list of job-address joins in one database transaction for a coroutine caller.
 */
package app.dao;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class JobAddressJoinInsertQuery implements Callable {
  public final List joins;

  public final JobDaoImpl dao;

  public JobAddressJoinInsertQuery(JobDaoImpl dao, List _joins) {
    this.dao = dao;
    this.joins = _joins;
  }

  @Override
  public Object call() {
    dao.database.beginTransaction();
    try {
      dao.joinInsertAdapter.insert(joins);
      // Marked successful only after every join is inserted. If the insert throws, endTransaction
      // rolls back the whole list.
      dao.database.setTransactionSuccessful();
      return kotlin.Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
