package app.dao.user;

/**
 * Marker interface with no methods; UserDaoImpl is its only shown implementation.
 */
public interface UserDao {
}
