/*
 * Reads and writes resources by casting its ResourceDao to ResourceDaoImpl and using that class's
 * database directly. getResourcesByType runs a blocking query in a transaction on the calling
 * thread. insertResources hands a ResourceInsertCallable to CoroutinesRoom and may suspend.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import nz.tordemex.jobflow.data.job.model.Resource;

public final class ResourceRepository {

    public final ResourceDao resourceDao;

    public ResourceRepository(ResourceDao resourceDao) {
        this.resourceDao = resourceDao;
    }

    /**
     * Returns every resource of the given type, sorted by lowercase name, so "apple" comes before
     * "Banana". No match gives an empty list.
     */
    public final List<Resource> getResourcesByType(String type) {
        // The injected DAO must be a ResourceDaoImpl; any other implementation throws
        // ClassCastException here.
        ResourceDaoImpl dao = (ResourceDaoImpl) resourceDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM resources\n        where type = ?\n        ORDER BY lower(name)\n    ", 1);
        query.bindString(1, type);
        // Room rejects this blocking read while a suspending transaction is open on the current
        // thread.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        ArrayList<Resource> resources;
        try {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int subTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sub_type");
                int archivedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "archived");
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                resources = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Resource resource = new Resource();
                    resource.setUuid(cursor.getString(uuidIndex));
                    resource.setName(cursor.getString(nameIndex));
                    resource.setDescription(cursor.getString(descriptionIndex));
                    resource.setType(cursor.getString(typeIndex));
                    resource.setSubType(cursor.getString(subTypeIndex));
                    resource.setArchived(cursor.getString(archivedIndex));
                    resource.setId(cursor.getInt(idIndex));
                    resources.add(resource);
                }
                dao.database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The query goes back to Room's pool in the same finally block as the cursor, so
                // it is released even when reading fails.
                query.release();
            }
        } finally {
            // If an exception skipped setTransactionSuccessful, endTransaction rolls back and the
            // exception propagates, so resources is never returned unset.
            dao.database.endTransaction();
        }
        return resources;
    }

    public Object insertResources(List<Resource> resources, Continuation<? super Unit> continuation) {
        ResourceDaoImpl dao = (ResourceDaoImpl) resourceDao;
        Object result = CoroutinesRoom.execute(dao.database, true, new ResourceInsertCallable(dao, resources), continuation);
        // If CoroutinesRoom.execute suspends, the COROUTINE_SUSPENDED marker must be passed
        // through unchanged. Otherwise the callable's value is dropped and Unit is returned,
        // matching the declared continuation type.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

}
