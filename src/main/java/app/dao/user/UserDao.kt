package app.dao.user;

import nz.tordemex.jobflow.data.user.model.InflatedUser
import nz.tordemex.jobflow.data.user.model.User

/**
 * The users table's queries; UserDaoImpl implements them.
 */
public interface UserDao {
    suspend fun insertUser(user: User): Long

    suspend fun getUserAsync(id: String): InflatedUser?
}
