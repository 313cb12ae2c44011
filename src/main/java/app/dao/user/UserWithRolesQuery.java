/*
 * Runs a bound select on users once and turns its first row into an InflatedUser with that user's
 * roles attached, all inside one transaction. A first pass over the cursor collects every row's id
 * as a key with an empty list. UserDaoImpl.loadRolesForUsers fills those lists from the roles
 * table, and a second read builds the User from row one. The statement is released when the call
 * finishes, so each instance runs at most once. The result is null when the query returns no rows.
 */
package app.dao.user;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;
import nz.tordemex.jobflow.data.user.model.User;

public class UserWithRolesQuery implements Callable {
    public final UserDaoImpl database;
    public final RoomSQLiteQuery statement;

    public UserWithRolesQuery(UserDaoImpl userDaoImpl, RoomSQLiteQuery query) {
        this.database = userDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        ArrayList userRoles;
        User user;
        this.database.database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.statement, true, null);
            try {
                // Every users column is required here; a missing one throws and the transaction
                // rolls back.
                int archivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int countryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int isLockedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
                int isSuspendedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_suspended");
                int lastLoggedInIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_logged_in");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int passwordHashLastSetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "password_hash_last_set");
                int subscriberUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_uuid");
                int usernameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
                int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int resourceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Maps each user id to the list its roles will be added to; 10 is only the initial
                // capacity.
                androidx.collection.LongSparseArray<ArrayList<Role>> rolesByUserId = new androidx.collection.LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long userId = cursor.getLong(idIndex);
                    // A repeated id keeps its first list instead of getting a new one.
                    if (((ArrayList<Role>) rolesByUserId.get(userId)) == null) {
                        rolesByUserId.put(userId, new ArrayList<>());
                    }
                }
                // The first pass left the cursor past the last row; this rewinds it before the
                // rows are read again.
                cursor.moveToPosition(-1);
                // Runs inside the same transaction, so the roles come from the same database state
                // as the user rows.
                this.database.loadRolesForUsers(rolesByUserId);
                InflatedUser inflatedUser = null;
                // Only the first row becomes a result; with no rows inflatedUser stays null.
                if (!cursor.moveToFirst()) {
                    user = null;
                } else {
                    // A row with only null columns yields no user.
                    if (cursor.isNull(archivedIndex) && cursor.isNull(countryIndex) && cursor.isNull(isLockedIndex) && cursor.isNull(isSuspendedIndex) && cursor.isNull(lastLoggedInIndex) && cursor.isNull(nameIndex) && cursor.isNull(passwordHashLastSetIndex) && cursor.isNull(subscriberUuidIndex) && cursor.isNull(usernameIndex) && cursor.isNull(uuidIndex) && cursor.isNull(resourceIdIndex) && cursor.isNull(idIndex)) {
                        // The InflatedUser is still built below, holding a null user.
                        user = null;
                    } else {
                        User loadedUser = new User();
                        loadedUser.setArchived(cursor.getString(archivedIndex));
                        loadedUser.setCountry(cursor.getString(countryIndex));
                        Integer suspendedValue = null;
                        // SQLite integers become Booleans: 0 is false, any other value such as 1
                        // or 2 is true, and NULL stays null.
                        Integer lockedValue = cursor.isNull(isLockedIndex) ? null : Integer.valueOf(cursor.getInt(isLockedIndex));
                        loadedUser.setIsLocked(lockedValue == null ? null : Boolean.valueOf(lockedValue.intValue() != 0));
                        if (!cursor.isNull(isSuspendedIndex)) {
                            suspendedValue = Integer.valueOf(cursor.getInt(isSuspendedIndex));
                        }
                        loadedUser.setIsSuspended(suspendedValue == null ? null : Boolean.valueOf(suspendedValue.intValue() != 0));
                        loadedUser.setLastLoggedIn(cursor.getString(lastLoggedInIndex));
                        loadedUser.setName(cursor.getString(nameIndex));
                        loadedUser.setPasswordHashLastSet(cursor.getString(passwordHashLastSetIndex));
                        loadedUser.setSubscriberUuId(cursor.getString(subscriberUuidIndex));
                        loadedUser.setUsername(cursor.getString(usernameIndex));
                        loadedUser.setUuid(cursor.getString(uuidIndex));
                        // resource_id keeps NULL as null instead of reading it as 0.
                        loadedUser.setResourceId(cursor.isNull(resourceIdIndex) ? null : Long.valueOf(cursor.getLong(resourceIdIndex)));
                        loadedUser.setId(cursor.getInt(idIndex));
                        user = loadedUser;
                    }
                    // The first pass added a list for this id, so this normally finds the filled
                    // list; an empty list covers a missing entry.
                    ArrayList<Role> roles = rolesByUserId.get(cursor.getLong(idIndex));
                    if (roles == null) {
                        userRoles = new ArrayList();
                    } else {
                        userRoles = roles;
                    }
                    inflatedUser = new InflatedUser(user, userRoles);
                }
                // Marked successful before returning; the finally blocks then close the cursor,
                // release the statement and commit. An exception skips this line and rolls back.
                this.database.database.setTransactionSuccessful();
                return inflatedUser;
            } finally {
                cursor.close();
                // Returns the statement to Room's pool, ending this instance's use of it.
                this.statement.release();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
