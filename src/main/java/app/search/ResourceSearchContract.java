/*
 * Presenter contract for resource search lists: a PagedCallback over resource search hits and
 * TaskResourceView rows, plus a method to observe LiveData search responses.
 */
package app.search;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;
import app.findjob.TaskResourceView;

import nz.tordemex.jobflow.network.search.models.ResourceSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

public interface ResourceSearchContract extends PagedCallback<SearchHitContract<ResourceSearchResult>, TaskResourceView> {

    void observeResources(LiveData<SearchListResponse<ResourceSearchResult>> data);

}
