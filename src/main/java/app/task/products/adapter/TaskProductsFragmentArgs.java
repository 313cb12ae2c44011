/*
 * Navigation arguments for the task products screen. fromBundle copies the taskUuid and jobId
 * strings from a Bundle into a map, and the getters, equals, hashCode and toString all read that
 * map. A key is in the map only if the bundle had it.
 */
package app.task.products.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TaskProductsFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by "taskUuid" and "jobId". When the bundle lacked a key, the map has no entry
     * for it and the matching getter returns null.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static TaskProductsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TaskProductsFragmentArgs __result = new TaskProductsFragmentArgs();
        // Sets the app's class loader on the bundle before any value is read, so any unparceling
        // uses it.
        bundle.setClassLoader(TaskProductsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("taskUuid")) {
            String taskUuid;
            taskUuid = bundle.getString("taskUuid");
            // A key that is present but holds null is rejected with IllegalArgumentException,
            // while an absent key is just left out.
            if (taskUuid == null) {
                throw new IllegalArgumentException(
                        "Argument \"taskUuid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("taskUuid", taskUuid);
        }
        if (bundle.containsKey("jobId")) {
            String jobId;
            jobId = bundle.getString("jobId");
            if (jobId == null) {
                throw new IllegalArgumentException(
                        "Argument \"jobId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("jobId", jobId);
        }
        return __result;
    }

    @NonNull
    public String getJobId() {
        return (String) arguments.get("jobId");
    }

    @NonNull
    public String getTaskUuid() {
        return (String) arguments.get("taskUuid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TaskProductsFragmentArgs.class != object.getClass()) {
            return false;
        }
        TaskProductsFragmentArgs that = (TaskProductsFragmentArgs) object;
        // Presence is compared before value, so args without the key never equal args that hold
        // it.
        if (arguments.containsKey("taskUuid") != that.arguments.containsKey("taskUuid")) {
            return false;
        }
        if (getTaskUuid() != null ? !getTaskUuid().equals(that.getTaskUuid()) : that.getTaskUuid() != null) {
            return false;
        }
        if (arguments.containsKey("jobId") != that.arguments.containsKey("jobId")) {
            return false;
        }
        if (getJobId() != null ? !getJobId().equals(that.getJobId()) : that.getJobId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hash built with multiplier 31 over the two values, with 0 for an absent one. For
        // example, taskUuid "a" (hash 97) and no jobId give 31 * (31 * 1 + 97) + 0 = 3968. Equal
        // args hash equally because equals compares the same values.
        result = 31 * result + (getTaskUuid() != null ? getTaskUuid().hashCode() : 0);
        result = 31 * result + (getJobId() != null ? getJobId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // An absent argument prints as null.
        return "TaskProductsFragmentArgs{"
                + "taskUuid=" + getTaskUuid()
                + ", jobId=" + getJobId()
                + "}";
    }
}
