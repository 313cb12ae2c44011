/*
 * Turns a cached SyncAction into a Gson-serializable log record. The action's stored JSON text is
 * parsed into a JsonElement with the shared ServiceFactory Gson, so the record carries it as
 * nested JSON rather than as a quoted string. The four fields are written under the names given in
 * their SerializedName annotations. equals, hashCode and toString use all four fields and accept
 * nulls in any of them.
 */
package app.api.sync;

import app.cache.sync.SyncAction;
import app.network.core.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;

public final class SyncActionLog {
   @SerializedName("uuid")
   private final UUID uuid;
   @SerializedName("type")
   private final String type;
   @SerializedName("actionTime")
   private final Instant actionTime;
   @SerializedName("value")
   private final JsonElement value;

   /**
    * Copies uuid, type and timestamp from the action unchanged; only the action text is
    * transformed.
    */
   public static final SyncActionLog fromAction(SyncAction action) {
      UUID uuid = action.uuid;
      String type = action.type;
      Instant timestamp = action.timestamp;
      ServiceFactory api = ServiceFactory.INSTANCE;
      Gson gson = ServiceFactory.gson;
      String json = action.action;
      // Parsing happens here, so malformed JSON in action.action raises a Gson exception from
      // fromAction instead of during later serialization.
      Object parsed = gson.fromJson(json, JsonElement.class);
      // Primitive classes are mapped to their boxed types before casting.
      Class<?> target = JsonElement.class;
      Class valueClass;
      if (int.class == target) {
         valueClass = Integer.class;
      } else if (float.class == target) {
         valueClass = Float.class;
      } else if (byte.class == target) {
         valueClass = Byte.class;
      } else if (double.class == target) {
         valueClass = Double.class;
      } else if (long.class == target) {
         valueClass = Long.class;
      } else if (char.class == target) {
         valueClass = Character.class;
      } else if (boolean.class == target) {
         valueClass = Boolean.class;
      } else if (short.class == target) {
         valueClass = Short.class;
      } else {
         valueClass = void.class == target ? Void.class : JsonElement.class;
      }

      // Class.cast lets a null parse result through and throws ClassCastException only for a
      // non-null object that is not a JsonElement.
      JsonElement value = (JsonElement)valueClass.cast(parsed);
      return new SyncActionLog(uuid, type, timestamp, value);
   }

   public SyncActionLog(UUID uuid, String type, Instant actionTime, JsonElement value) {
      this.uuid = uuid;
      this.type = type;
      this.actionTime = actionTime;
      this.value = value;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("SyncActionLog(uuid=").append(this.uuid).append(", type=").append(this.type).append(", actionTime=").append(this.actionTime).append(", value=").append(this.value).append(")");
      return builder.toString();
   }

   @Override
   public int hashCode() {
      UUID uuid = this.uuid;
      // Each field's hash, or 0 when the field is null, is added to a running total that is
      // multiplied by 31 before the next field, so field order matters. Example: uuid hash 1 with
      // the other fields null gives 1*31 = 31, then 31*31 = 961, then 961*31 = 29791, plus 0 =
      // 29791.
      int withUuid = (uuid != null ? uuid.hashCode() : 0) * 31;
      String type = this.type;
      int withType = (withUuid + (type != null ? type.hashCode() : 0)) * 31;
      Instant actionTime = this.actionTime;
      int withTime = (withType + (actionTime != null ? actionTime.hashCode() : 0)) * 31;
      JsonElement value = this.value;
      return withTime + (value != null ? value.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // The same instance returns true at once. Otherwise another SyncActionLog matches only if
      // all four fields are equal, and Intrinsics.areEqual treats two nulls as equal.
      if (this != other) {
         if (other instanceof SyncActionLog) {
            SyncActionLog log = (SyncActionLog)other;
            if (Intrinsics.areEqual(this.uuid, log.uuid) && Intrinsics.areEqual(this.type, log.type) && Intrinsics.areEqual(this.actionTime, log.actionTime) && Intrinsics.areEqual(this.value, log.value)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
