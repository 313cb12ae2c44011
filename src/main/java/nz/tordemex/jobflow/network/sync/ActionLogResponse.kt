package nz.tordemex.jobflow.network.sync

import androidx.annotation.Keep
import f.d.d.v.b_2

/**
 * Keeps the class and its field names so the annotated keys still map after shrinking.
 */
@Keep
data class ActionLogResponse(
  @field:b_2("actionLogId") val actionLogId: Long,
  @field:b_2("success") val success: Boolean
)
