/*
 * Request body that names a task and its planned start as a string, with no getters, so it is only
 * written out.
 */
package nz.tordemex.jobflow.network.tasks.models;

import com.google.gson.annotations.SerializedName;

public final class ScheduleContract {

    @SerializedName(value = "taskId")
    private long taskId;
    @SerializedName(value = "plannedStart")
    private String plannedStart;


    /**
     * Both fields start empty, with taskId 0 and plannedStart null.
     */
    public ScheduleContract() {
        taskId = 0L;
        plannedStart = null;
    }

    public ScheduleContract(long taskId, String plannedStart) {
        this.taskId = taskId;
        this.plannedStart = plannedStart;
    }
}
