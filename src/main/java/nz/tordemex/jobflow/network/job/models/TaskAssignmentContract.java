/*
 * A resource assigned to a task, with its id, name, short name and type. It also provides a
 * DiffUtil callback that lets RecyclerView list diffing match old and new assignments. Items are
 * identified by the assignment id, not the resource id.
 */
package nz.tordemex.jobflow.network.job.models;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public final class TaskAssignmentContract {
    @SerializedName("id")
    private long id;

    @SerializedName("resourceId")
    private long resourceId;

    @SerializedName("resourceName")
    private String resourceName;

    @SerializedName("resourceShortName")
    private String resourceShortName;

    @SerializedName("resourceType")
    private String resourceType;

    public final long getId() {
        return this.id;
    }

    public final long getResourceId() {
        return this.resourceId;
    }

    public final String getResourceName() {
        return this.resourceName;
    }

    public final String getResourceShortName() {
        return this.resourceShortName;
    }

    public final String getResourceType() {
        return this.resourceType;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<TaskAssignmentContract> {
        /**
         * The callback keeps no state, so one shared instance can be handed to any list adapter or
         * differ.
         */
        public static final TaskAssignmentContract.DiffCallback INSTANCE = new DiffCallback();

        @Override
        public boolean areItemsTheSame(final TaskAssignmentContract oldItem, final TaskAssignmentContract newItem) {
            boolean same;
            // Matches on the assignment id, so two assignments of the same resource stay separate
            // items.
            if (oldItem.getId() == newItem.getId()) {
                same = true;
            } else {
                same = false;
            }

            return same;
        }

        // contents are treated as equal whenever the ids match
        @Override
        public boolean areContentsTheSame(final TaskAssignmentContract oldItem, final TaskAssignmentContract newItem) {
            return oldItem.getId() == newItem.getId();
        }

    }
}
