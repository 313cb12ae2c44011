/*
 * Declares a DAO interface that has no methods of its own.
 */
package app.dao;

public interface CommentDao {
}
