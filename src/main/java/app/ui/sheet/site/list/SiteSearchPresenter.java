/*
 * Presents a list of site summaries. It watches a LiveData of sites, keeps the latest list, and
 * forwards each list to itemsListener. It also fills SiteView rows from items and turns a row tap
 * into an itemClickListener call. The lifecycleOwner passed in scopes the LiveData observer, and
 * loadItem relies on items holding the list last observed.
 */
package app.ui.sheet.site.list;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.base.BindableHolder;
import app.site.model.SiteSummary;
import app.ui.selectsite.SitePresenter;
import app.ui.selectsite.SiteView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public class SiteSearchPresenter implements SitePresenter {

    public final LifecycleOwner lifecycleOwner;

    public final DiffUtil.ItemCallback<SiteSummary> diffCallback;

    /**
     * Holds the latest list from observeItems. It stays null until the first delivery, and until
     * then loadItem ignores taps.
     */
    public List<SiteSummary> items;

    public boolean shouldRebind;

    public Function1<? super List<SiteSummary>, Unit> itemsListener;

    public Function1<? super SiteSummary, Unit> itemClickListener;

    public SiteSearchPresenter(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = SiteSummary.SiteSummaryDiffCallback.INSTANCE;
        this.shouldRebind = true;
    }

    @Override
    public void bindItem(SiteSummary item, SiteView holder, int position) {
        bindItemToView((SiteSummary) item, (SiteView) holder);
    }

    /**
     * A null item sets the title and address to null, which clears both texts. City and type are
     * hidden for every item.
     */
    public void bindItemToView(SiteSummary item, SiteView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("SiteSearchPresenter", "bindItemToView " + (item != null ? item.title : null) + ", " + (item != null ? item.address: null));
        view.setTitle(item != null ? item.title : null);
        view.setAddress(item != null ? item.address : null);
        view.hideCity();
        view.hideType();
    }

    @Override
    public void loadItem(int position) {
        SiteSummary item;
        // Negative positions, such as RecyclerView.NO_POSITION from a tapped row, are ignored.
        // Otherwise the position must be below the list size; with items [A, B], position 1 passes
        // B to itemClickListener.
        if (position < 0) return;
        List<SiteSummary> _items = this.items;
        if (_items != null) {
            item = _items.get(position);
        } else {
            item = null;
        }
        if (item != null) {
            Function1<? super SiteSummary, Unit> listener = this.itemClickListener;
            if (listener != null) {
                Unit clickListener = listener.invoke(item);
            }
        }
    }

    @Override
    public void observeItems(LiveData<List<SiteSummary>> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Observers that this owner registered earlier are removed first, so the same owner does
        // not receive each list more than once.
        if (data.hasObservers()) {
            data.removeObservers(this.lifecycleOwner);
        }
        data.observe(this.lifecycleOwner, new Observer<List<SiteSummary>>() {
            @Override
            public void onChanged(List<SiteSummary> t) {
                Log.d("SiteSearchPresenter", "Observed: " + t.size());
                if (t.isEmpty()) {
                    Objects.requireNonNull(SiteSearchPresenter.this);
                    Objects.requireNonNull(SiteSearchPresenter.this);
                    shouldRebind = true;
                }
                if (shouldRebind) {
                    Objects.requireNonNull(SiteSearchPresenter.this);
                    shouldRebind = false;
                }
                // The list is stored before the listener runs, so a tap handled from the listener
                // already sees the new list.
                items = t;
                Function1 listener = itemsListener;
                if (listener != null) {
                    Unit result = (Unit) listener.invoke(t);
                }
            }
        });
    }
}
