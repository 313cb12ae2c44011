package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.base.mvp.PagedBinder;

import androidx.paging.PagedList;
import e.s.e0;
import e.s.f0;
import e.s.g0;
import e.s.o0;
import e.s.p0;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public final androidx.paging.AsyncPagedListDiffer differ;
    public final Function2 callback;
    public final PagedBinder presenter;

    /**
     * Diffing uses the presenter's callback, so item identity rules come from the presenter.
     */
    public BaseListAdapter(PagedBinder listPresenter) {
        super();
        callback = new g0(this);
        Intrinsics.checkNotNullParameter(listPresenter, "listPresenter");
        DiffUtil.ItemCallback diffCallback = listPresenter.getDiffCallback();
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
        differ = new androidx.paging.AsyncPagedListDiffer<>(this, diffCallback);
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Registers the callback as a listener on the differ.
        differ.d.add(new androidx.paging.AsyncPagedListDiffer.a_2(callback));
        this.presenter = listPresenter;
    }

    @Override
    public int getItemCount() {
        PagedList current = differ.a();
        if (current != null) {
            return current.size();
        }
        return 0;
    }

    /**
     * Reads the snapshot first, falling back to the live list; with neither present it throws.
     */
    public Object getItem(int position) {
        androidx.paging.AsyncPagedListDiffer asyncDiffer = differ;
        PagedList snapshot = asyncDiffer.f;
        if (snapshot == null) {
            snapshot = asyncDiffer.e_3;
            if (snapshot == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            // Reading from the live list passes the position on before the item is fetched.
            snapshot.n(position);
            return snapshot.l.get(position);
        }
        return snapshot.l.get(position);
    }

    // Replaces the current list; when both lists are present they are diffed on a background executor.
    public void submitList(PagedList newList) {
        int previousSize;
        androidx.paging.AsyncPagedListDiffer asyncDiffer = differ;
        // Each call gets a new generation, so an older background diff can tell it has been
        // overtaken.
        final int runGeneration = asyncDiffer.g + 1;
        asyncDiffer.g = runGeneration;
        // Submitting the same list instance again does nothing beyond bumping the generation.
        if (newList != asyncDiffer.e_3) {
            PagedList previousList = asyncDiffer.a();
            if (newList != null) {
                // First list: it is adopted directly and reported as one full insert, with no
                // diff.
                if (asyncDiffer.a() == null) {
                    asyncDiffer.e_3 = newList;
                    newList.h((kotlin.jvm.functions.Function2) asyncDiffer.i_3);
                    newList.e(asyncDiffer.k);
                    ListUpdateCallback updateCallback = asyncDiffer.a_4;
                    if (updateCallback != null) {
                        updateCallback.c(0, newList.size());
                        asyncDiffer.c(null, newList, null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("updateCallback");
                    throw null;
                }
                // Detaches listeners from the old live list and freezes it as a snapshot so it
                // stays stable while diffing.
                PagedList storageList = asyncDiffer.e_3;
                if (storageList != null) {
                    PagedList.Callback pagedCallback = asyncDiffer.k;
                    Intrinsics.checkNotNullParameter(pagedCallback, "callback");
                    kotlin.collections.CollectionsKt.removeAll(storageList.g_3, new e0(pagedCallback));
                    Intrinsics.checkNotNullParameter(asyncDiffer.i_3, "listener");
                    kotlin.collections.CollectionsKt.removeAll(storageList.h, new f0((kotlin.jvm.functions.Function2) asyncDiffer.i_3));
                    PagedList mutableList = storageList;
                    asyncDiffer.f = !mutableList.m() ? new p0(mutableList) : mutableList;
                    asyncDiffer.e_3 = null;
                }
                if (asyncDiffer.f != null && asyncDiffer.e_3 == null) {
                    final PagedList oldSnapshot = asyncDiffer.f;
                    PagedList newSnapshot = newList.m() ? newList : new p0(newList);
                    o0 signal = new o0();
                    // The signal is attached to the new list before the diff starts, so changes
                    // made during the diff are captured.
                    newList.e(signal);
                    asyncDiffer.b.a.execute(new e.s.e_2(asyncDiffer, oldSnapshot, newSnapshot, runGeneration, newList, signal, null));
                } else {
                    throw new IllegalStateException("must be in snapshot state to diff");
                }
            } else {
                // A null list clears everything and is reported as removal of all previous items.
                PagedList currentList = asyncDiffer.a();
                if (currentList != null) {
                    previousSize = currentList.size();
                } else {
                    previousSize = 0;
                }
                PagedList mutableList2 = asyncDiffer.e_3;
                if (mutableList2 != null) {
                    PagedList.Callback pagedCallback = asyncDiffer.k;
                    Intrinsics.checkNotNullParameter(pagedCallback, "callback");
                    kotlin.collections.CollectionsKt.removeAll(mutableList2.g_3, new e0(pagedCallback));
                    Intrinsics.checkNotNullParameter(asyncDiffer.i_3, "listener");
                    kotlin.collections.CollectionsKt.removeAll(mutableList2.h, new f0((kotlin.jvm.functions.Function2) asyncDiffer.i_3));
                    asyncDiffer.e_3 = null;
                } else if (asyncDiffer.f != null) {
                    asyncDiffer.f = null;
                }
                ListUpdateCallback updateCallback = asyncDiffer.a_4;
                if (updateCallback != null) {
                    updateCallback.a(0, previousSize);
                    asyncDiffer.c(previousList, null, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("updateCallback");
                throw null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        presenter.bindItem(getItem(position), (BindableHolder) holder, position);
    }
}
