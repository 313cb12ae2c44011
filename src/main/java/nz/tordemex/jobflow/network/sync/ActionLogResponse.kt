/*
 * Holds one action log entry's id and success flag, as mapped by Gson field names.
 */
package nz.tordemex.jobflow.network.sync

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActionLogResponse(
  @field:SerializedName("actionLogId") val actionLogId: Long,
  @field:SerializedName("success") val success: Boolean
)
