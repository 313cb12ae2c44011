/*
 * Holds one comment on a task or job, read from JSON by Gson and stored through the DAO. It also
 * gives lists a DiffUtil callback for showing comments. Three fields accept an alternate JSON key,
 * so payloads that use either name parse into the same field. Every mapped field is nullable, and
 * locallyCreated is a plain primitive flag.
 */
package nz.tordemex.jobflow.data.job.model;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;
import java.util.UUID;

public final class Comment extends BaseEntity {
    /**
     * authorId is filled from either "authorId" or "userId", and author from either "author" or
     * "commenter". When a payload carries both names, Gson keeps whichever it reads last, and
     * output always uses the first name.
     */
    @SerializedName(value = "authorId", alternate = {"userId"})
    private Integer authorId;
    @SerializedName(value = "author", alternate = {"commenter"})
    private String author;
    @SerializedName(value = "comment")
    private String comment;
    /**
     * createdAt stays a String, unlike ActivityLog's Instant, so nothing here parses or checks its
     * format. It also accepts "createdTimestamp".
     */
    @SerializedName(value = "createdAt", alternate = {"createdTimestamp"})
    private String createdAt;
    /**
     * A comment can refer to its task by taskId, by taskUuid, or by both. jobId is separate, and
     * all three are nullable.
     */
    @SerializedName(value = "taskId")
    private Integer taskId;
    @SerializedName(value = "taskUuid")
    private UUID taskUuid;
    @SerializedName(value = "jobId")
    private Integer jobId;
    @SerializedName(value = "uuid")
    private String uuid;
    /**
     * locallyCreated has no SerializedName and, as a primitive, is false until it is set.
     */
    private boolean locallyCreated;

    @org.jetbrains.annotations.Nullable()
    public final Integer getAuthorId() {
        return authorId;
    }

    public final void setAuthorId(@org.jetbrains.annotations.Nullable()
    Integer authorId) {
        this.authorId = authorId;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(@org.jetbrains.annotations.Nullable()
    String author) {
        this.author = author;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getComment() {
        return comment;
    }

    public final void setComment(@org.jetbrains.annotations.Nullable()
    String comment) {
        this.comment = comment;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(@org.jetbrains.annotations.Nullable()
    String createdAt) {
        this.createdAt = createdAt;
    }

    @org.jetbrains.annotations.Nullable()
    public final Integer getTaskId() {
        return taskId;
    }

    public final void setTaskId(@org.jetbrains.annotations.Nullable()
    Integer taskId) {
        this.taskId = taskId;
    }

    @org.jetbrains.annotations.Nullable()
    public final UUID getTaskUuid() {
        return taskUuid;
    }

    public final void setTaskUuid(@org.jetbrains.annotations.Nullable()
    java.util.UUID taskUuid) {
        this.taskUuid = taskUuid;
    }

    @org.jetbrains.annotations.Nullable()
    public final Integer getJobId() {
        return jobId;
    }

    public final void setJobId(@org.jetbrains.annotations.Nullable()
    Integer jobId) {
        this.jobId = jobId;
    }

    @org.jetbrains.annotations.Nullable()
    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(@org.jetbrains.annotations.Nullable()
    java.lang.String uuid) {
        this.uuid = uuid;
    }

    public final boolean isLocallyCreated() {
        return locallyCreated;
    }

    // The name the DAO binds the flag under.
    public final boolean getLocallyCreated() {
        return isLocallyCreated();
    }

    public final void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    public Comment() {
        super();
    }

    public static final class DiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Comment> {
        public static final nz.tordemex.jobflow.data.job.model.Comment.DiffCallback INSTANCE = new DiffCallback();

        @java.lang.Override()
        public boolean areItemsTheSame(@org.jetbrains.annotations.NotNull()
        Comment oldItem, @org.jetbrains.annotations.NotNull()
        Comment newItem) {
            // Two items are the same comment when their ids from BaseEntity match, so a row keeps
            // its place in the list when its text is edited.
            return oldItem.getId() == newItem.getId();
        }

        @java.lang.Override()
        public boolean areContentsTheSame(@org.jetbrains.annotations.NotNull()
        Comment oldItem, @org.jetbrains.annotations.NotNull()
        Comment newItem) {
            // Only the comment text is compared. A change to author, createdAt or the flags alone
            // does not redraw a row that kept its id.
            return Objects.equals(oldItem.getComment(), newItem.getComment());
        }

        private DiffCallback() {
            super();
        }
    }
}
