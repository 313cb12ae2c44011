/*
 * Turns each page of rows from a Room limit/offset paging query into InflatedActivityLog objects,
 * each holding one activity log entry with its related job, task and resource lists. convertRows
 * reads the page cursor twice. The first pass gathers the distinct job ids, task uuids and
 * resource ids into three maps. The maps are then handed to the factory's DAO load methods. The
 * second pass builds one result per row, taking the related lists back out of those maps. The
 * factory given to the constructor supplies both the DAO and its type converter.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.Task;

public class ActivityLogDataSource extends androidx.room.paging.LimitOffsetDataSource<InflatedActivityLog> {
    /**
     * Source of the DAO used for the bulk loads and the date and uuid conversions; every data
     * source that one factory creates points back at that same factory.
     */
    public final ActivityLogDataSourceFactory factory;

    @Override
    public List<InflatedActivityLog> convertRows(Cursor cursor) {
        Boolean manual;
        ArrayList<Job> jobs;
        ArrayList<Task> storedTasks;
        ArrayList<Task> tasks;
        ArrayList<Resource> resources;
        // Column positions are looked up by name once per page, and a missing column throws
        // instead of silently reading the wrong field.
        int uuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        int stateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "state");
        int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
        int jobIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "job_id");
        int taskIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_id");
        int taskUuidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "task_uuid");
        int resourceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resource_id");
        int notesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        int reasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reason");
        int manualIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "manual");
        int locallyCreatedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "locally_created");
        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Each map is keyed by a related-row key and holds the list that the second pass attaches;
        // the first pass adds keys with empty lists, and the lists are read back from the same
        // maps after the load calls.
        androidx.collection.LongSparseArray<ArrayList<Job>> jobsById = new androidx.collection.LongSparseArray<>(10);
        androidx.collection.ArrayMap<String, ArrayList<Task>> tasksByUuid = new androidx.collection.ArrayMap<>();
        androidx.collection.LongSparseArray<ArrayList<Resource>> resourcesById = new androidx.collection.LongSparseArray<>(10);
        // First pass: collect the keys of the related rows so they can be loaded in bulk
        while (cursor.moveToNext()) {
            if (!cursor.isNull(jobIdIndex)) {
                long jobId = cursor.getLong(jobIdIndex);
                // Only the first occurrence of a key creates a list: rows with job_id 7, 7 and 9
                // leave two entries, and both logs with 7 later receive the very same list
                // instance.
                if (jobsById.get(jobId) == null) {
                    jobsById.put(jobId, new ArrayList());
                }
            }
            if (!cursor.isNull(taskUuidIndex)) {
                String taskUuid = cursor.getString(taskUuidIndex);
                if (tasksByUuid.get(taskUuid) == null) {
                    tasksByUuid.put(taskUuid, new ArrayList());
                }
            }
            if (!cursor.isNull(resourceIdIndex)) {
                long resourceId = cursor.getLong(resourceIdIndex);
                if (resourcesById.get(resourceId) == null) {
                    resourcesById.put(resourceId, new ArrayList());
                }
            }
        }
        // Rewinds to before the first row; without it the second loop's first moveToNext would
        // fail at once and the page would come back empty.
        cursor.moveToPosition(-1);
        // Loading after the first pass means related rows are requested once per page with all
        // keys together, not once per row.
        this.factory.activityLogDao.loadJobsByIds(jobsById);
        this.factory.activityLogDao.loadTasksByUuids(tasksByUuid);
        this.factory.activityLogDao.loadResourcesByIds(resourcesById);
        ArrayList<InflatedActivityLog> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            ActivityLog activityLog = null;
            // A row whose columns are all NULL leaves activityLog null; the entry is still added,
            // with a null log and empty lists because its keys are NULL.
            if (!(cursor.isNull(uuidIndex) && cursor.isNull(stateIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(jobIdIndex) && cursor.isNull(taskIdIndex) && cursor.isNull(taskUuidIndex) && cursor.isNull(resourceIdIndex) && cursor.isNull(notesIndex) && cursor.isNull(reasonIndex) && cursor.isNull(manualIndex) && cursor.isNull(locallyCreatedIndex) && cursor.isNull(idIndex))) {
                activityLog = new ActivityLog();
                activityLog.setUuid(cursor.getString(uuidIndex));
                activityLog.setState(cursor.getString(stateIndex));
                String createdAt = cursor.getString(createdAtIndex);
                // created_at is read as text and turned into a date-time by the DAO's converter;
                // task_uuid below goes through the same converter to become a UUID.
                activityLog.setCreatedAt(this.factory.activityLogDao.typeConverter.toDateTime(createdAt));
                // Nullable integer columns are checked with isNull first, because getInt alone
                // cannot express NULL.
                activityLog.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                activityLog.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                String taskUuid = cursor.getString(taskUuidIndex);
                activityLog.setTaskUuid(this.factory.activityLogDao.typeConverter.toUuid(taskUuid));
                activityLog.setResourceId(cursor.isNull(resourceIdIndex) ? null : Integer.valueOf(cursor.getInt(resourceIdIndex)));
                activityLog.setNotes(cursor.getString(notesIndex));
                activityLog.setReason(cursor.getString(reasonIndex));
                // manual is a nullable flag: NULL stays null, 0 becomes false, and any other
                // value, e.g. 2, becomes true.
                Integer num = cursor.isNull(manualIndex) ? null : Integer.valueOf(cursor.getInt(manualIndex));
                if (num == null) {
                    manual = null;
                } else {
                    manual = Boolean.valueOf(num.intValue() != 0);
                }
                activityLog.setManual(manual);
                // locally_created and id are read without a NULL check and go straight into
                // primitive setters.
                activityLog.setLocallyCreated(cursor.getInt(locallyCreatedIndex) != 0);
                activityLog.setId(cursor.getInt(idIndex));
            }
            // Looks up the long job_id key the first pass stored; a row with no job_id, or a key
            // missing from the map, gets a fresh empty list, so results never carry a null job
            // list.
            if (!cursor.isNull(jobIdIndex)) {
                jobs = jobsById.get(cursor.getLong(jobIdIndex));
            } else {
                jobs = null;
            }
            if (jobs == null) {
                jobs = new ArrayList<>();
            }
            if (!cursor.isNull(taskUuidIndex)) {
                storedTasks = tasksByUuid.get(cursor.getString(taskUuidIndex));
            } else {
                storedTasks = null;
            }
            if (storedTasks == null) {
                tasks = new ArrayList<>();
            } else {
                tasks = storedTasks;
            }
            if (!cursor.isNull(resourceIdIndex)) {
                resources = resourcesById.get(cursor.getLong(resourceIdIndex));
            } else {
                resources = null;
            }
            if (resources == null) {
                resources = new ArrayList<>();
            }
            // Lists taken from the maps are shared between rows with the same key, so changing one
            // entry's list changes the others too.
            result.add(new InflatedActivityLog(activityLog, jobs, tasks, resources));
        }
        return result;
    }

    public ActivityLogDataSource(ActivityLogDataSourceFactory factory, androidx.room.RoomDatabase database, androidx.room.RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(database, query, inTransaction, tables);
        this.factory = factory;
    }
}
