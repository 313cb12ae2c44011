/*
 * Fills each TaskItemView from an InflatedTask: the first job supplies the size, unit, code, name
 * and customer, the activity logs choose the status icon, and the addresses pick one line to show.
 */
package app.tasks.item

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import app.base.mvp.BasePagedBinder
import app.common.DateUtils
import app.status.model.TaskStatus
import app.tasks.contract.PagedTaskList
import app.tasks.contract.TaskItemView
import nz.tordemex.jobflow.data.job.model.InflatedTask
import java.text.NumberFormat

class TaskItemBinder(lifecycleOwner: LifecycleOwner) : BasePagedBinder<InflatedTask, TaskItemView>(lifecycleOwner), PagedTaskList {

    override fun getDiffCallback(): DiffUtil.ItemCallback<InflatedTask> = InflatedTask.DiffCallback.INSTANCE as DiffUtil.ItemCallback<InflatedTask>

    override fun getItemPosition(item: InflatedTask?): Int {
        return 0
    }

    /**
     * Uses the default locale, so a size of 1234.5 shows as "1,234.5" in an English locale.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()

    override fun bindItem(item: InflatedTask?, view: TaskItemView, position: Int) {
        item?.run {
            val size = jobs?.firstOrNull()?.size?.toDouble()?.let {
                numberFormat.format(it)
            }.orEmpty()
            val unit = jobs?.firstOrNull()?.sizeUnit ?: task.unit ?: ""

            view.bindTitle(task.name.orEmpty(), size, unit)

            val code = jobs?.firstOrNull()?.code.orEmpty()
            val name = jobs?.firstOrNull()?.name.orEmpty()
            view.bindSubtitle(code, name)

            // Logs are ordered by TaskDateComparator, each state is matched case-insensitively to
            // a TaskStatus label and unmatched ones are dropped, and the last match's code wins.
            // Null when nothing matches.
            val iconId = activityLogs?.sortedWith(TaskDateComparator())
                    ?.mapNotNull { log -> TaskStatus.values().firstOrNull { it.label.toLowerCase() == log.state?.toLowerCase() } }
                    ?.lastOrNull()
                    ?.code

            view.bindIcon(iconId)

            view.bindDate(DateUtils.toZonedDateTime(task.plannedStart))

            // The join with the lowest rank wins, and a null rank counts as 0. Task addresses,
            // lowest id first, are used only when this gives null.
            val address = jobAddressJoins?.minByOrNull { address -> address.rank ?: 0 }?.addressString
                    ?: taskAddress?.minByOrNull { address -> address.id }?.name
            val customer = jobs?.firstOrNull()?.customerName
            view.bindAddress(address.orEmpty(), customer)
        }
    }

}
