package app.tasks.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.common.DateUtils
import app.tasks.contract.PagedTaskList
import app.tasks.contract.TaskItemView
import app.ui.base.BaseListAdapter
import org.threeten.bp.LocalDate
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedTask

class TaskListAdapter(listPresenter: PagedBinder<InflatedTask, TaskItemView>) : BaseListAdapter<InflatedTask, TaskItemView>(listPresenter) {

    override fun getItemViewType(position: Int) = when (position) {
        0 -> 0
        else -> {
            // if current task is on same day, use secondary layout
            val currentTask = getItem2(position)
            val previousTask = getItem2(position - 1)
            // The previous task's planned start is compared with the current one's. A null on the
            // previous side makes sameDay null, which still maps to type 0.
            val sameDay = DateUtils.toZonedDateTime(previousTask?.task?.plannedStart)?.toLocalDate()?.isEqual(DateUtils.toZonedDateTime(currentTask?.task?.plannedStart)?.toLocalDate() ?: LocalDate.now())
            when (sameDay) {
                // Only an explicit true gives type 1, so the first row and any row with an
                // unknown date keep the primary layout.
                true -> 1
                else -> 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.list_item_task, parent, false)
        val map = presenter as PagedTaskList
        // The boolean is true only for type 0 rows.
        return TaskViewHolder(inflater, map, viewType == 0)
    }
}
