/*
 * Holds the latest customer search response from LiveData and turns list positions into selection
 * callbacks. observeCustomers replaces earlier observers for the owner, stores each response in
 * lastResponse and passes its items to onItemsChanged. loadItem later reads a hit from that same
 * response and hands it to onItemSelected. bindCustomer and bindItem fill a row with the
 * customer's trading name.
 */
package app.search.list;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.base.BindableHolder;
import app.search.CustomerItemView;
import app.search.CustomerSearchContract;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import nz.tordemex.jobflow.network.search.models.CustomerSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

/**
 * Manages list of customers
 */
public final class CustomerSearchPresenter<T> implements CustomerSearchContract {
    public boolean initialLoad;
    public final DiffUtil.ItemCallback<SearchHitContract<CustomerSearchResult>> diffCallback;
    public final LifecycleOwner lifecycleOwner;
    public Function1<? super SearchHitContract<CustomerSearchResult>, Unit> onItemSelected;
    public Function1<? super List<SearchHitContract<CustomerSearchResult>>, Unit> onItemsChanged;
    /**
     * Set on each emission. Until the first response arrives, loadItem returns without doing
     * anything.
     */
    public SearchListResponse<CustomerSearchResult> lastResponse;

    @Override
    public void loadItem(int position) {
        // Negative positions are ignored, and a position past the end of the items throws
        // IndexOutOfBoundsException. A null hit or an unset onItemSelected ends the call quietly.
        if (position >= 0 && lastResponse != null) {
            SearchHitContract<CustomerSearchResult> selected = null;
            List<SearchHitContract<CustomerSearchResult>> itemsList = lastResponse.getItems();
            if(itemsList != null) {
                selected = itemsList.get(position);
            }
            if(selected != null && onItemSelected != null) {
                Object ignore = onItemSelected.invoke(selected);
            }
        }
    }

    public CustomerSearchPresenter(LifecycleOwner lifecycleOwner) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = CustomerSearchResult.DiffCallback.INSTANCE;
        this.initialLoad = true;
    }

    @Override
    public void observeCustomers(LiveData<SearchListResponse<CustomerSearchResult>> data) {
        // Removing this owner's observers first stops repeated calls from stacking observers.
        if(data.hasObservers()) {
            data.removeObservers(this.lifecycleOwner);
        }
        data.observe(this.lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object changed) {
                final SearchListResponse response = (SearchListResponse) changed;
                // items and logged are two reads of the same getItems, and only items is changed
                // below.
                List items = response.getItems();
                List logged = response.getItems();
                Log.d("CustSearchPresenter", "Observed: " + (logged != null ? logged.size() : null));
                // An empty or null item list sets initialLoad, and the next emission clears it.
                // For example, an empty list followed by 5 hits leaves it false.
                if (items == null || items.isEmpty()) {
                    CustomerSearchPresenter.this.initialLoad = true;
                }

                boolean isFirstLoad = CustomerSearchPresenter.this.initialLoad;
                if (isFirstLoad) {
                    CustomerSearchPresenter.this.initialLoad = false;
                }

                CustomerSearchPresenter.this.lastResponse = response;
                Function1 listener = CustomerSearchPresenter.this.onItemsChanged;
                if (listener != null) {
                    // The listener receives an empty list in place of null, while lastResponse
                    // keeps the response as it arrived.
                    if (items == null) {
                        items = EmptyList.INSTANCE;
                    }

                    Object ignore = listener.invoke(items);
                }

            }
        });
    }

    @Override
    public void bindItem(SearchHitContract<CustomerSearchResult> item, CustomerItemView holder, int position) {
        // position is unused: the item and holder go straight to bindCustomer.
        bindCustomer((SearchHitContract) item, (CustomerItemView) holder);
    }

    public void bindCustomer(SearchHitContract<CustomerSearchResult> custSearchResult, CustomerItemView view) {
        // A null hit or a null result leaves the row unchanged.
        if(custSearchResult != null) {
            CustomerSearchResult result = custSearchResult.getResult();
            if(result != null) {
                view.showName(result.getTradingName());
            }
        }
    }

}
