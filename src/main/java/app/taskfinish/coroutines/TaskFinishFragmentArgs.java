/*
 * Navigation arguments for the task finish screen, read from a Bundle into a map keyed by argument
 * name. fromBundle requires taskUuid to be present and non-null, and jobId to be present, throwing
 * IllegalArgumentException otherwise; both are read as strings. Equality and hash code compare
 * both the presence and the values of the two keys.
 */
package app.taskfinish.coroutines;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TaskFinishFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public static TaskFinishFragmentArgs fromBundle(Bundle bundle) {
        TaskFinishFragmentArgs taskFinishFragmentArgs = new TaskFinishFragmentArgs();
        // The class loader is set before any read, so the bundle unparcels its values with this
        // class's loader.
        bundle.setClassLoader(TaskFinishFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("taskUuid")) {
            String string = bundle.getString("taskUuid");
            if (string != null) {
                taskFinishFragmentArgs.arguments.put("taskUuid", string);
                if (bundle.containsKey("jobId")) {
                    // Unlike taskUuid, a present jobId may be null; the null is stored and
                    // getJobId returns it.
                    String string2 = bundle.getString("jobId");
                    taskFinishFragmentArgs.arguments.put("jobId", string2);
                    return taskFinishFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"taskUuid\" is missing and does not have an android:defaultValue");
    }

    public String getJobId() {
        return (String) this.arguments.get("jobId");
    }

    public String getTaskUuid() {
        return (String) this.arguments.get("taskUuid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TaskFinishFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TaskFinishFragmentArgs taskFinishFragmentArgs = (TaskFinishFragmentArgs) obj;
        // Presence is compared on its own because a key mapped to null and an absent key both read
        // back as null.
        if (this.arguments.containsKey("taskUuid") != taskFinishFragmentArgs.arguments.containsKey("taskUuid")) {
            return false;
        }
        if (getTaskUuid() != null ? !getTaskUuid().equals(taskFinishFragmentArgs.getTaskUuid()) : taskFinishFragmentArgs.getTaskUuid() != null) {
            return false;
        }
        if (this.arguments.containsKey("jobId") != taskFinishFragmentArgs.arguments.containsKey("jobId")) {
            return false;
        }
        return getJobId() == null ? taskFinishFragmentArgs.getJobId() == null : getJobId().equals(taskFinishFragmentArgs.getJobId());
    }

    public int hashCode() {
        // Example: with both values null the hash is (0 + 31) * 31 + 0 = 961.
        return (((getTaskUuid() != null ? getTaskUuid().hashCode() : 0) + 31) * 31) + (getJobId() != null ? getJobId().hashCode() : 0);
    }

    public String toString() {
        StringBuilder r = new StringBuilder("TaskFinishFragmentArgs{taskUuid=");
        r.append(getTaskUuid());
        r.append(", jobId=");
        r.append(getJobId());
        r.append("}");
        return r.toString();
    }
}
