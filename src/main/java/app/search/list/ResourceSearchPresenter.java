/*
 * Holds the latest resource search response from LiveData and maps list positions to selection
 * callbacks. observeResources replaces earlier observers for the owner, stores each response in
 * lastResponse and forwards its items to onItemsChanged, never as null. loadItem reads the hit at
 * a position from that response and passes it to onItemSelected. bindResource and bindItem fill a
 * TaskResourceView with a display name and a type label, then call clearResources.
 */
package app.search.list;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.common.AppCoroutineScope.ViewUtils;
import app.ui.base.BindableHolder;
import app.findjob.TaskResourceView;
import app.findjob.view.ResourceType;
import app.search.ResourceSearchContract;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import nz.tordemex.jobflow.network.search.models.ResourceSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

/**
 * Manages list of resources
 */
public final class ResourceSearchPresenter<T> implements ResourceSearchContract {
    public boolean initialLoad;
    public final DiffUtil.ItemCallback<SearchHitContract<ResourceSearchResult>> diffCallback;
    public final LifecycleOwner lifecycleOwner;
    public Function1<? super SearchHitContract<ResourceSearchResult>, Unit> onItemSelected;
    public Function1<? super List<SearchHitContract<ResourceSearchResult>>, Unit> onItemsChanged;
    /**
     * Set on each emission and read by loadItem. Until then, loadItem does nothing.
     */
    public SearchListResponse<ResourceSearchResult> lastResponse;

    @Override
    public void loadItem(int position) {
        // Negative positions are ignored, and one past the end throws IndexOutOfBoundsException
        // from List.get.
        if (position >= 0 && lastResponse != null) {
            SearchHitContract<ResourceSearchResult> selected = null;
            List<SearchHitContract<ResourceSearchResult>> itemsList = lastResponse.getItems();
            if(itemsList != null) {
                selected = itemsList.get(position);
            }
            if(selected != null && onItemSelected != null) {
                Object ignore = onItemSelected.invoke(selected);
            }
        }
    }

    public ResourceSearchPresenter(LifecycleOwner lifecycleOwner) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = ResourceSearchResult.DiffCallback.INSTANCE;
        this.initialLoad = true;
    }

    @Override
    public void observeResources(LiveData<SearchListResponse<ResourceSearchResult>> data) {
        // Removing this owner's observers first stops repeated calls from stacking observers.
        if(data.hasObservers()) {
            data.removeObservers(this.lifecycleOwner);
        }
        data.observe(this.lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object changed) {
                final SearchListResponse response = (SearchListResponse) changed;
                List items = response.getItems();
                List logged = response.getItems();
                // This uses the same log tag as the customer presenter, so filtering on it shows
                // both.
                Log.d("CustSearchPresenter", "Observed: " + (logged != null ? logged.size() : null));
                // Empty or null items set initialLoad, and the next emission clears it.
                if (items == null || items.isEmpty()) {
                    ResourceSearchPresenter.this.initialLoad = true;
                }

                boolean isFirstLoad = ResourceSearchPresenter.this.initialLoad;
                if (isFirstLoad) {
                    ResourceSearchPresenter.this.initialLoad = false;
                }

                ResourceSearchPresenter.this.lastResponse = response;
                Function1 listener = ResourceSearchPresenter.this.onItemsChanged;
                if (listener != null) {
                    // A null list reaches the listener as an empty list, while lastResponse keeps
                    // the original response.
                    if (items == null) {
                        items = EmptyList.INSTANCE;
                    }

                    Object ignore = listener.invoke(items);
                }

            }
        });
    }

    @Override
    public void bindItem(SearchHitContract<ResourceSearchResult> item, TaskResourceView holder, int position) {
        // position is unused: binding goes straight to bindResource.
        bindResource((SearchHitContract) item, (TaskResourceView) holder);
    }

    public void bindResource(SearchHitContract<ResourceSearchResult> custSearchResult, TaskResourceView view) {
        if(custSearchResult != null) {
            ResourceSearchResult result = custSearchResult.getResult();
            if(result != null) {
                // The name falls back from the full name to the name, and then to the fixed
                // "Un-named", with each step passed through ViewUtils.blankToNull first. If both
                // calls yield null, the row shows "Un-named".
                String fullName = ViewUtils.blankToNull(result.getFullName());
                if(fullName == null) {
                    fullName = ViewUtils.blankToNull(result.getName());
                }
                if(fullName == null) {
                    fullName = "Un-named";
                }
                view.setResourceName(fullName);
                String type = result.getType();

                // A missing type is shown as the text of ResourceType.WORKER.
                if(type == null) {
                    type = ResourceType.WORKER.toString();
                }
                view.setResourceDetail(type);
                // clearResources runs on every bind of a non-null result, after the name and type
                // are set.
                view.clearResources();
            }
        }
    }

}
