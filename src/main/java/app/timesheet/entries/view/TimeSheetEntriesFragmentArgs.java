/*
 * Navigation arguments for the entries screen. They hold one required string, date, in a map keyed
 * by the argument name. fromBundle fills the map, and equality, the hash and the text form all
 * derive from that one value.
 */
package app.timesheet.entries.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimeSheetEntriesFragmentArgs implements NavArgs {

  public final HashMap arguments = new HashMap();

  /**
   * Throws IllegalArgumentException when the bundle lacks date or holds it as null, so a built
   * instance always has a non-null date.
   */
  public static TimeSheetEntriesFragmentArgs fromBundle(Bundle bundle) {
    TimeSheetEntriesFragmentArgs __result = new TimeSheetEntriesFragmentArgs();
    bundle.setClassLoader(TimeSheetEntriesFragmentArgs.class.getClassLoader());
    String date;
    if (bundle.containsKey("date")) {
      date = bundle.getString("date");
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }

      __result.arguments.put("date", date);
      return __result;
    } else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
  }

  public String getDate() {
    return (String) this.arguments.get("date");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (o == null) {
      return false;
    } else if (TimeSheetEntriesFragmentArgs.class != o.getClass()) {
      return false;
    } else {
      TimeSheetEntriesFragmentArgs that = (TimeSheetEntriesFragmentArgs) o;
      // A missing key never equals a present one, even when both read as null.
      if (this.arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      } else if (this.getDate() != null) {
        if (!this.getDate().equals(that.getDate())) {
          return false;
        }
      } else if (that.getDate() != null) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the date's hash with a factor of 31, using 0 for null, so equal
    // instances hash alike.
    result = 31 * result + (this.getDate() != null ? this.getDate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TimeSheetEntriesFragmentArgs{date=" + this.getDate() + "}";
  }
}
