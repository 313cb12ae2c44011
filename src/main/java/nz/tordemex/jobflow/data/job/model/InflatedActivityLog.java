/*
 * Bundles one ActivityLog with its related jobs, tasks and resources into a single value for a
 * list. equals, hashCode and toString all cover the same four fields, so the DiffUtil callback
 * relies on equals for content changes and on the log's id for identity. Any field may be null:
 * equality treats two nulls as equal and hashing counts a null as 0.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedActivityLog {

    private ActivityLog activityLog;

    private List<Task> tasks;

    private List<Job> jobs;

    private List<Resource> resources;


    public final ActivityLog getActivityLog() {
        return this.activityLog;
    }

    /**
     * Reads the id through activityLog, so the log must be non-null; a null log throws
     * NullPointerException, including when areItemsTheSame calls this.
     */
    public int getActivityLogId() {
        return this.activityLog.getId();
    }

    public final List<Task> getTasks() {
        return this.tasks;
    }

    /**
     * A standard 31-multiplier fold in the order activityLog, jobs, tasks, resources, so the
     * result is 0 when every field is null. Lists hash by their elements, so bundles built from
     * equal lists give equal codes, which matches equals.
     */
    public int hashCode() {
        ActivityLog activityLog = this.activityLog;
        int hashCode = ((activityLog != null ? activityLog.hashCode() : 0) * 31) + (this.jobs != null ? this.jobs.hashCode() : 0);
        return ((((hashCode * 31) + (this.tasks != null ? this.tasks.hashCode() : 0)) * 31) + (this.resources != null ? this.resources.hashCode() : 0));
    }

    /**
     * Stores the given references directly, so a later change to a passed list shows through the
     * getters and alters equals and hashCode.
     */
    public InflatedActivityLog(ActivityLog activityLog, List<Job> jobs, List<Task> tasks, List<Resource> resources) {
        this.activityLog = activityLog;
        this.jobs = jobs;
        this.tasks = tasks;
        this.resources = resources;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InflatedActivityLog(activityLog=");
        builder.append(this.activityLog);
        builder.append(", jobs=");
        builder.append(this.jobs);
        builder.append(", tasks=");
        builder.append(this.tasks);
        builder.append(", resources=");
        builder.append(this.resources);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InflatedActivityLog) {
                InflatedActivityLog inflatedActivityLog = (InflatedActivityLog) obj;
                // All four fields must match. Lists compare element by element in order, so the
                // same tasks in a different order count as different.
                if (Intrinsics.areEqual(this.activityLog, inflatedActivityLog.activityLog) && Intrinsics.areEqual(this.jobs, inflatedActivityLog.jobs) && Intrinsics.areEqual(this.tasks, inflatedActivityLog.tasks) && Intrinsics.areEqual(this.resources, inflatedActivityLog.resources)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            InflatedActivityLog oldItem = (InflatedActivityLog) oldObject;
            InflatedActivityLog newItem = (InflatedActivityLog) newObject;
            // Uses full value equality, so any change in the log or in any of the three lists
            // makes DiffUtil rebind the row.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedActivityLog oldItem = (InflatedActivityLog) oldObject;
            InflatedActivityLog newItem = (InflatedActivityLog) newObject;
            return oldItem.getActivityLogId() == newItem.getActivityLogId();
        }
    }
}
