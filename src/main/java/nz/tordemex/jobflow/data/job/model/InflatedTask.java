/*
 * Bundles one task with its related rows (jobs, address joins, addresses, activity logs, resource
 * joins, files, product quantities, weather reports and job properties) into a single value for
 * list display and diffing. Only the task must be non-null, and any of the nine lists may be null.
 * equals, hashCode and toString cover all ten fields. The nested DiffCallback uses the task id for
 * identity and full equality for content. resolveTaskLabel derives a unit label from the task's
 * unit and the first job's size unit, and getTaskLabel exposes it.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedTask {
    private Task task;

    private List<Job> jobs;

    private List<JobAddressJoin> jobAddressJoins;

    private List<Address> taskAddress;

    private List<ActivityLog> activityLogs;

    private List<TaskResourceJoin> taskResourceJoins;

    private List<JobFileDescriptor> taskFiles;

    private List<ProductQuantity> products;

    private List<WeatherReport> weatherReports;

    private List<JobProperty> jobProperty;

    public InflatedTask(
            Task task,
            List<Job> jobs,
            List<JobAddressJoin> jobAddressJoins,
            List<Address> taskAddress,
            List<ActivityLog> activityLogs,
            List<TaskResourceJoin> taskResourceJoins,
            List<JobFileDescriptor> taskFiles,
            List<ProductQuantity> products,
            List<WeatherReport> weatherReports,
            List<JobProperty> jobProperty
    ) {
        // Only the task is checked, and a null task throws here. getTaskNumber and
        // resolveTaskLabel dereference it later, while a null list stays null.
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
        this.jobs = jobs;
        this.jobAddressJoins = jobAddressJoins;
        this.taskAddress = taskAddress;
        this.activityLogs = activityLogs;
        this.taskResourceJoins = taskResourceJoins;
        this.taskFiles = taskFiles;
        this.products = products;
        this.weatherReports = weatherReports;
        this.jobProperty = jobProperty;
    }

    public final List<ActivityLog> getActivityLogs() {
        return activityLogs;
    }

    /**
     * Two instances with the same task id count as the same row in DiffCallback, even when every
     * related list differs.
     */
    public int getTaskNumber() {
        return task.getId();
    }

    public final List<JobAddressJoin> getJobAddressJoins() {
        return jobAddressJoins;
    }

    public final List<Job> getJobs() {
        return jobs;
    }

    public final Task getTask() {
        return task;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InflatedTask)) return false;

        InflatedTask inflatedTask = (InflatedTask) other;
        // Lists go through List.equals inside the null-safe areEqual. Two nulls match, but a null
        // and an empty list do not, and element matching rests on each element type's own equals.
        return Intrinsics.areEqual(task, inflatedTask.task)
                && Intrinsics.areEqual(jobs, inflatedTask.jobs)
                && Intrinsics.areEqual(jobAddressJoins, inflatedTask.jobAddressJoins)
                && Intrinsics.areEqual(taskAddress, inflatedTask.taskAddress)
                && Intrinsics.areEqual(activityLogs, inflatedTask.activityLogs)
                && Intrinsics.areEqual(taskResourceJoins, inflatedTask.taskResourceJoins)
                && Intrinsics.areEqual(taskFiles, inflatedTask.taskFiles)
                && Intrinsics.areEqual(products, inflatedTask.products)
                && Intrinsics.areEqual(weatherReports, inflatedTask.weatherReports)
                && Intrinsics.areEqual(jobProperty, inflatedTask.jobProperty);
    }

    public final List<Address> getTaskAddress() {
        return taskAddress;
    }

    public final List<TaskResourceJoin> getTaskResourceJoins() {
        return taskResourceJoins;
    }

    // Uses the task's unit unless it is missing or "HR", then the first job's size unit, else "HR".
    public final String resolveTaskLabel() {
        String taskUnit = task.getUnit();
        // A null or empty jobs list yields no job, so jobSizeUnit stays null.
        Job job = jobs == null ? null : CollectionsKt.firstOrNull(jobs);
        String jobSizeUnit = job == null ? null : job.getSizeUnit();
        // A null unit is treated like "HR". Example: unit "KG" returns "KG"; unit null with a
        // first job whose size unit is "M2" returns "M2"; unit "HR" with no jobs returns "HR".
        if (Intrinsics.areEqual(taskUnit == null ? "HR" : taskUnit, "HR")) {
            taskUnit = jobSizeUnit == null ? "HR" : jobSizeUnit;
        }
        return taskUnit;
    }

    @Override
    public int hashCode() {
        // Folds the same ten fields that equals compares, with 31 as the multiplier and 0 for
        // null, so equal instances hash alike.
        int result = task != null ? task.hashCode() : 0;
        result = 31 * result + (jobs != null ? jobs.hashCode() : 0);
        result = 31 * result + (jobAddressJoins != null ? jobAddressJoins.hashCode() : 0);
        result = 31 * result + (taskAddress != null ? taskAddress.hashCode() : 0);
        result = 31 * result + (activityLogs != null ? activityLogs.hashCode() : 0);
        result = 31 * result + (taskResourceJoins != null ? taskResourceJoins.hashCode() : 0);
        result = 31 * result + (taskFiles != null ? taskFiles.hashCode() : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (weatherReports != null ? weatherReports.hashCode() : 0);
        result = 31 * result + (jobProperty != null ? jobProperty.hashCode() : 0);
        return result;
    }

    /**
     * jobs feeds equals, hashCode and resolveTaskLabel, so replacing it changes all three results
     * for this instance.
     */
    public final void setJobs(List<Job> list) {
        jobs = list;
    }

    @Override
    public String toString() {
        return "InflatedTask(task=" + task + ", jobs=" + jobs + ", " +
                "jobAddressJoins=" + jobAddressJoins + ", taskAddress=" + taskAddress + ", " +
                "activityLogs=" + activityLogs + ", taskResourceJoins=" + taskResourceJoins + ", " +
                "taskFiles=" + taskFiles + ", products=" + products + ", " +
                "weatherReports=" + weatherReports + ", jobProperty=" + jobProperty + ")";
    }

    /**
     * Shared singleton. A non-InflatedTask argument fails the cast with ClassCastException, and a
     * null one throws from the not-null check.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            InflatedTask oldItem = (InflatedTask) oldObject;
            InflatedTask newItem = (InflatedTask) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Delegates to equals over all ten fields, so a change in any related list marks the
            // row as changed and rebinds it.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedTask oldItem = (InflatedTask) oldObject;
            InflatedTask newItem = (InflatedTask) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getTaskNumber() == newItem.getTaskNumber();
        }
    }

    /** The task's unit label (resolveTaskLabel), as the finish screen reads it. */
    public final String getTaskLabel() {
        // Recomputed on every call, so it follows any later setJobs.
        return resolveTaskLabel();
    }
}
