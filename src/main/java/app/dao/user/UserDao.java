package app.dao.user;

/**
 * Takes its queries from UserQueries; UserDaoImpl is its only shown implementation.
 */
public interface UserDao extends UserQueries {
}
