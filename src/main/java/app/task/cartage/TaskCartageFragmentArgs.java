/*
 * Holds the navigation arguments of the task cartage screen in a map keyed by "taskUuid" and
 * "jobId". fromBundle builds an instance from a Bundle; both keys must be present and taskUuid
 * must be non-null. The getters, equals, hashCode and toString all read back through that map.
 */
package app.task.cartage;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the task cartage screen.
 */
public class TaskCartageFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. An instance built with the default constructor starts
   * empty, so both getters then return null.
   */
  @SuppressWarnings({"unchecked", "GenericInfer"})
  public final HashMap arguments = new HashMap();

  /**
   * Reads the arguments from a {@link Bundle bundle}.
   *
   * @param bundle Bundle
   * @return TaskCartageFragmentArgs
   */
  @NonNull
  public static TaskCartageFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TaskCartageFragmentArgs __result = new TaskCartageFragmentArgs();
    // Values read from the bundle are unparcelled with this class's loader, so it is set before
    // any read.
    bundle.setClassLoader(TaskCartageFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("taskUuid")) {
      String taskUuid;
      taskUuid = bundle.getString("taskUuid");
      if (taskUuid == null) {
        throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskUuid", taskUuid);
    } else {
      throw new IllegalArgumentException("Required argument \"taskUuid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("jobId")) {
      String jobId;
      // Unlike taskUuid, jobId may be null; only the key itself is required. A stored null still
      // counts as present in equals.
      jobId = bundle.getString("jobId");
      __result.arguments.put("jobId", jobId);
    } else {
      throw new IllegalArgumentException("Required argument \"jobId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getJobId() {
    return (String) arguments.get("jobId");
  }

  @Nullable
  @SuppressWarnings("ConstantConditions")
  public String getTaskUuid() {
    return (String) arguments.get("taskUuid");
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || TaskCartageFragmentArgs.class != object.getClass()) return false;

    TaskCartageFragmentArgs that = (TaskCartageFragmentArgs) object;

    // Two instances are equal only when each key is present in both or absent in both and the
    // values match. A key holding null differs from an absent key.
    if (arguments.containsKey("taskUuid") != that.arguments.containsKey("taskUuid")) return false;
    if ((getTaskUuid() != null) ? !getTaskUuid().equals(that.getTaskUuid()) : that.getTaskUuid() != null) return false;
    if (arguments.containsKey("jobId") != that.arguments.containsKey("jobId")) return false;
    if ((getJobId() != null) ? !getJobId().equals(that.getJobId()) : that.getJobId() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two values with the multiplier 31, counting null as 0. With both values null
    // the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + ((getTaskUuid() != null) ? getTaskUuid().hashCode() : 0);
    result = 31 * result + ((getJobId() != null) ? getJobId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskCartageFragmentArgs{" +
        "taskUuid=" + getTaskUuid() +
        ", jobId=" + getJobId() +
        "}";
  }

}
