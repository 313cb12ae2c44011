/*
 * Keeps the meter items delivered by LiveData and binds each one to a ResourceMeterView. It also
 * remembers what the user types for each item id, so rebinding a recycled row puts that text back.
 * observeMeters stores every emission in items and forwards it to itemsListener. bindView fills a
 * row and installs a value listener that writes into enteredValues, and getMeterValues hands that
 * map out.
 */
package app.meter.list;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.dao.ListItem;
import app.ui.base.BindableHolder;
import app.core.main.ui.task.meter.ResourceMeterContract;
import app.tallalix.sheet.ResourceMeterView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Manages list of Health & Safety items
 */
public final class ResourceMeterPresenter implements ResourceMeterContract {

    /**
     * Latest list from observeMeters. It stays null until the first emission and may be set back
     * to null later.
     */
    public List<ListItem> items;
    public boolean initialLoad;
    public final DiffUtil.ItemCallback<ListItem> diffCallback;
    public Function1<? super List<ListItem>, Unit> itemsListener;
    /**
     * Typed values keyed by ListItem id, kept in insertion order. Entries are added or overwritten
     * but never removed here, and getMeterValues returns this same map rather than a copy.
     */
    public final Map<Long, String> enteredValues;
    public final LifecycleOwner lifecycleOwner;

    @Override
    public void bindView(Object listItem, BindableHolder bindableHolder, int position) {
        final ListItem safetyItem = (ListItem) listItem;
        ResourceMeterView view = (ResourceMeterView) bindableHolder;
        // A null item leaves the holder showing whatever it was last bound to.
        if (safetyItem != null) {
            view.setMeterText(safetyItem.name, safetyItem.unit);
            String code = safetyItem.code;
            // A null code falls back to the fixed title "HR".
            if(code == null) {
                code = "HR";
            }
            view.setTitle(code);
            // A value typed earlier for this id goes back into the field before the item's amount
            // is set as the row's minimum.
            String value = this.enteredValues.get(safetyItem.id);
            if (value != null) {
                //Cached value
                view.setUnit(value);
            }
            view.setValue(safetyItem.amount);
            // The lambda captures this item, so later edits in the row are stored under this
            // item's id. Null text is ignored.
            view.setValueListener(newValue -> {
                if(newValue != null) {
                    ResourceMeterPresenter.this.enteredValues.put(safetyItem.id, newValue);
                }

                return Unit.INSTANCE;
            });
        }
    }

    public ResourceMeterPresenter(LifecycleOwner lifecycleOwner) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.diffCallback = ListItem.ItemDiffCallback.INSTANCE;
        this.initialLoad = true;
        this.enteredValues = new LinkedHashMap<>();
    }

    @Override
    public void observeMeters(LiveData<List<ListItem>> data) {
        Log.d("H&SPresenter", "Start observe");
        // Removing this owner's observers first stops repeated calls from stacking several
        // observers on the same LiveData.
        if(data.hasObservers()) {
            data.removeObservers(this.lifecycleOwner);
        }
        data.observe(this.lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object changed) {
                List items = (List) changed;
                Log.d("H&SPresenter", "Health and safety: " + (items != null ? items.size() : null));
                // A null or empty list sets initialLoad, and the next emission sees it true and
                // clears it. For example, an empty list followed by a list of 3 items leaves the
                // flag false.
                if (items == null || items.isEmpty()) {
                    ResourceMeterPresenter.this.initialLoad = true;
                }

                boolean isFirstLoad = ResourceMeterPresenter.this.initialLoad;
                if (isFirstLoad) {
                    ResourceMeterPresenter.this.initialLoad = false;
                }

                ResourceMeterPresenter.this.items = items;
                Function1 listener = ResourceMeterPresenter.this.itemsListener;
                if (listener != null) {
                    // The listener always receives a list: null is replaced by an empty list,
                    // while items keeps the null.
                    if (items == null) {
                        items = EmptyList.INSTANCE;
                    }
                    Object ignore = listener.invoke(items);
                }
            }
        });
    }

    @Override
    public void loadItem(int position) {
        // A negative position is ignored, but a position past the end throws
        // IndexOutOfBoundsException from List.get.
        if (position >= 0) {
            List<ListItem> itemsList = this.items;
            if (itemsList != null) {
                ListItem item = itemsList.get(position);
            }
        }
    }

    @Override
    public Map<Long, String> getMeterValues() {
        return enteredValues;
    }
}
