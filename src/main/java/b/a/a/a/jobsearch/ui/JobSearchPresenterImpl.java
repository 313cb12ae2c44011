package b.a.a.a.jobsearch.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.common.ViewUtils;
import app.ui.base.BindableHolder;
import app.findjob.JobSearchItemView;
import app.findjob.JobSearchPresenter;

import e.p.t;
import e.t.b.q;

import i.m_2;
import i.n.h_2;
import i.s.b.l_2;
import i.s.c.k_2;

import java.util.List;

import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

/**
 * Holds the latest search response and reports result changes through optional callbacks.
 */
public final class JobSearchPresenterImpl implements JobSearchPresenter {
    /**
     * Tracks whether the last response had items, so the empty and available callbacks fire only
     * on a change.
     */
    public boolean hasResults;
    public l_2<? super SearchHitContract<JobSearchResult>, m_2> itemClickListener;
    public final e.p.l_2 lifecycleOwner;
    public final q.e_2<SearchHitContract<JobSearchResult>> diffCallback = JobSearchResult.DiffCallback.INSTANCE;
    public SearchListResponse<JobSearchResult> response;
    public i.s.b.a<m_2> onResultsAvailable;
    public i.s.b.a<m_2> onResultsEmpty;
    public l_2<? super List<SearchHitContract<JobSearchResult>>, m_2> onResultsChanged;

    public JobSearchPresenterImpl(e.p.l_2 lifecycleOwner) {
        k_2.f(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void observeResults(LiveData<SearchListResponse<JobSearchResult>> liveData) {
        k_2.f(liveData, "data");
        // Clears any observers this owner already has, so observing again does not deliver each
        // response twice.
        if (liveData.e()) {
            liveData.k(this.lifecycleOwner);
        }
        liveData.f(this.lifecycleOwner, new t() {
            @Override
            public void a(Object value) {
                SearchListResponse searchListResponse = (SearchListResponse) value;
                List items = searchListResponse.getItems();
                // Notify only when the result set switches between empty and non-empty.
                if (items == null || items.isEmpty()) {
                    JobSearchPresenterImpl presenter = JobSearchPresenterImpl.this;
                    if (presenter.hasResults) {
                        i.s.b.a<m_2> emptyCallback = presenter.onResultsEmpty;
                        if (emptyCallback != null) {
                            emptyCallback.a();
                        }
                        // Cleared only after the callback has run, so it sees the previous state.
                        JobSearchPresenterImpl.this.hasResults = false;
                    }
                }
                if (!(items == null || items.isEmpty())) {
                    JobSearchPresenterImpl presenter = JobSearchPresenterImpl.this;
                    if (!presenter.hasResults) {
                        i.s.b.a<m_2> availableCallback = presenter.onResultsAvailable;
                        if (availableCallback != null) {
                            availableCallback.a();
                        }
                        JobSearchPresenterImpl.this.hasResults = true;
                    }
                }
                // Saved before the change callback runs, so clicks made from that callback index
                // into the new list.
                JobSearchPresenterImpl.this.response = searchListResponse;
                l_2 changedCallback = JobSearchPresenterImpl.this.onResultsChanged;
                if (changedCallback != null) {
                    // Null items are passed on as an empty list.
                    changedCallback.k(items != null ? items : h_2.f_4);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        List<SearchHitContract<JobSearchResult>> list;
        SearchHitContract<JobSearchResult> searchHitContract;
        // Only negative positions are logged; a position past the end still throws from get.
        if (position >= 0) {
            SearchListResponse<JobSearchResult> searchListResponse = this.response;
            if (!(searchListResponse == null || (list = searchListResponse.getItems()) == null || (searchHitContract = list.get(position)) == null)) {
                l_2<? super SearchHitContract<JobSearchResult>, m_2> listener = this.itemClickListener;
                if (listener != null) {
                    listener.k(searchHitContract);
                    return;
                }
                return;
            }
            return;
        }
        Log.d("JobSearchRLP", "Out of bounds");
    }

    @Override
    public void bind(Object item, BindableHolder holder, int position) {
        bindJob((SearchHitContract) item, (JobSearchItemView) holder);
    }

    public void bindJob(SearchHitContract<JobSearchResult> searchHitContract, JobSearchItemView jobSearchItemView) {
        k_2.f(jobSearchItemView, "view");
        if (searchHitContract != null) {
            JobSearchResult result = searchHitContract.getResult();
            if (result != null) {
                String name = result.getName();
                // A blank or null name falls back to the type.
                if (name == null || i.x.f_2.n(name)) {
                    name = result.getType();
                }
                jobSearchItemView.bindJobDetails(name, result.getSize(), result.getSizeUnit());
                ViewUtils.applyIfPresent(result.getCode(), new SetJobNumberRef(jobSearchItemView));
                // Trading name and address joined with ", "; applyIfPresent decides if the field
                // is set.
                ViewUtils.applyIfPresent(i.n.e_2.m(i.n.e_2.o(new String[]{result.getTradingName(), result.getAddress()}), ", ", null, null, 0, null, null, 62), new SetSecondaryFieldRef(jobSearchItemView));
                ViewUtils.applyIfPresent(result.getPhase(), new SetCompletionStatusRef(jobSearchItemView));
                ViewUtils.applyIfPresent(result.getProgress(), new SetTaskCountRef(jobSearchItemView));
            }
        }
    }
}
