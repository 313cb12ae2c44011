package app.dao.user;

/**
 * Takes its queries from UserQueries; UserDaoImpl is its only shown implementation.
 */
public interface UserDao extends UserQueries {
    /** The user with the given id and its roles, observed; null while there is no such user. */
    androidx.lifecycle.LiveData<nz.tordemex.jobflow.data.user.model.InflatedUser> getUserById(String id);
}
