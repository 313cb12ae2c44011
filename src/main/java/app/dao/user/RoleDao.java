package app.dao.user;

/**
 * Takes its queries from RoleQueries; RoleDaoImpl is its only shown implementation.
 */
public interface RoleDao extends RoleQueries {
}
