/*
 * Reads the first row of a bound query into one InflatedActivityLog, together with that row's
 * related jobs, tasks and resources. call() first scans every row to gather the job ids, task
 * uuids and resource ids into three keyed collections, passes those to the DAO's three load
 * methods, and then builds the result from the first row alone. The work runs between
 * dao.database.c() and a g() call in a finally block; l() is reached only once the result is
 * built.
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

public class InflatedActivityLogCallable implements Callable {
    public final JobActivityDao dao;
    public final e.u.m_2 query;

    public InflatedActivityLogCallable(JobActivityDao dao, e.u.m_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        InflatedActivityLog inflatedLog = null;
        try {
            Cursor cursor = e.u.u.b_2.b(this.dao.database, this.query, true, null);
            try {
                // Each column position is looked up once, by name, before any row is read, and
                // every later cursor read uses these indices.
                int uuidIndex = e.r.y.f_2.m(cursor, "uuid");
                int stateIndex = e.r.y.f_2.m(cursor, "state");
                int createdAtIndex = e.r.y.f_2.m(cursor, "created_at");
                int jobIdIndex = e.r.y.f_2.m(cursor, "job_id");
                int taskIdIndex = e.r.y.f_2.m(cursor, "task_id");
                int taskUuidIndex = e.r.y.f_2.m(cursor, "task_uuid");
                int resourceIdIndex = e.r.y.f_2.m(cursor, "resource_id");
                int notesIndex = e.r.y.f_2.m(cursor, "notes");
                int reasonIndex = e.r.y.f_2.m(cursor, "reason");
                int manualIndex = e.r.y.f_2.m(cursor, "manual");
                int locallyCreatedIndex = e.r.y.f_2.m(cursor, "locally_created");
                int idIndex = e.r.y.f_2.m(cursor, "id");

                // One keyed collection per relation; after the three load calls below, the result
                // takes its lists from these collections.
                e.e.e_2<ArrayList<Job>> jobsById = new e.e.e_2<>(10);
                e.e.a<String, ArrayList<Task>> tasksByUuid = new e.e.a<>();
                e.e.e_2<ArrayList<Resource>> resourcesById = new e.e.e_2<>(10);

                // Collect the related keys first so the relations are loaded in batches
                while (cursor.moveToNext()) {
                    // The first pass visits every row, not only the first; a NULL job_id adds no
                    // key, so rows without a job put nothing into the batch.
                    if (!cursor.isNull(jobIdIndex)) {
                        long jobId = cursor.getLong(jobIdIndex);
                        if (jobsById.f(jobId) == null) {
                            jobsById.l(jobId, new ArrayList<>());
                        }
                    }

                    if (!cursor.isNull(taskUuidIndex)) {

                        String taskUuid = cursor.getString(taskUuidIndex);
                        if (tasksByUuid.get(taskUuid) == null) {
                            tasksByUuid.put(taskUuid, new ArrayList<>());
                        }
                    }

                    if (!cursor.isNull(resourceIdIndex)) {
                        long resourceId = cursor.getLong(resourceIdIndex);
                        if (resourcesById.f(resourceId) == null) {
                            resourcesById.l(resourceId, new ArrayList<>());
                        }
                    }
                }
                // Moves the cursor back before the first row, after the key scan has run past the
                // last one.
                cursor.moveToPosition(-1);
                // The loads come after the scan, so each relation is requested with every key at
                // once, and before any row is read, so the lists are in place when the row is
                // built.
                this.dao.loadJobsByIds(jobsById);
                this.dao.loadTasksByUuids(tasksByUuid);
                this.dao.loadResourcesByIds(resourcesById);
                // Only the first row becomes the result; with no rows, inflatedLog stays null and
                // call() returns null.
                if (cursor.moveToFirst()) {
                    Boolean manual = null;
                    // The entity is null only when all twelve columns are NULL; a single non-null
                    // column is enough to build it.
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
                        // manual has three states: NULL stays null, 0 gives false, and any other
                        // integer gives true.
                        Integer manualValue = cursor.isNull(manualIndex) ? null : Integer.valueOf(cursor.getInt(manualIndex));
                        if (manualValue != null) {
                            manual = Boolean.valueOf(manualValue.intValue() != 0);
                        }
                        activityLog.setManual(manual);
                        activityLog.setLocallyCreated(cursor.getInt(locallyCreatedIndex) != 0);
                        activityLog.setId(cursor.getInt(idIndex));
                    }
                    // A NULL key, or a key for which f returns null, falls back to a new empty
                    // list, so the three lists given to InflatedActivityLog are never null.
                    ArrayList<Job> arrayList = !cursor.isNull(jobIdIndex) ? jobsById.f(cursor.getLong(jobIdIndex)) : null;
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    ArrayList<Task> task = !cursor.isNull(taskUuidIndex) ? tasksByUuid.get(cursor.getString(taskUuidIndex)) : null;
                    if (task == null) {
                        task = new ArrayList<>();
                    }
                    ArrayList<Resource> arrayList2 = !cursor.isNull(resourceIdIndex) ? resourcesById.f(cursor.getLong(resourceIdIndex)) : null;
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList<>();
                    }
                    inflatedLog = new InflatedActivityLog(activityLog, arrayList, task, arrayList2);
                }
                // Reached only after the result is fully built; an exception thrown earlier skips
                // this call and goes straight to the finally blocks.
                this.dao.database.l();
                return inflatedLog;
            } finally {
                cursor.close();
                // Runs on every exit, right after the cursor is closed and before the outer
                // finally.
                this.query.x();
            }
        } finally {
            // This is the outer finally, so the call runs on every path, including a throw from
            // the cursor reads or from the load calls.
            this.dao.database.g();
        }
    }
}
