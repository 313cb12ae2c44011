/*
 * Navigation arguments that carry a task UUID string and a job id in a string-keyed map.
 * fromBundle builds and checks them, and the class also gives value equality, hashing and a
 * readable form.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;


import java.util.HashMap;

public class TaskActionsFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to String value. The getters cast entries back to String, so only
     * strings may be stored.
     */
    public final HashMap arguments;

    public TaskActionsFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Checks run in order. "taskUuid" must be present and non-null, then the "jobId" key must be
     * present, though its value may be null. Each failure throws IllegalArgumentException. For
     * example, a bundle with only "taskUuid" passes the first checks and then throws on the
     * missing "jobId".
     */
    public static TaskActionsFragmentArgs fromBundle(Bundle bundle) {
        TaskActionsFragmentArgs taskActionsFragmentArgs = new TaskActionsFragmentArgs();
        bundle.setClassLoader(TaskActionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("taskUuid")) {
            String taskUuid = bundle.getString("taskUuid");
            if (taskUuid != null) {
                taskActionsFragmentArgs.arguments.put("taskUuid", taskUuid);
                if (bundle.containsKey("jobId")) {
                    taskActionsFragmentArgs.arguments.put("jobId", bundle.getString("jobId"));
                    return taskActionsFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"taskUuid\" is missing and does not have an android:defaultValue");
    }

    /**
     * Equality needs the exact same class, so a subclass instance is never equal. For each key it
     * compares presence first, then the values, and treats two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (TaskActionsFragmentArgs.class != cls) {
                return false;
            }
            TaskActionsFragmentArgs state = (TaskActionsFragmentArgs) obj;
            if (this.arguments.containsKey("taskUuid") != state.arguments.containsKey("taskUuid")) {
                return false;
            }
            if (this.getTaskUuid() != null) {
                if (!this.getTaskUuid().equals(state.getTaskUuid())) {
                    return false;
                }
            } else if (state.getTaskUuid() != null) {
                return false;
            }
            if (this.arguments.containsKey("jobId") != state.arguments.containsKey("jobId")) {
                return false;
            }
            if (this.getJobId() != null) {
                if (!this.getJobId().equals(state.getJobId())) {
                    return false;
                }
            } else if (state.getJobId() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getJobId() {
        return (String) this.arguments.get("jobId");
    }

    public String getTaskUuid() {
        return (String) this.arguments.get("taskUuid");
    }

    /**
     * Follows the same null-as-zero rule as equals. For example, with both values null the result
     * is 31 * (0 + 31) + 0 = 961.
     */
    public int hashCode() {
        return 31 * ((getTaskUuid() != null ? getTaskUuid().hashCode() : 0) + 31) + (getJobId() != null ? getJobId().hashCode() : 0);
    }

    public String toString() {
        return new StringBuilder("TaskActionsFragmentArgs{taskUuid=").append(this.getTaskUuid()).append(", jobId=").append(this.getJobId()).append("}").toString();
    }
}
