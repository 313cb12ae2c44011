/*
 * Keeps the latest list of health and safety items from a LiveData tied to the given lifecycle
 * owner and pushes each list to itemsListener. It also supplies the item diff callback and binds a
 * row by showing an item's content on its view. itemsListener should be set before observeNotices,
 * since a list delivered while the listener is null is only stored in items.
 */
package app.telnefen.list;

import android.util.Log;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;
import app.mobile.client.ui.sheet.healthandsafety.HealthAndSafetyListPresenter;
import app.ui.sheet.healthandsafety.HealthAndSafetyView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.HealthAndSafety;

public final class HealthAndSafetyPresenter implements HealthAndSafetyListPresenter {
    /**
     * Read by HealthAndSafetyAdapter's constructor to drive list diffing.
     */
    public final DiffUtil.ItemCallback<HealthAndSafety> diffCallback;
    /**
     * The last emitted list, possibly null; it is replaced on every emission.
     */
    public List<HealthAndSafety> items;
    public Function1<? super List<HealthAndSafety>, Unit> itemsListener;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public boolean showingEmpty;

    public HealthAndSafetyPresenter(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = HealthAndSafety.DiffCallback.INSTANCE;
        this.showingEmpty = true;
    }

    @Override
    public void loadItem(int position) {
        if (position >= 0) {
            List<HealthAndSafety> list = this.items;
            if (list != null) {
                HealthAndSafety healthAndSafety = list.get(position);
            }
        }
    }

    @Override
    public void observeNotices(LiveData<List<HealthAndSafety>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "data");
        Log.d("H&SPresenter", "Start observe");
        if (liveData.hasObservers()) {
            liveData.removeObservers(this.lifecycleOwner);
        }
        // Deliveries follow the owner's lifecycle: they arrive only while the owner is at least
        // started, and the observer is removed when the owner is destroyed.
        liveData.observe(this.lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object value) {
                List list = (List) value;
                Log.d("H&SPresenter", "Health and safety: " + (list != null ? Integer.valueOf(list.size()) : null));
                if (list == null || list.isEmpty()) {
                    HealthAndSafetyPresenter.this.showingEmpty = true;
                }
                if (HealthAndSafetyPresenter.this.showingEmpty) {
                    HealthAndSafetyPresenter.this.showingEmpty = false;
                }
                HealthAndSafetyPresenter.this.items = list;
                Function1 listener = HealthAndSafetyPresenter.this.itemsListener;
                if (listener != null) {
                    // A null emission reaches the listener as an empty list, so the listener never
                    // receives null.
                    listener.invoke(list == null ? EmptyList.INSTANCE : list);
                }
            }
        });
    }

    @Override
    public void bind(Object item, BindableHolder holder, int position) {
        HealthAndSafety healthAndSafety = (HealthAndSafety) item;
        HealthAndSafetyView view = (HealthAndSafetyView) holder;
        Intrinsics.checkNotNullParameter(view, "view");
        if (healthAndSafety != null) {
            view.showMessage(healthAndSafety.getContent());
        }
    }
}
