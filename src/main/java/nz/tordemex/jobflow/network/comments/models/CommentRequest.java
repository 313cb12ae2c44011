/*
 * Gson body for a comment tied to a job, task or user, with each field written under the
 * serialized name shown. Callers fill it through the setters and read back the job id, task id,
 * comment text, uuid and timestamp. The id, commenter, userId and taskUuid fields have no
 * accessors here, so they keep their defaults unless Gson fills them.
 */
package nz.tordemex.jobflow.network.comments.models;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class CommentRequest {
    @SerializedName("id")
    private int id;

    @SerializedName("comment")
    private String comment;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Starts as an empty string rather than null, so a commenter value exists even when nothing
     * sets it.
     */
    @SerializedName("commenter")
    private String commenter = "";

    @SerializedName("jobId")
    private Integer jobId;

    @SerializedName("userId")
    private Integer userId;

    @SerializedName("taskId")
    private Integer taskId;

    @SerializedName("taskUuid")
    private UUID taskUuid;

    @SerializedName("createdTimestamp")
    private String createdTimestamp;

    public final Integer getJobId() {
        return jobId;
    }

    public final String getComment() {
        return comment;
    }

    public final String getCreatedTimestamp() {
        return createdTimestamp;
    }

    public final Integer getTaskId() {
        return taskId;
    }

    public final String getUuid() {
        return uuid;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setCreatedTimestamp(String createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public final void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public final void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
