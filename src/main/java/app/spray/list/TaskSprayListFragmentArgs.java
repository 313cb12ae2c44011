/*
 * Navigation arguments for the task spray list: fromBundle reads a task UUID string and a job id
 * from a Bundle into a map, and the getters read them back out. Both keys must be present. equals
 * and hashCode cover both values, so two instances holding the same strings compare equal.
 */
package app.spray.list;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TaskSprayListFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static TaskSprayListFragmentArgs fromBundle(Bundle bundle) {
        TaskSprayListFragmentArgs __result = new TaskSprayListFragmentArgs();
        // Sets the bundle's class loader to this class's loader before any value is read.
        bundle.setClassLoader(TaskSprayListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("taskUuid")) {
            String taskUuid;
            taskUuid = bundle.getString("taskUuid");
            // taskUuid may not be null even when the key is present; jobId below has no such
            // check, so a null jobId is stored and returned by getJobId.
            if (taskUuid == null) {
                throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("taskUuid", taskUuid);
        } else {
            // No default exists, so a bundle without taskUuid is rejected with
            // IllegalArgumentException.
            throw new IllegalArgumentException("Required argument \"taskUuid\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("jobId")) {
            String jobId;
            jobId = bundle.getString("jobId");
            __result.arguments.put("jobId", jobId);
        } else {
            throw new IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getJobId() {
        return (String) arguments.get("jobId");
    }

    @SuppressWarnings("unchecked")
    public String getTaskUuid() {
        return (String) arguments.get("taskUuid");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TaskSprayListFragmentArgs.class != object.getClass()) {
            return false;
        }
        TaskSprayListFragmentArgs that = (TaskSprayListFragmentArgs) object;
        // Key presence is compared before the values, so an absent key and a key stored with null
        // stay distinct.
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
        // Example: taskUuid "a" with a null jobId gives (31 + 97) * 31 + 0 = 3968, since
        // "a".hashCode() is 97.
        result = 31 * result + (getTaskUuid() != null ? getTaskUuid().hashCode() : 0);
        result = 31 * result + (getJobId() != null ? getJobId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskSprayListFragmentArgs{"
                + "taskUuid=" + getTaskUuid()
                + ", jobId=" + getJobId()
                + "}";
    }
}
