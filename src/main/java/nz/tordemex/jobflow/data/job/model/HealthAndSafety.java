/*
 * A Gson-mapped record of content, author, userId and last-update time that extends BaseEntity,
 * with a DiffUtil callback that lets a list adapter tell which records are the same row and which
 * need redrawing. Row identity comes from the getId declared on BaseEntity, not from userId.
 */
package nz.tordemex.jobflow.data.job.model;

import androidx.recyclerview.widget.DiffUtil;

import app.cache.base.BaseEntity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

public final class HealthAndSafety extends BaseEntity {

    @SerializedName("userId")
    private long userId;
    @SerializedName("content")
    private String content;
    @SerializedName("author")
    private String author;
    @SerializedName("lastUpdated")
    private Instant lastUpdated;

    public final String getAuthor() {
        return this.author;
    }

    public final String getContent() {
        return this.content;
    }

    public final Instant getLastUpdated() {
        return this.lastUpdated;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setLastUpdated(Instant lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback {
        /**
         * The callback is stateless, so one shared instance serves every adapter.
         */
        public static final DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            HealthAndSafety oldItem = (HealthAndSafety) oldObject;
            HealthAndSafety newItem = (HealthAndSafety) newObject;
            // Only id and content are compared, so a change limited to author, userId or
            // lastUpdated counts as unchanged and the row is not rebound. Intrinsics.areEqual
            // treats two null contents as equal.
            return oldItem.getId() == newItem.getId() && Intrinsics.areEqual(oldItem.getContent(), newItem.getContent());
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            HealthAndSafety oldItem = (HealthAndSafety) oldObject;
            HealthAndSafety newItem = (HealthAndSafety) newObject;
            // The same id means the same row even when content differs; DiffUtil then asks
            // areContentsTheSame whether to redraw it.
            return oldItem.getId() == newItem.getId();
        }
    }

}
