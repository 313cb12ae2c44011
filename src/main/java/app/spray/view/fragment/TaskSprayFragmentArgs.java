/*
 * Carries the navigation arguments of the task spray screen: a task UUID and a spray UUID, both as
 * strings, read from a Bundle into a map. fromBundle is the only place that fills the map. The
 * getters, equality, hash and string form all read back from it.
 */
package app.spray.view.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TaskSprayFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static app.spray.view.fragment.TaskSprayFragmentArgs fromBundle(Bundle bundle) {
    app.spray.view.fragment.TaskSprayFragmentArgs __result = new app.spray.view.fragment.TaskSprayFragmentArgs();
    // Setting the class loader lets the bundle unparcel its values with this app's classes.
    bundle.setClassLoader(app.spray.view.fragment.TaskSprayFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("taskUuid")) {
      String taskUuid;
      taskUuid = bundle.getString("taskUuid");
      // The task UUID must be present and non-null. The spray UUID key must also be present, but
      // its value may be null.
      if (taskUuid == null) {
        throw new IllegalArgumentException("Argument \"taskUuid\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskUuid", taskUuid);
    } else {
      throw new IllegalArgumentException("Required argument \"taskUuid\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sprayUuid")) {
      String sprayUuid;
      sprayUuid = bundle.getString("sprayUuid");
      __result.arguments.put("sprayUuid", sprayUuid);
    } else {
      throw new IllegalArgumentException("Required argument \"sprayUuid\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getSprayUuid() {
    return (String) arguments.get("sprayUuid");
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
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    app.spray.view.fragment.TaskSprayFragmentArgs that = (app.spray.view.fragment.TaskSprayFragmentArgs) object;
    // Equality compares whether each key is present as well as its value. A missing key and a key
    // stored with null therefore differ, even though both getters return null.
    if (arguments.containsKey("taskUuid") != that.arguments.containsKey("taskUuid")) {
      return false;
    }
    if (getTaskUuid() != null ? !getTaskUuid().equals(that.getTaskUuid()) : that.getTaskUuid() != null) {
      return false;
    }
    if (arguments.containsKey("sprayUuid") != that.arguments.containsKey("sprayUuid")) {
      return false;
    }
    if (getSprayUuid() != null ? !getSprayUuid().equals(that.getSprayUuid()) : that.getSprayUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null, the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getTaskUuid() != null ? getTaskUuid().hashCode() : 0);
    result = 31 * result + (getSprayUuid() != null ? getSprayUuid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskSprayFragmentArgs{"
        + "taskUuid=" + getTaskUuid()
        + ", sprayUuid=" + getSprayUuid()
        + "}";
  }
}
