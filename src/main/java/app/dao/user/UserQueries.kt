package app.dao.user

import nz.tordemex.jobflow.data.user.model.InflatedUser
import nz.tordemex.jobflow.data.user.model.User

/**
 * The users table's queries that the Kotlin callers suspend on; UserDaoImpl implements them through
 * UserDao.
 */
interface UserQueries {
    suspend fun insertUser(user: User): Long

    /**
     * Nullable, so callers must handle no user stored under this id.
     */
    suspend fun getUserAsync(id: String): InflatedUser?

    fun deleteAll()
}
