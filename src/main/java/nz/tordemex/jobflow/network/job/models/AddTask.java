/*
 * Request body that adds a task to a job, optionally from a task template, with value equality
 * over both fields.
 */
package nz.tordemex.jobflow.network.job.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddTask {
    @SerializedName("jobId")
    private final long jobId;

    @SerializedName("jobTaskTemplateId")
    private Long jobTaskTemplateId;

    public AddTask(final long jobId, final Long jobTaskTemplateId) {
        this.jobId = jobId;
        this.jobTaskTemplateId = jobTaskTemplateId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddTask) {
                AddTask task = (AddTask) other;
                // Intrinsics.areEqual is null-safe, so two requests with no template id compare
                // equal when their job ids match.
                if (jobId == task.jobId && Intrinsics.areEqual(jobTaskTemplateId, task.jobTaskTemplateId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: jobId 1 and template 2 give 1 * 31 + 2 = 33, while a null template adds 0.
        int result = Long.hashCode(jobId) * 31;
        Long jobTaskTemplateId = this.jobTaskTemplateId;
        return result + (jobTaskTemplateId != null ? jobTaskTemplateId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("AddTask(jobId=").append(jobId).append(", jobTaskTemplateId=")
                .append(jobTaskTemplateId).append(")").toString();
    }
}
