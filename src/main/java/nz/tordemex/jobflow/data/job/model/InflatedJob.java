/*
 * Groups a Job with its tasks, file descriptors, address joins and comments, plus rank and
 * site-type values, for display in a list. equals, hashCode and toString use the job and the four
 * lists and nothing else, so rank and siteType play no part in equality or in the DiffUtil content
 * check. The callback identifies rows by job id and redraws a row whenever any compared part
 * differs.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InflatedJob {

    private Job job;
    private List<Task> tasks;
    private List<JobFileDescriptor> jobFiles;
    private List<JobAddressJoin> jobAddressJoin;

    /**
     * Left out of equals and hashCode, as siteType is, so two bundles that differ only in these
     * compare equal and the list does not rebind for such a change.
     */
    private Integer rank;
    private String siteType;
    private List<Comment> comments;


    public int getJobId() {
        // The job must be non-null, or this throws NullPointerException; areItemsTheSame calls it
        // on both items.
        return this.job.getId();
    }

    /**
     * A 31-multiplier fold over job, tasks, jobFiles, jobAddressJoin and comments, in that order,
     * with 0 for each null; it covers exactly the fields that equals compares.
     */
    public int hashCode() {
        Job job = this.job;
        int hashCode = ((job != null ? job.hashCode() : 0) * 31) + (this.tasks != null ? this.tasks.hashCode() : 0);
        int hashCode2 = ((((hashCode * 31) + (this.jobFiles != null ? this.jobFiles.hashCode() : 0)) * 31) + (this.jobAddressJoin != null ? this.jobAddressJoin.hashCode() : 0));
        return (hashCode2 * 31) + (this.comments != null ? this.comments.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InflatedJob(job=");
        builder.append(this.job);
        builder.append(", tasks=");
        builder.append(this.tasks);
        builder.append(", jobFiles=");
        builder.append(this.jobFiles);
        builder.append(", jobAddressJoin=");
        builder.append(this.jobAddressJoin);
        builder.append(", comments=");
        builder.append(this.comments);
        builder.append(")");
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InflatedJob) {
                InflatedJob inflatedJob = (InflatedJob) obj;
                // List fields compare element by element in order, so reordered tasks or comments
                // make two bundles unequal.
                if (Intrinsics.areEqual(this.job, inflatedJob.job) && Intrinsics.areEqual(this.tasks, inflatedJob.tasks) && Intrinsics.areEqual(this.jobFiles, inflatedJob.jobFiles) && Intrinsics.areEqual(this.jobAddressJoin, inflatedJob.jobAddressJoin) && Intrinsics.areEqual(this.comments, inflatedJob.comments)) {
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
            InflatedJob oldItem = (InflatedJob) oldObject;
            InflatedJob newItem = (InflatedJob) newObject;
            // Value equality over the five compared fields decides whether the row is redrawn.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            InflatedJob oldItem = (InflatedJob) oldObject;
            InflatedJob newItem = (InflatedJob) newObject;
            return oldItem.getJobId() == newItem.getJobId();
        }
    }
}
