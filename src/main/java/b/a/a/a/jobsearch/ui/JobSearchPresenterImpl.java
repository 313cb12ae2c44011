/*
 * Drives the job search list. observeResults subscribes to a stream of search responses, keeps the
 * latest one in response, and tells optional listeners when results appear, vanish or change. Row
 * clicks resolve a position against the stored response and pass the hit to itemClickListener.
 * bindJob maps each JobSearchResult onto a JobSearchItemView. Every callback is a nullable field
 * set by the owner, and observers are tied to lifecycleOwner.
 */
package b.a.a.a.jobsearch.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.common.AppCoroutineScope.ViewUtils;
import app.ui.base.BindableHolder;
import app.findjob.JobSearchItemView;
import app.findjob.JobSearchPresenter;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import nz.tordemex.jobflow.network.search.models.JobSearchResult;
import nz.tordemex.jobflow.network.search.models.SearchHitContract;
import nz.tordemex.jobflow.network.search.models.SearchListResponse;

public final class JobSearchPresenterImpl implements JobSearchPresenter {
    /**
     * Starts false, so an initial empty response fires nothing and the first non-empty one fires
     * onResultsAvailable.
     */
    public boolean hasResults;
    public Function1<? super SearchHitContract<JobSearchResult>, Unit> itemClickListener;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    /**
     * Handed to JobSearchAdapter's constructor for item diffing.
     */
    public final DiffUtil.ItemCallback<SearchHitContract<JobSearchResult>> diffCallback = JobSearchResult.DiffCallback.INSTANCE;
    /**
     * Latest response from observeResults. onItemClick reads positions from it, so it stays null
     * until the first emission.
     */
    public SearchListResponse<JobSearchResult> response;
    public kotlin.jvm.functions.Function0<Unit> onResultsAvailable;
    public kotlin.jvm.functions.Function0<Unit> onResultsEmpty;
    public Function1<? super List<SearchHitContract<JobSearchResult>>, Unit> onResultsChanged;

    public JobSearchPresenterImpl(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void observeResults(LiveData<SearchListResponse<JobSearchResult>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "data");
        // removeObservers drops only this owner's observers, so calling observeResults again with
        // the same LiveData does not stack a second observer for this owner.
        if (liveData.hasObservers()) {
            liveData.removeObservers(this.lifecycleOwner);
        }
        liveData.observe(this.lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                SearchListResponse searchListResponse = (SearchListResponse) value;
                List items = searchListResponse.getItems();
                // Notify only when the result set switches between empty and non-empty.
                if (items == null || items.isEmpty()) {
                    // Trace: item counts 0, 3, 5, 0 in turn fire nothing, onResultsAvailable,
                    // nothing, then onResultsEmpty. hasResults is flipped after the callback runs.
                    JobSearchPresenterImpl presenter = JobSearchPresenterImpl.this;
                    if (presenter.hasResults) {
                        kotlin.jvm.functions.Function0<Unit> emptyCallback = presenter.onResultsEmpty;
                        if (emptyCallback != null) {
                            emptyCallback.invoke();
                        }
                        JobSearchPresenterImpl.this.hasResults = false;
                    }
                }
                if (!(items == null || items.isEmpty())) {
                    JobSearchPresenterImpl presenter = JobSearchPresenterImpl.this;
                    if (!presenter.hasResults) {
                        kotlin.jvm.functions.Function0<Unit> availableCallback = presenter.onResultsAvailable;
                        if (availableCallback != null) {
                            availableCallback.invoke();
                        }
                        JobSearchPresenterImpl.this.hasResults = true;
                    }
                }
                // Stored before onResultsChanged runs, so a click handled inside that callback
                // already resolves against the new items.
                JobSearchPresenterImpl.this.response = searchListResponse;
                Function1 changedCallback = JobSearchPresenterImpl.this.onResultsChanged;
                if (changedCallback != null) {
                    // A response without items is reported as an empty list, never null.
                    changedCallback.invoke(items != null ? items : EmptyList.INSTANCE);
                }
            }
        });
    }

    /** A row's click: the hit at that position goes to itemClickListener. */
    @Override
    public void loadItem(int position) {
        onItemClick(position);
    }

    @Override
    public void onItemClick(int position) {
        List<SearchHitContract<JobSearchResult>> list;
        SearchHitContract<JobSearchResult> searchHitContract;
        // Negative positions are logged and ignored. A missing response, item list or hit, or an
        // unset listener, ends the call silently.
        if (position >= 0) {
            SearchListResponse<JobSearchResult> searchListResponse = this.response;
            if (!(searchListResponse == null || (list = searchListResponse.getItems()) == null || (searchHitContract = list.get(position)) == null)) {
                Function1<? super SearchHitContract<JobSearchResult>, Unit> listener = this.itemClickListener;
                if (listener != null) {
                    listener.invoke(searchHitContract);
                    return;
                }
                return;
            }
            return;
        }
        Log.d("JobSearchRLP", "Out of bounds");
    }

    @Override
    public void bindItem(SearchHitContract<JobSearchResult> item, JobSearchItemView holder, int position) {
        // The position is not needed; binding depends on the hit alone.
        bindJob((SearchHitContract) item, (JobSearchItemView) holder);
    }

    public void bindJob(SearchHitContract<JobSearchResult> searchHitContract, JobSearchItemView jobSearchItemView) {
        Intrinsics.checkNotNullParameter(jobSearchItemView, "view");
        // With no hit or no result, the view is left untouched.
        if (searchHitContract != null) {
            JobSearchResult result = searchHitContract.getResult();
            if (result != null) {
                String name = result.getName();
                // A null or blank name falls back to the type. For example, a name of three spaces
                // shows getType() as the title.
                if (name == null || kotlin.text.StringsKt.isBlank(name)) {
                    name = result.getType();
                }
                jobSearchItemView.bindJobDetails(name, result.getSize(), result.getSizeUnit());
                // Each optional field goes through applyIfPresent with a bound setter reference,
                // one per view setter.
                ViewUtils.applyIfPresent(result.getCode(), new SetJobNumberRef(jobSearchItemView));
                // listOfNotNull drops whichever of trading name and address is null. Values X and
                // Y join as "X, Y", and X alone stays "X". When both are null the list is empty,
                // so null rather than an empty string goes to applyIfPresent.
                List<String> secondaryParts = kotlin.collections.CollectionsKt.listOfNotNull(new String[]{result.getTradingName(), result.getAddress()});
                ViewUtils.applyIfPresent(secondaryParts.isEmpty() ? null : kotlin.collections.CollectionsKt.joinToString(secondaryParts, ", ", "", "", -1, "...", null), new SetSecondaryFieldRef(jobSearchItemView));
                ViewUtils.applyIfPresent(result.getPhase(), new SetCompletionStatusRef(jobSearchItemView));
                ViewUtils.applyIfPresent(result.getProgress(), new SetTaskCountRef(jobSearchItemView));
            }
        }
    }
}
