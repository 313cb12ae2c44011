/*
 * A file attached to a job or task, extending FileDescriptor with the owning task id and UUID, a
 * job id and two inclusion flags, all named for Gson. The nested DiffCallback identifies a file by
 * its uuid alone. It counts the file as unchanged only while both uuid and local file path match,
 * so edits to other fields such as the description or the flags do not trigger a rebind.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class JobFileDescriptor extends FileDescriptor {
    @SerializedName("taskId")
    private Integer taskId;

    @SerializedName("taskUuid")
    private UUID taskUuid;

    /**
     * A String, unlike the Boolean includeOnMobile, so it holds whatever text the payload sends.
     */
    @SerializedName("includeWithInvoice")
    private String includeWithInvoice;

    @SerializedName("jobId")
    private Integer jobId;

    /**
     * Starts as FALSE, so an instance whose payload omits the key reads false rather than null.
     */
    @SerializedName("includeOnMobile")
    private Boolean includeOnMobile = Boolean.FALSE;

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setTaskUuid(UUID uuid) {
        taskUuid = uuid;
    }

    public final Boolean getIncludeOnMobile() {
        return this.includeOnMobile;
    }

    public final String getIncludeWithInvoice() {
        return this.includeWithInvoice;
    }

    public final Integer getJobId() {
        return this.jobId;
    }

    public final Integer getTaskId() {
        return this.taskId;
    }

    public final UUID getTaskUuid() {
        return this.taskUuid;
    }

    public final void setIncludeOnMobile(Boolean includeOnMobile) {
        this.includeOnMobile = includeOnMobile;
    }

    public final void setIncludeWithInvoice(String includeWithInvoice) {
        this.includeWithInvoice = includeWithInvoice;
    }

    public final void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            // Unlike areItemsTheSame, no not-null checks run here, so a null argument fails with a
            // NullPointerException on getUuid. A file whose local path gets filled in counts as
            // changed content.
            FileDescriptor oldItem = (JobFileDescriptor) oldObject;
            FileDescriptor newItem = (JobFileDescriptor) newObject;
            return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid()) && Intrinsics.areEqual(oldItem.getLocalFilePath(), newItem.getLocalFilePath());
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            FileDescriptor oldItem = (JobFileDescriptor) oldObject;
            FileDescriptor newItem = (JobFileDescriptor) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the uuid alone, and two descriptors whose uuids are both null match,
            // because areEqual treats two nulls as equal.
            return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
        }
    }

    // The names that the generated DAO code sets the columns by.
    public final void z(Integer value) { setJobId(value); }
    public final void A(Integer value) { setTaskId(value); }
    public final void B(UUID value) { setTaskUuid(value); }
    public final void y(String value) { setIncludeWithInvoice(value); }
    public final void x(Boolean value) { setIncludeOnMobile(value); }
    /**
     * o takes a primitive int for the id. It, r, l, n, m, p, k, j and q forward to setters this
     * class inherits rather than declares.
     */
    public final void o(int value) { setId(value); }
    public final void r(String value) { setUuid(value); }
    public final void l(Integer value) { setFileId(value); }
    public final void n(String value) { setFileUuid(value); }
    public final void m(String value) { setFileName(value); }
    public final void p(String value) { setLocalFilePath(value); }
    public final void k(String value) { setDescription(value); }
    public final void j(String value) { setContentType(value); }
    public final void q(Long value) { setSize(value); }
}
