/*
 * Loads one activity log row from a bound Room query and inflates it with its related jobs, tasks
 * and resources, all inside one database transaction. call() scans every row to gather the
 * distinct job ids, task uuids and resource ids, passes those maps to the DAO's load methods, and
 * then builds an InflatedActivityLog from the first row only, taking each relation's list from the
 * maps by that row's keys.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.Task;

public class InflatedActivityLogQuery implements Callable {
    public final JobActivityDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public InflatedActivityLogQuery(JobActivityDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The base query and the three relation loads all run inside this transaction, which ends
        // in the outer finally and is marked successful only after the result exists.
        this.dao.database.beginTransaction();
        InflatedActivityLog inflatedLog = null;
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, true, null);
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks any
                // of these named columns, before any row is read.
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

                androidx.collection.LongSparseArray<ArrayList<Job>> jobsById = new androidx.collection.LongSparseArray<>(10);
                androidx.collection.ArrayMap<String, ArrayList<Task>> tasksByUuid = new androidx.collection.ArrayMap<>();
                androidx.collection.LongSparseArray<ArrayList<Resource>> resourcesById = new androidx.collection.LongSparseArray<>(10);

                // Collect the related keys first so the relations are loaded in batches
                while (cursor.moveToNext()) {
                    // Each non-null job id is registered once with an empty list; rows with job
                    // ids 5, 5 and 7 leave keys 5 and 7, and a NULL job_id adds nothing.
                    if (!cursor.isNull(jobIdIndex)) {
                        long jobId = cursor.getLong(jobIdIndex);
                        if (jobsById.get(jobId) == null) {
                            jobsById.put(jobId, new ArrayList<>());
                        }
                    }

                    if (!cursor.isNull(taskUuidIndex)) {

                        // Task uuids are kept as the raw column strings, the same form used to
                        // look them up from the first row below.
                        String taskUuid = cursor.getString(taskUuidIndex);
                        if (tasksByUuid.get(taskUuid) == null) {
                            tasksByUuid.put(taskUuid, new ArrayList<>());
                        }
                    }

                    if (!cursor.isNull(resourceIdIndex)) {
                        long resourceId = cursor.getLong(resourceIdIndex);
                        if (resourcesById.get(resourceId) == null) {
                            resourcesById.put(resourceId, new ArrayList<>());
                        }
                    }
                }
                // Rewinds after the scan has moved past the last row.
                cursor.moveToPosition(-1);
                // The maps are handed over only after every key is known, so each relation can be
                // loaded in one pass rather than row by row; the lists read below are taken from
                // these maps afterwards.
                this.dao.loadJobsByIds(jobsById);
                this.dao.loadTasksByUuids(tasksByUuid);
                this.dao.loadResourcesByIds(resourcesById);
                // Only the first row becomes the result, and keys gathered from later rows do not
                // appear in it; a query with no rows returns null.
                if (cursor.moveToFirst()) {
                    Boolean manual = null;
                    // The ActivityLog stays null only when all twelve columns are NULL; any single
                    // non-null value is enough to build it.
                    ActivityLog activityLog = cursor.isNull(uuidIndex) && cursor.isNull(stateIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(jobIdIndex) && cursor.isNull(taskIdIndex) && cursor.isNull(taskUuidIndex) && cursor.isNull(resourceIdIndex) && cursor.isNull(notesIndex) && cursor.isNull(reasonIndex) && cursor.isNull(manualIndex) && cursor.isNull(locallyCreatedIndex) && cursor.isNull(idIndex) ? null : new ActivityLog();
                    if (activityLog != null) {

                        activityLog.setUuid(cursor.getString(uuidIndex));
                        activityLog.setState(cursor.getString(stateIndex));
                        activityLog.setCreatedAt(this.dao.typeConverter.toDate(cursor.getString(createdAtIndex)));
                        activityLog.setJobId(cursor.isNull(jobIdIndex) ? null : Integer.valueOf(cursor.getInt(jobIdIndex)));
                        activityLog.setTaskId(cursor.isNull(taskIdIndex) ? null : Integer.valueOf(cursor.getInt(taskIdIndex)));
                        activityLog.setTaskUuid(this.dao.typeConverter.toUuid(cursor.getString(taskUuidIndex)));
                        activityLog.setResourceId(cursor.isNull(resourceIdIndex) ? null : Integer.valueOf(cursor.getInt(resourceIdIndex)));
                        activityLog.setNotes(cursor.getString(notesIndex));
                        activityLog.setReason(cursor.getString(reasonIndex));
                        // manual keeps three states: NULL gives null, 0 gives false, and any other
                        // value, such as 1 or 2, gives true.
                        Integer manualValue = cursor.isNull(manualIndex) ? null : Integer.valueOf(cursor.getInt(manualIndex));
                        if (manualValue != null) {
                            manual = Boolean.valueOf(manualValue.intValue() != 0);
                        }
                        activityLog.setManual(manual);
                        // locally_created becomes a plain boolean that is true for any nonzero
                        // integer, with no null case.
                        activityLog.setLocallyCreated(cursor.getInt(locallyCreatedIndex) != 0);
                        activityLog.setId(cursor.getInt(idIndex));
                    }
                    // A NULL key, or a key with no list in the map, yields a fresh empty list, so
                    // InflatedActivityLog never gets a null list; for example, a NULL job_id gives
                    // an empty job list.
                    ArrayList<Job> arrayList = !cursor.isNull(jobIdIndex) ? jobsById.get(cursor.getLong(jobIdIndex)) : null;
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    ArrayList<Task> task = !cursor.isNull(taskUuidIndex) ? tasksByUuid.get(cursor.getString(taskUuidIndex)) : null;
                    if (task == null) {
                        task = new ArrayList<>();
                    }
                    ArrayList<Resource> arrayList2 = !cursor.isNull(resourceIdIndex) ? resourcesById.get(cursor.getLong(resourceIdIndex)) : null;
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    inflatedLog = new InflatedActivityLog(activityLog, arrayList, task, arrayList2);
                }
                // Marked successful only after the result is built, so an exception during the
                // reads leaves the transaction unmarked when endTransaction runs.
                this.dao.database.setTransactionSuccessful();
                return inflatedLog;
            } finally {
                // The cursor is closed before the transaction ends, on both the normal and the
                // exceptional path.
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    // The query stays bound while this callable is alive and is released only when it is collected
    @Override
    public void finalize() {
        this.query.release();
    }
}
