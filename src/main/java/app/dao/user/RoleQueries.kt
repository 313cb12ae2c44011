package app.dao.user

import nz.tordemex.jobflow.data.user.model.Role

/**
 * The roles table's queries that the Kotlin callers suspend on; RoleDaoImpl implements them through
 * RoleDao.
 */
interface RoleQueries {
    suspend fun insertRoles(roles: List<Role>)

    /**
     * Synchronous, unlike insertRoles: it runs on the caller's thread.
     */
    fun deleteAll()
}
