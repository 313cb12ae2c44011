/*
 * Value pairing a task, identified by its UUID, with a resource id. Equality, hashing and the
 * printed form all depend on exactly these two fields, so two joins with the same task and
 * resource are interchangeable as set members or map keys.
 */
package nz.tordemex.jobflow.data.job.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class TaskResourceJoin {

    private UUID taskUuid;

    private int resourceId;

    public TaskResourceJoin(UUID taskUuid, int resourceId) {
        this.taskUuid = taskUuid;
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return resourceId;
    }

    public final UUID getTaskUuid() {
        return taskUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TaskResourceJoin) {
                TaskResourceJoin join = (TaskResourceJoin) other;
                // The task UUIDs are compared null-safely and the resource ids by plain int
                // comparison, so a null UUID only matches another null UUID.
                if (Intrinsics.areEqual(taskUuid, join.taskUuid) && resourceId == join.resourceId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        UUID uuid = taskUuid;
        int hash;
        if (uuid != null) {
            hash = uuid.hashCode();
        } else {
            hash = 0;
        }

        // A null UUID contributes 0, so a null task UUID with resourceId 12 hashes to 12, and any
        // overflow from the multiply wraps silently.
        return hash * 31 + resourceId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TaskResourceJoin(");
        builder.append("taskUuid=");
        builder.append(taskUuid);
        builder.append(", ");
        builder.append("resourceId=");
        builder.append(resourceId);
        builder.append(")");
        return builder.toString();
    }

    // The names that the generated DAO code reads the columns by.
    public final int a() { return getResourceId(); }
    /**
     * b gives the task UUID, while a gives the resource id.
     */
    public final UUID b() { return getTaskUuid(); }
}
