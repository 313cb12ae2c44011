package nz.tordemex.jobflow.network.job.models

import com.google.gson.annotations.SerializedName
import e.t.b.q
import java.math.BigDecimal
import n.a.a.e_2

/**
 * Being a data class, equality covers every field, including the whole assignedResources list.
 */
data class OnlineTaskSummary(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("plannedStart")
    var plannedStart: e_2?,
    @SerializedName("estimatedSize")
    var estimatedSize: BigDecimal?,
    @SerializedName("unit")
    var sizeUnit: String?,
    @SerializedName("complete")
    var complete: Boolean?,
    @SerializedName("assignedResources")
    var assignedResources: List<TaskAssignmentContract>?
) {

    /**
     * A null id equals another null id, so two unsaved tasks count as the same item.
     */
    object DiffCallback : q.e_2<OnlineTaskSummary>() {
        // compares the whole entries
        override fun a(
            oldItem: OnlineTaskSummary,
            newItem: OnlineTaskSummary
        ): Boolean {
            // Any field change, even to an assignment, marks the item as changed.
            return oldItem == newItem
        }

        // compares the task ids
        override fun b(
            oldItem: OnlineTaskSummary,
            newItem: OnlineTaskSummary
        ): Boolean {
            return oldItem.id == newItem.id
        }

    }


}
