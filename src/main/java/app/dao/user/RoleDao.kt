package app.dao.user;

import nz.tordemex.jobflow.data.user.model.Role

/**
 * The roles table's writes; RoleDaoImpl implements them.
 */
public interface RoleDao {
    suspend fun insertRoles(roles: List<Role>)
}
