/*
 * Typed navigation arguments for the job actions screen: fromBundle copies the required long
 * "jobId" out of a Bundle into the arguments map, and getJobId, equals, hashCode and toString all
 * read it back from that map.
 */
package app.findjob.view;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

/** Navigation arguments of the job actions screen, holding the job id. */
public class JobActionsFragmentArgs implements NavArgs {

    public final HashMap arguments;

    public JobActionsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static JobActionsFragmentArgs fromBundle(Bundle bundle) {
        JobActionsFragmentArgs __result = new JobActionsFragmentArgs();
        // The class loader is set before any read so the Bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(JobActionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("jobId")) {
            long jobId = bundle.getLong("jobId");
            __result.arguments.put("jobId", Long.valueOf(jobId));
        } else {
            // A missing key is an error because the argument declares no default value.
            throw new IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getJobId() {
        // Unboxes the stored Long, so the map must already hold "jobId", as fromBundle ensures.
        return (Long) this.arguments.get("jobId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        JobActionsFragmentArgs that = (JobActionsFragmentArgs) object;
        if (this.arguments.containsKey("jobId") != that.arguments.containsKey("jobId")) {
            return false;
        }
        return getJobId() == that.getJobId();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR of its high and low halves; for jobId 5 the high
        // half is 0, so the result is 31 + 5 = 36.
        result = 31 * result + (int)(getJobId() ^ (getJobId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "JobActionsFragmentArgs{"
            + "jobId=" + getJobId()
            + "}";
    }
}
