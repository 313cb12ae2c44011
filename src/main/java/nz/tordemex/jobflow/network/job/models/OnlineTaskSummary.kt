/*
 * Carries a task summary from the network layer, as Gson reads it from JSON. The JSON key "unit"
 * maps to sizeUnit. As a data class, its generated equals compares all seven properties, including
 * the assignedResources list element by element. DiffCallback matches list rows by task id and
 * redraws them when any property differs.
 */
package nz.tordemex.jobflow.network.job.models

import com.google.gson.annotations.SerializedName
import androidx.recyclerview.widget.DiffUtil
import java.math.BigDecimal
import org.threeten.bp.Instant

data class OnlineTaskSummary(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("plannedStart")
    var plannedStart: Instant?,
    @SerializedName("estimatedSize")
    var estimatedSize: BigDecimal?,
    @SerializedName("unit")
    var sizeUnit: String?,
    @SerializedName("complete")
    var complete: Boolean?,
    @SerializedName("assignedResources")
    var assignedResources: List<TaskAssignmentContract>?
) {

    object DiffCallback : DiffUtil.ItemCallback<OnlineTaskSummary>() {
        // compares the whole entries
        override fun areContentsTheSame(
            oldItem: OnlineTaskSummary,
            newItem: OnlineTaskSummary
        ): Boolean {
            // Data-class equality, so a change in any assigned resource also counts as changed
            // content.
            return oldItem == newItem
        }

        // compares the task ids
        override fun areItemsTheSame(
            oldItem: OnlineTaskSummary,
            newItem: OnlineTaskSummary
        ): Boolean {
            // Two summaries whose ids are both null also count as the same item, since null ==
            // null is true.
            return oldItem.id == newItem.id
        }

    }


}
