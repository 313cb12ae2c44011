package app.dao.user

import app.common.AppCoroutineScope
import app.common.AppPreferences
import kotlin.coroutines.CoroutineContext
import nz.tordemex.jobflow.data.user.model.InflatedUser
import nz.tordemex.jobflow.data.user.model.User

class UserDaoController(
    val userDao: UserDao,
    private val roleDao: RoleDao,
    val sharedPreferencesManager: AppPreferences,
) : AppCoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = AppCoroutineScope.ViewUtils.defaultContext()

    suspend fun getCurrentUser(): InflatedUser? {
        // A missing stored user id becomes an empty string rather than skipping the lookup.
        val userId = sharedPreferencesManager.userId.orEmpty()
        return userDao.getUserAsync(userId)
    }

    suspend fun insertUser(user: User): Long {
        val id = userDao.insertUser(user)

        // Null or empty roles skip the role insert; the user row is still stored.
        user.roles?.let { roles ->
            if (roles.isEmpty()) return@let

            // Link every role to the inserted user before storing the roles
            roles.forEach { role ->
                role.userId = user.id
            }

            // Roles are written only after each carries the user's id.
            roleDao.insertRoles(roles)
        }
        // Returns the id from the user insert, not anything from the role insert.
        return id
    }

    /**
     * Removes the stored user and its roles, as UnauthorizedInterceptor does once the device can
     * no longer log in.
     */
    fun clear() {
        roleDao.deleteAll()
        userDao.deleteAll()
    }
}
