/*
 * Reads and writes a few user and device values in one SharedPreferences store held in a static
 * field. Every method first reads preferences and does nothing when it is null. So until some
 * caller assigns it, getUserId returns null and each setter returns null without writing anything.
 * Each setter puts one value under a fixed key and commits it synchronously, returning commit's
 * result. DateUtils reads its day-window settings from the same static field.
 */
package app.common;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {

  /**
   * Shared by all callers and by DateUtils; it must be assigned before any read or write takes
   * effect.
   */
  public static SharedPreferences preferences;
  public static final AppPreferences instance = new AppPreferences();

  /**
   * Reads the key that setUserId writes; yields null when the store is unset or the key was never
   * written.
   */
  public final String getUserId() {
    SharedPreferences prefs = preferences;
    return prefs != null ? prefs.getString("user_id", null) : null;
  }

  /**
   * Returns true when commit stores the value, false when commit fails, and null when no store is
   * set, so callers must handle three outcomes. The other setters follow the same steps.
   */
  public final Boolean setSavedUserInfo(boolean savedUserInfo) {
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putBoolean("saveduserinfo", savedUserInfo);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setFirebaseId(String firebaseId) {
    // Throws at once on a null argument, before the store is touched; setDeviceId, setCompany,
    // setToken, setUsername and setUserId check theirs the same way.
    Intrinsics.checkNotNullParameter(firebaseId, "firebaseId");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putString("firebaseId", firebaseId);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setDeviceId(String deviceId) {
    Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putString("deviceid", deviceId);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setCompany(String company) {
    Intrinsics.checkNotNullParameter(company, "company");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putString("company", company);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setToken(String token) {
    Intrinsics.checkNotNullParameter(token, "token");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putString("token", token);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setUsername(String username) {
    Intrinsics.checkNotNullParameter(username, "username");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        SharedPreferences.Editor updated = editor.putString("username", username);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }

  public final Boolean setUserId(String userId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    SharedPreferences prefs = preferences;
    if (prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      if (editor != null) {
        // This key must stay equal to the one getUserId reads, or the stored id is never found.
        SharedPreferences.Editor updated = editor.putString("user_id", userId);
        if (updated != null) {
          return updated.commit();
        }
      }
    }
    return null;
  }
}
