/*
 * Presenter contract for job search rows, inheriting bind and click methods from PagedCallback
 * over search hits. observeResults attaches the result stream, and onJobClicked routes row clicks
 * into onItemClick.
 */
package app.findjob;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;

import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

public interface JobSearchPresenter extends PagedCallback<SearchHitContract<JobSearchResult>, JobSearchItemView> {
    void observeResults(LiveData<SearchListResponse<JobSearchResult>> liveData);

    /** A result row's click, as JobViewHolder reports it. */
    default void onJobClicked(int position) {
        onItemClick(position);
    }
}
