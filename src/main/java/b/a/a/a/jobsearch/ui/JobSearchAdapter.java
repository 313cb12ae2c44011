package b.a.a.a.jobsearch.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.findjob.view.JobViewHolder;

import e.t.b.x;

import i.s.c.k_2;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;

/**
 * Diffing list adapter whose rows are bound by the search presenter, sharing its diff callback.
 */
public final class JobSearchAdapter extends x {
    public final JobSearchPresenterImpl listPresenter;

    public JobSearchAdapter(JobSearchPresenterImpl jobSearchPresenterImpl) {
        super(jobSearchPresenterImpl.diffCallback);
        k_2.f(jobSearchPresenterImpl, "listPresenter");
        this.listPresenter = jobSearchPresenterImpl;
    }

    @Override
    public void e(RecyclerView.a0 viewHolder, int position) {
        JobViewHolder holder = (JobViewHolder) viewHolder;
        k_2.f(holder, "holder");
        // Binds the item at the adapter's current position from the diffed list.
        this.listPresenter.bindJob((SearchHitContract) this.d.g.get(position), holder);
    }

    @Override
    public RecyclerView.a0 f(ViewGroup viewGroup, int viewType) {
        // Inflates the job row without attaching it; the recycler attaches it later.
        View view = f.a.a.a.a.b(viewGroup, "parent", R.layout.list_item_job, viewGroup, false);
        k_2.e(view, "view");
        return new JobViewHolder(view, this.listPresenter);
    }
}
