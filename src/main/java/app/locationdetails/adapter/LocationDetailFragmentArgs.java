/*
 * Holds the navigation arguments for the location detail screen, read from a Bundle into a map
 * keyed by argument name. fromBundle requires a non-null addressId and copies online only when it
 * is present. Equality, hashing and toString all go through the typed getters.
 */
package app.locationdetails.adapter;

import android.os.Bundle;

import java.util.HashMap;

public class LocationDetailFragmentArgs implements androidx.navigation.NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked") public static LocationDetailFragmentArgs fromBundle(Bundle bundle) {
    LocationDetailFragmentArgs __args = new LocationDetailFragmentArgs();
    // Setting the class loader lets the bundle unparcel its values with this app's classes.
    bundle.setClassLoader(LocationDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("addressId")) {
      String addressId;
      addressId = bundle.getString("addressId");
      if (addressId == null) {
        throw new IllegalArgumentException("Argument \"addressId\" is marked as non-null but was passed a null value.");
      }
      __args.arguments.put("addressId", addressId);
    } else {
      // A missing addressId or a null one both throw IllegalArgumentException, so a built instance
      // always holds a String for it.
      throw new IllegalArgumentException("Required argument \"addressId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("online")) {
      boolean online;
      online = bundle.getBoolean("online");
      __args.arguments.put("online", Boolean.valueOf(online));
    }
    return __args;
  }

  public String getAddressId() {
    return (String) arguments.get("addressId");
  }

  public boolean isOnline() {
    return (Boolean) arguments.get("online");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    LocationDetailFragmentArgs that = (LocationDetailFragmentArgs) object;
    if (arguments.containsKey("addressId") != that.arguments.containsKey("addressId")) {
      return false;
    }
    if (getAddressId() != null ? !getAddressId().equals(that.getAddressId()) : that.getAddressId() != null) {
      return false;
    }
    // Key presence is compared before the value, so an argument set on one side only makes the two
    // objects unequal.
    if (arguments.containsKey("online") != that.arguments.containsKey("online")) {
      return false;
    }
    if (isOnline() != that.isOnline()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-multiplier hash over the same two values equals compares. For example, addressId "a"
    // with online true gives 31*(31+97)+1 = 3969.
    result = 31 * result + (getAddressId() != null ? getAddressId().hashCode() : 0);
    result = 31 * result + (isOnline() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LocationDetailFragmentArgs{"
        + "addressId=" + getAddressId()
        + ", online=" + isOnline()
        + "}";
  }
}
