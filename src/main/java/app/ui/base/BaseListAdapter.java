package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.base.mvp.PagedBinder;

import e.s.b0;
import e.s.e0;
import e.s.f0;
import e.s.g0;
import e.s.o0;
import e.s.p0;
import e.t.b.q;
import e.t.b.y;

import i.s.b.p;
import i.s.c.k_2;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    public final e.s.a differ;
    public final p callback;
    public final PagedBinder presenter;

    /**
     * Diffing uses the presenter's callback, so item identity rules come from the presenter.
     */
    public BaseListAdapter(PagedBinder listPresenter) {
        super();
        callback = new g0(this);
        k_2.f(listPresenter, "listPresenter");
        q.e_2 diffCallback = listPresenter.getDiffCallback();
        k_2.f(diffCallback, "diffCallback");
        differ = new e.s.a<>(this, diffCallback);
        k_2.f(callback, "callback");
        // Registers the callback as a listener on the differ.
        differ.d.add(new e.s.a.a_2(callback));
        this.presenter = listPresenter;
    }

    @Override
    public int b() {
        b0 current = differ.a();
        if (current != null) {
            return current.size();
        }
        return 0;
    }

    /**
     * Reads the snapshot first, falling back to the live list; with neither present it throws.
     */
    public Object getItem(int position) {
        e.s.a asyncDiffer = differ;
        b0 snapshot = asyncDiffer.f;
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
    public void submitList(b0 newList) {
        int previousSize;
        e.s.a asyncDiffer = differ;
        // Each call gets a new generation, so an older background diff can tell it has been
        // overtaken.
        final int runGeneration = asyncDiffer.g + 1;
        asyncDiffer.g = runGeneration;
        // Submitting the same list instance again does nothing beyond bumping the generation.
        if (newList != asyncDiffer.e_3) {
            b0 previousList = asyncDiffer.a();
            if (newList != null) {
                // First list: it is adopted directly and reported as one full insert, with no
                // diff.
                if (asyncDiffer.a() == null) {
                    asyncDiffer.e_3 = newList;
                    newList.h((i.s.b.p) asyncDiffer.i_3);
                    newList.e(asyncDiffer.k);
                    y updateCallback = asyncDiffer.a_4;
                    if (updateCallback != null) {
                        updateCallback.c(0, newList.size());
                        asyncDiffer.c(null, newList, null);
                        return;
                    }
                    k_2.l("updateCallback");
                    throw null;
                }
                // Detaches listeners from the old live list and freezes it as a snapshot so it
                // stays stable while diffing.
                b0 storageList = asyncDiffer.e_3;
                if (storageList != null) {
                    b0.b_2 pagedCallback = asyncDiffer.k;
                    k_2.f(pagedCallback, "callback");
                    i.n.e_2.u(storageList.g_3, new e0(pagedCallback));
                    k_2.f(asyncDiffer.i_3, "listener");
                    i.n.e_2.u(storageList.h, new f0((i.s.b.p) asyncDiffer.i_3));
                    b0 mutableList = storageList;
                    asyncDiffer.f = !mutableList.m() ? new p0(mutableList) : mutableList;
                    asyncDiffer.e_3 = null;
                }
                if (asyncDiffer.f != null && asyncDiffer.e_3 == null) {
                    final b0 oldSnapshot = asyncDiffer.f;
                    b0 newSnapshot = newList.m() ? newList : new p0(newList);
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
                b0 currentList = asyncDiffer.a();
                if (currentList != null) {
                    previousSize = currentList.size();
                } else {
                    previousSize = 0;
                }
                b0 mutableList2 = asyncDiffer.e_3;
                if (mutableList2 != null) {
                    b0.b_2 pagedCallback = asyncDiffer.k;
                    k_2.f(pagedCallback, "callback");
                    i.n.e_2.u(mutableList2.g_3, new e0(pagedCallback));
                    k_2.f(asyncDiffer.i_3, "listener");
                    i.n.e_2.u(mutableList2.h, new f0((i.s.b.p) asyncDiffer.i_3));
                    asyncDiffer.e_3 = null;
                } else if (asyncDiffer.f != null) {
                    asyncDiffer.f = null;
                }
                y updateCallback = asyncDiffer.a_4;
                if (updateCallback != null) {
                    updateCallback.a(0, previousSize);
                    asyncDiffer.c(previousList, null, null);
                    return;
                }
                k_2.l("updateCallback");
                throw null;
            }
        }
    }

    @Override
    public void e(RecyclerView.ViewHolder holder, int position) {
        k_2.f(holder, "holder");
        presenter.bindItem(getItem(position), (BindableHolder) holder, position);
    }
}
