/*
 * Supplies a RecyclerView with time sheet entry rows. Each row is inflated from one layout and
 * bound through a view holder that is given the list presenter.
 */
package app.timesheet.entries.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.mvp.PagedBinder
import app.timesheet.entries.TimeSheetEntryListPresenter
import app.timesheet.entries.TimeSheetEntryView
import app.ui.base.BaseListAdapter
import nz.tordemex.JobFlow.R
import nz.tordemex.jobflow.data.timesheet.model.TimeSheetEntry

class TimeSheetEntriesAdapter(
        listPresenter: PagedBinder<TimeSheetEntry, TimeSheetEntryView>
) : BaseListAdapter<TimeSheetEntry, TimeSheetEntryView>(listPresenter) {

    /**
     * Every row uses view type 0, so viewType is never checked in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_time_sheet_entry, parent, false)
        // The cast throws ClassCastException unless the inherited presenter is a
        // TimeSheetEntryListPresenter.
        return TimeSheetEntryViewHolder(view, presenter as TimeSheetEntryListPresenter)
    }
}
