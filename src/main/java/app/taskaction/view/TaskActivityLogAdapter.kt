/*
 * Binds paged activity log entries to list rows, building each row holder from the activity log
 * item layout.
 */
package app.taskaction.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.job.contract.ActivityLogListView
import app.ui.base.BaseListAdapter
import app.base.mvp.PagedBinder
import app.job.contract.TaskView
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.job.model.InflatedActivityLog

class TaskActivityLogAdapter(listPresenter: PagedBinder<InflatedActivityLog, TaskView>) :
    BaseListAdapter<InflatedActivityLog, TaskView>(listPresenter) {
    /**
     * Every view type gets the same layout, and the presenter is cast to ActivityLogListView,
     * which throws if it is not one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskStateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_activity_log, parent, false),
            presenter as ActivityLogListView
        )
}
