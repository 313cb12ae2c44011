/*
 * Typed navigation arguments for the task details screen: fromBundle validates the required string
 * "taskId" and copies it into the arguments map, and the accessor, equals, hashCode and toString
 * read it from there. The id stays a string here; SearchHitSheetListener parses it to a long
 * itself.
 */
package app.findjob.view;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

/** Navigation arguments of the job task details screen, holding the task id. */
public class JobTaskDetailsFragmentArgs implements NavArgs {

    public final HashMap arguments;

    public JobTaskDetailsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static JobTaskDetailsFragmentArgs fromBundle(Bundle bundle) {
        JobTaskDetailsFragmentArgs __result = new JobTaskDetailsFragmentArgs();
        bundle.setClassLoader(JobTaskDetailsFragmentArgs.class.getClassLoader());
        // Two distinct failures are reported: a missing key, and a key that is present with a null
        // value, since the argument is declared non-null.
        if (bundle.containsKey("taskId")) {
            String taskId = bundle.getString("taskId");
            if (taskId == null) {
                throw new IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("taskId", taskId);
        } else {
            throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getTaskId() {
        return (String) this.arguments.get("taskId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        JobTaskDetailsFragmentArgs that = (JobTaskDetailsFragmentArgs) object;
        if (this.arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
            return false;
        }
        // Null-safe comparison: two null ids count as equal, while a null and a non-null id do
        // not.
        if (getTaskId() != null ? !getTaskId().equals(that.getTaskId()) : that.getTaskId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null id hashes to 31; for "7", whose String hash is 55, the result is 31 + 55 = 86.
        result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JobTaskDetailsFragmentArgs{"
                + "taskId=" + getTaskId()
                + "}";
    }
}
