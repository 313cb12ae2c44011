package app.dao.user;

/**
 * Marker interface with no methods; RoleDaoImpl is its only shown implementation.
 */
public interface RoleDao {
}
