/*
 * Watches a LiveData of paged lists for one lifecycle owner and turns each change into callbacks.
 * An empty list calls the empty callback and marks the binder as awaiting data. The first
 * non-empty list after that calls the first-load callback. Every non-empty list replaces the held
 * items and goes to the data callback. loadItem looks up a held item by position and hands it to
 * the item listener. The notes tab's getters and setters use the same four fields as the plain
 * setters, so setting either name replaces the other.
 */
package app.base.mvp;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BasePagedBinder<X, Y extends BindableHolder> implements PagedBinder<X, Y> {
    /**
     * True from construction and after any empty list, so the first-load callback fires on the
     * first non-empty list after start or after an empty one.
     */
    public boolean awaitingData;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public kotlin.jvm.functions.Function0<Unit> emptyCallback;
    public kotlin.jvm.functions.Function0<Unit> firstLoadCallback;
    public Function1<? super PagedList<X>, Unit> dataCallback;
    /**
     * Starts empty and is replaced only by non-empty lists; an empty update leaves the old items
     * in place, so loadItem still indexes them.
     */
    public List<? extends X> items;
    public Function1<? super X, Unit> itemListener;
    /**
     * The LiveData last passed to observe, kept so a later call with other data can detach its
     * observers.
     */
    private LiveData<PagedList<X>> observed;

    /** The callbacks' setters, as the task lists set them. */
    public void setEmptyCallback(kotlin.jvm.functions.Function0<Unit> callback) {
        this.emptyCallback = callback;
    }

    public void setFirstLoadCallback(kotlin.jvm.functions.Function0<Unit> callback) {
        this.firstLoadCallback = callback;
    }

    public void setDataCallback(Function1<? super PagedList<X>, Unit> callback) {
        this.dataCallback = callback;
    }

    public void setItemListener(Function1<? super X, Unit> listener) {
        this.itemListener = listener;
    }

    /** The callbacks under the names the notes tab sets them by. */
    public kotlin.jvm.functions.Function0<Unit> getOnRemoved() {
        return emptyCallback;
    }

    public void setOnRemoved(kotlin.jvm.functions.Function0<Unit> callback) {
        this.emptyCallback = callback;
    }

    public kotlin.jvm.functions.Function0<Unit> getOnAdded() {
        return firstLoadCallback;
    }

    public void setOnAdded(kotlin.jvm.functions.Function0<Unit> callback) {
        this.firstLoadCallback = callback;
    }

    public Function1<? super PagedList<X>, Unit> getOnChange() {
        return dataCallback;
    }

    public void setOnChange(Function1<? super PagedList<X>, Unit> callback) {
        this.dataCallback = callback;
    }

    public Function1<X, Unit> getOnItemClick() {
        return (Function1<X, Unit>) itemListener;
    }

    public void setOnItemClick(Function1<X, Unit> listener) {
        this.itemListener = listener;
    }

    @Override // app.base.mvp.PagedBinder
    public void loadItem(int pos) {
        // Throws for a position outside the held items; before any data arrives, every position
        // fails.
        X item = this.items.get(pos);
        Function1<? super X, Unit> listener = this.itemListener;
        if (listener != null) {
            Unit result = listener.invoke(item);
        }
    }

    @Override // app.base.mvp.PagedBinder
    public void observe(LiveData<PagedList<X>> liveData) {
        Intrinsics.checkNotNullParameter(liveData, "data");
        // Clears this owner's observers on the same data, so calling observe twice with it does
        // not run every callback twice.
        if (liveData.hasObservers()) {
            liveData.removeObservers(this.lifecycleOwner);
        }
        // The same for the data observed before, when this call hands in another.
        if (this.observed != null && this.observed != liveData) {
            this.observed.removeObservers(this.lifecycleOwner);
        }
        this.observed = liveData;
        liveData.observe(this.lifecycleOwner, new Observer<PagedList<X>>() {
            @Override
            public void onChanged(PagedList<X> it) {
                // For an empty list followed by one of 3 items, the first calls the empty callback
                // and sets awaitingData. The second calls the first-load callback, clears the
                // flag, stores the 3 items and calls the data callback.
                if (it.isEmpty()) {
                    kotlin.jvm.functions.Function0<Unit> onEmpty = BasePagedBinder.this.emptyCallback;
                    if (onEmpty != null) {
                        Unit result = onEmpty.invoke();
                    }
                    BasePagedBinder.this.awaitingData = true;
                } else {
                    BasePagedBinder<X, Y> binder = BasePagedBinder.this;
                    if (binder.awaitingData) {
                        kotlin.jvm.functions.Function0<Unit> onFirstLoad = binder.firstLoadCallback;
                        if (onFirstLoad != null) {
                            Unit result2 = onFirstLoad.invoke();
                        }
                        BasePagedBinder.this.awaitingData = false;
                    }
                    BasePagedBinder<X, Y> target = BasePagedBinder.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    target.items = it;
                    Function1<? super PagedList<X>, Unit> onData = BasePagedBinder.this.dataCallback;
                    if (onData != null) {
                        Unit result3 = onData.invoke(it);
                    }
                }
            }
        });
    }

    public BasePagedBinder(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        this.awaitingData = true;
        this.items = EmptyList.INSTANCE;
    }
}
