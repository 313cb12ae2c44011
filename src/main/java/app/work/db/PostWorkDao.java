/*
 * DAO interface with no methods; PostWorkRepository casts it to PostWorkDaoImpl to reach the
 * delete statement.
 */
package app.work.db;

public interface PostWorkDao {
}
