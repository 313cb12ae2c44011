package nz.tordemex.jobflow.data.job.model;

import e.t.b.q;

import f.d.d.v.b_2;

import i.s.c.k_2;

import java.util.UUID;

/**
 * File descriptor tied to a task or job, read from JSON by the annotated names.
 */
public final class JobFileDescriptor extends FileDescriptor {
    @b_2("taskId")
    private Integer taskId;

    @b_2("taskUuid")
    private UUID taskUuid;

    @b_2("includeWithInvoice")
    private String includeWithInvoice;

    @b_2("jobId")
    private Integer jobId;

    /**
     * Starts as FALSE, so the flag is never null unless a setter or JSON sets it null.
     */
    @b_2("includeOnMobile")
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

    public static final class DiffCallback extends q.e_2 {
        public static final DiffCallback INSTANCE = new DiffCallback();

        /**
         * Same contents only when both the uuid and the local file path match, so a newly saved
         * local copy counts as changed.
         */
        @Override
        public boolean a(Object oldObject, Object newObject) {
            FileDescriptor oldItem = (JobFileDescriptor) oldObject;
            FileDescriptor newItem = (JobFileDescriptor) newObject;
            return k_2.b(oldItem.getUuid(), newItem.getUuid()) && k_2.b(oldItem.getLocalFilePath(), newItem.getLocalFilePath());
        }

        /**
         * Identity rests on the uuid alone, inherited from FileDescriptor.
         */
        @Override
        public boolean b(Object oldObject, Object newObject) {
            FileDescriptor oldItem = (JobFileDescriptor) oldObject;
            FileDescriptor newItem = (JobFileDescriptor) newObject;
            k_2.f(oldItem, "oldItem");
            k_2.f(newItem, "newItem");
            return k_2.b(oldItem.getUuid(), newItem.getUuid());
        }
    }
}
