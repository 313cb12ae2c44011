/*
 * RecyclerView list adapter for job search hits. It takes its item diffing from the presenter,
 * builds a JobViewHolder per row and hands every bind to JobSearchPresenterImpl.bindJob.
 */
package b.a.a.a.jobsearch.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.view.JobViewHolder;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;

public final class JobSearchAdapter extends ListAdapter {
    public final JobSearchPresenterImpl listPresenter;

    public JobSearchAdapter(JobSearchPresenterImpl jobSearchPresenterImpl) {
        // The presenter's diffCallback is set by its field initializer, so it is ready when the
        // adapter is built.
        super(jobSearchPresenterImpl.diffCallback);
        Intrinsics.checkNotNullParameter(jobSearchPresenterImpl, "listPresenter");
        this.listPresenter = jobSearchPresenterImpl;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JobViewHolder holder = (JobViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.listPresenter.bindJob((SearchHitContract) getItem(position), holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, since RecyclerView
        // adds the row itself; the holder gets the presenter so row clicks can reach it.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_job, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new JobViewHolder(view, this.listPresenter);
    }
}
