/*
 * Answers resource-meter questions for a task by running Room queries on the held DAO's database.
 * That DAO must be a ResourceMeterDaoImpl, since the shown query methods cast to it. One method
 * runs a one-row existence query synchronously in a transaction. The other builds a LiveData that
 * reruns its query whenever the meter, resource or task-resource join tables change.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.UUID;

public final class ResourceMeterRepository {
	public final ResourceMeterDao resourceMeterDao;

	public ResourceMeterRepository(ResourceMeterDao resourceMeterDao) {
		this.resourceMeterDao = resourceMeterDao;
	}

	public final boolean hasResourcesForTask(UUID taskUuid) {
		// The cast throws ClassCastException if a different DAO implementation was supplied.
		ResourceMeterDaoImpl dao = (ResourceMeterDaoImpl)this.resourceMeterDao;
		boolean hasResources = false;
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT 1 \n        FROM resource_meters \n        join TaskResourceJoin on resource_meters.resource_id = TaskResourceJoin.resource_id\n        where TaskResourceJoin.task_uuid = ?\n        limit 1\n        ", 1);
		// A null uuid binds NULL, and since = never matches NULL in SQL the query finds no row and
		// the answer is false.
		String taskUuidString = dao.converters.uuidToString(taskUuid);
		if (taskUuidString == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, taskUuidString);
		}

		// Room rejects this blocking call while a suspending transaction is open.
		dao.database.assertNotSuspendingTransaction();
		dao.database.beginTransaction();

		boolean found;
		try {
			Cursor cursor = DBUtil.query(dao.database, statement, false, null);

			try {
				// LIMIT 1 means at most one row; that row holds 1, so found is true, and no row
				// keeps the false default.
				if (cursor.moveToFirst()) {
					found = cursor.getInt(0) != 0;
				} else {
					found = hasResources;
				}

				hasResources = found;
				dao.database.setTransactionSuccessful();
			} finally {
				cursor.close();
				statement.release();
			}
		} finally {
			dao.database.endTransaction();
		}

		boolean result = hasResources;

		return result;
	}

	/** Whether the task has resources with meters, whose readings are asked for at start and finish. */
	public final boolean existsForTask(UUID taskUuid) {
		return hasResourcesForTask(taskUuid);
	}

	/** The meters of the task's resources, for the meter readings sheet. */
	public final androidx.lifecycle.LiveData<java.util.List<ListItem>> getMeters(UUID taskUuid) {
		ResourceMeterDaoImpl dao = (ResourceMeterDaoImpl) this.resourceMeterDao;
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT resource_meters.id AS id, resources.name AS resourceName,"
				+ " resource_meters.name AS meterName, resource_meters.current_value AS currentValue, resource_meters.unit AS unit"
				+ " FROM resource_meters JOIN resources ON resources.id = resource_meters.resource_id"
				+ " JOIN TaskResourceJoin ON TaskResourceJoin.resource_id = resource_meters.resource_id"
				+ " WHERE TaskResourceJoin.task_uuid = ?", 1);
		String taskUuidString = dao.converter.fromUuid(taskUuid);
		if (taskUuidString == null) {
			query.bindNull(1);
		} else {
			query.bindString(1, taskUuidString);
		}
		// The true flag runs the query in a transaction; the LiveData recomputes through the query
		// task when any of the three listed tables is invalidated.
		return dao.database.getInvalidationTracker().createLiveData(
				new String[]{"resource_meters", "resources", "TaskResourceJoin"}, true, new ResourceMeterQueryTask(dao, query));
	}
}
