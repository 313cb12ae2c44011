/*
 * Declares an empty resource DAO type. ResourceRepository casts it to ResourceDaoImpl to reach the
 * database.
 */
package app.dao;

public interface ResourceDao {
}
