/*
 * Value pairing a task, identified by its UUID, with an address id. equals and hashCode use
 * exactly these two fields, so joins repeating the same pair collapse to one in a set or map, and
 * toString prints both fields.
 */
package nz.tordemex.jobflow.data.job.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class TaskAddressJoin {

    private UUID taskUuid;

    private int addressId;

    public TaskAddressJoin(UUID taskUuid, int addressId) {
        this.taskUuid = taskUuid;
        this.addressId = addressId;
    }

    public final int getAddressId() {
        return addressId;
    }

    public final UUID getTaskUuid() {
        return taskUuid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TaskAddressJoin) {
                TaskAddressJoin join = (TaskAddressJoin) other;
                // The UUID is compared null-safely, so two joins that both have a null task UUID
                // and the same address id are equal.
                if (Intrinsics.areEqual(taskUuid, join.taskUuid) && addressId == join.addressId) {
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

        // A null UUID counts as 0, so a null UUID with addressId 7 hashes to 0 * 31 + 7 = 7; any
        // overflow wraps as ordinary int arithmetic.
        return hash * 31 + addressId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TaskAddressJoin(");
        builder.append("taskUuid=");
        builder.append(taskUuid);
        builder.append(", ");
        builder.append("addressId=");
        builder.append(addressId);
        builder.append(")");
        return builder.toString();
    }

    // The names that the generated DAO code reads the columns by.
    public final int a() { return getAddressId(); }
    /**
     * b returns the task UUID, just as a returns the address id.
     */
    public final UUID b() { return getTaskUuid(); }
}
