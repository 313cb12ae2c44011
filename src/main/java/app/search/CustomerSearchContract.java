/*
 * Presenter contract for customer search lists: a PagedCallback over customer search hits and
 * CustomerItemView rows, plus a method to observe LiveData search responses.
 */
package app.search;

import androidx.lifecycle.LiveData;

import app.base.mvp.PagedCallback;

import nz.tordemex.jobflow.network.search.models.CustomerSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

public interface CustomerSearchContract extends PagedCallback<SearchHitContract<CustomerSearchResult>, CustomerItemView> {
    void observeCustomers(LiveData<SearchListResponse<CustomerSearchResult>> data);
}
