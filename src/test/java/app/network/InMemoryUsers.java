package app.network;

import app.common.AppPreferences;
import app.dao.user.RoleDao;
import app.dao.user.UserDao;
import app.dao.user.UserDaoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;
import nz.tordemex.jobflow.data.user.model.User;

/**
 * The users and roles tables for the network tests, held in memory. The app takes its
 * UserDaoController from JobFlowDatabase, which is not in the build yet (see
 * build/excluded-sources.txt). Like the app's database the tables are one for the process, since
 * ServiceFactory keeps the controller its client was first built with; each test starts them
 * empty.
 */
public final class InMemoryUsers implements UserDao, RoleDao {
    private static final InMemoryUsers TABLES = new InMemoryUsers();

    private final Map<String, User> users = new HashMap<>();
    private final List<Role> roles = new ArrayList<>();

    public static UserDaoController controller() {
        TABLES.deleteAll();
        return new UserDaoController(TABLES, TABLES, AppPreferences.instance);
    }

    @Override
    public Object insertUser(User user, Continuation<? super Long> continuation) {
        users.put(String.valueOf(user.getId()), user);
        return (long) user.getId();
    }

    @Override
    public Object getUserAsync(String id, Continuation<? super InflatedUser> continuation) {
        User user = users.get(id);
        return user == null ? null : new InflatedUser(user, new ArrayList<>(roles));
    }

    @Override
    public Object insertRoles(List<Role> roles, Continuation<? super Unit> continuation) {
        this.roles.addAll(roles);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteAll() {
        users.clear();
        roles.clear();
    }
}
