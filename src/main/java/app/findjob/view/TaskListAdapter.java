/*
 * Feeds OnlineTaskSummary rows into a RecyclerView and diffs successive lists with the callback
 * from TaskSummaryListPresenter. The presenter binds each row's content through the
 * TaskSummaryView interface. Each holder reports delete taps back here as OnTaskItemClickListener,
 * where the position is turned into its summary and handed to deleteCallback.
 */
package app.findjob.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.findjob.OnTaskItemClickListener;
import app.findjob.TaskSummaryBinder;
import app.findjob.TaskSummaryView;
import b.a.a.a.jobsearch.ui.TaskSummaryListPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.job.models.OnlineTaskSummary;

public final class TaskListAdapter extends ListAdapter<OnlineTaskSummary, RecyclerView.ViewHolder> implements OnTaskItemClickListener {

    public final TaskSummaryBinder listPresenter;
    public final Function2<View, OnlineTaskSummary, Unit> deleteCallback;

    public TaskListAdapter(TaskSummaryBinder listPresenter, Function2<? super View, ? super OnlineTaskSummary, Unit> deleteCallback) {
        // The presenter must be a TaskSummaryListPresenter, because its diffCallback is read
        // before the null checks below; any other TaskSummaryBinder fails this cast.
        super(((TaskSummaryListPresenter) listPresenter).diffCallback);
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        Intrinsics.checkNotNullParameter(deleteCallback, "deleteCallback");
        this.listPresenter = listPresenter;
        this.deleteCallback = (Function2<View, OnlineTaskSummary, Unit>) deleteCallback;
    }

    @Override // app.findjob.OnTaskItemClickListener
    public final void onItemClick(View v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");

        // Maps the tapped position to the summary in the current list, so the callback receives
        // the item rather than an index.
        final OnlineTaskSummary summary = (OnlineTaskSummary) getItem(position);
        Intrinsics.checkNotNullExpressionValue(summary, "getItem(position)");

        ((Function2) deleteCallback).invoke(v, summary);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TaskSummaryView summaryView = (TaskSummaryView) holder;
        final OnlineTaskSummary taskSummary = (OnlineTaskSummary) getItem(position);

        final TaskSummaryBinder presenter = listPresenter;
        // The presenter fills the row, writing into the holder through the TaskSummaryView
        // setters.
        presenter.bindItem(taskSummary, summaryView, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false, because RecyclerView attaches it
        // itself.
        final View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_job_task, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        // The adapter passes itself as the delete listener, so delete taps in the holder come back
        // to onItemClick.
        return new TaskViewHolder(view, listPresenter, this);
    }
}
