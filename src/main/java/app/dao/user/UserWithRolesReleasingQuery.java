/*
 * Builds the same InflatedUser as UserWithRolesQuery, from the first row of a bound users select
 * with its roles attached, inside a transaction. It can be called again and again, which the
 * LiveData from UserDaoImpl.getUserById does each time users or roles change. Each call reads all
 * row ids into a map of empty lists, has loadRolesForUsers fill them, rewinds, and converts row
 * one. The cursor is closed after every call, while the statement stays bound between calls and is
 * handed back only when this object is finalized.
 */
package app.dao.user;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.user.model.InflatedUser;
import nz.tordemex.jobflow.data.user.model.Role;
import nz.tordemex.jobflow.data.user.model.User;

public class UserWithRolesReleasingQuery implements Callable {
    public final UserDaoImpl database;
    public final RoomSQLiteQuery statement;

    public UserWithRolesReleasingQuery(UserDaoImpl userDaoImpl, RoomSQLiteQuery query) {
        this.database = userDaoImpl;
        this.statement = query;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        ArrayList userRoles;
        User user;
        this.database.database.beginTransaction();
        try {
            // Each refresh opens a new cursor on the same bound statement.
            Cursor cursor = androidx.room.util.DBUtil.query(this.database.database, this.statement, true, null);
            try {
                // A missing users column throws, and the transaction is rolled back.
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
                // A new map on each call, so roles from an earlier refresh are never carried over.
                androidx.collection.LongSparseArray<ArrayList<Role>> rolesByUserId = new androidx.collection.LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long userId = cursor.getLong(idIndex);
                    // Duplicate ids share one list.
                    if (((ArrayList<Role>) rolesByUserId.get(userId)) == null) {
                        rolesByUserId.put(userId, new ArrayList<>());
                    }
                }
                // Rewinds after the id pass so the user row can be read again.
                cursor.moveToPosition(-1);
                // Fills the lists in place within the open transaction.
                this.database.loadRolesForUsers(rolesByUserId);
                InflatedUser inflatedUser = null;
                // No matching row means the LiveData receives null.
                if (!cursor.moveToFirst()) {
                    user = null;
                } else {
                    // A row with only null columns yields no user.
                    if (cursor.isNull(archivedIndex) && cursor.isNull(countryIndex) && cursor.isNull(isLockedIndex) && cursor.isNull(isSuspendedIndex) && cursor.isNull(lastLoggedInIndex) && cursor.isNull(nameIndex) && cursor.isNull(passwordHashLastSetIndex) && cursor.isNull(subscriberUuidIndex) && cursor.isNull(usernameIndex) && cursor.isNull(uuidIndex) && cursor.isNull(resourceIdIndex) && cursor.isNull(idIndex)) {
                        // Even then an InflatedUser is made below, with a null user.
                        user = null;
                    } else {
                        User loadedUser = new User();
                        loadedUser.setArchived(cursor.getString(archivedIndex));
                        loadedUser.setCountry(cursor.getString(countryIndex));
                        Integer suspendedValue = null;
                        // 0 maps to false, any nonzero value to true, and NULL to null; a stored 1
                        // gives true.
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
                        // A NULL resource_id stays null rather than becoming 0.
                        loadedUser.setResourceId(cursor.isNull(resourceIdIndex) ? null : Long.valueOf(cursor.getLong(resourceIdIndex)));
                        loadedUser.setId(cursor.getInt(idIndex));
                        user = loadedUser;
                    }
                    // Normally finds the list created in the first pass; an empty list is used
                    // otherwise.
                    ArrayList<Role> roles = rolesByUserId.get(cursor.getLong(idIndex));
                    if (roles == null) {
                        userRoles = new ArrayList();
                    } else {
                        userRoles = roles;
                    }
                    inflatedUser = new InflatedUser(user, userRoles);
                }
                // The commit happens in the outer finally once the cursor is closed; an exception
                // skips this line and rolls back.
                this.database.database.setTransactionSuccessful();
                return inflatedUser;
            } finally {
                // Only the cursor is closed; the statement stays bound for the next refresh.
                cursor.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
