package app.base.mvp;

import androidx.lifecycle.LiveData;

import app.ui.base.BindableHolder;

import e.p.t;
import e.s.b0;

import i.m_2;
import i.n.h_2;
import i.s.b.l_2;
import i.s.c.k_2;

import java.util.List;

public abstract class BasePagedBinder<X, Y extends BindableHolder> implements PagedBinder<X, Y> {
    /**
     * True until the first non-empty page arrives, and again after any empty page, so
     * firstLoadCallback fires on each empty-to-data transition.
     */
    public boolean awaitingData;
    public final e.p.l_2 lifecycleOwner;
    public i.s.b.a<m_2> emptyCallback;
    public i.s.b.a<m_2> firstLoadCallback;
    public l_2<? super b0<X>, m_2> dataCallback;
    public List<? extends X> items;
    public l_2<? super X, m_2> itemListener;

    @Override // app.base.mvp.PagedBinder
    public void loadItem(int pos) {
        // Throws if pos is outside the last non-empty page; before any data, items is empty.
        X item = this.items.get(pos);
        l_2<? super X, m_2> listener = this.itemListener;
        if (listener != null) {
            m_2 result = listener.k(item);
        }
    }

    @Override // app.base.mvp.PagedBinder
    public void observe(LiveData<b0<X>> liveData) {
        k_2.f(liveData, "data");
        // Drop earlier observers for this owner so repeated observe calls do not deliver each page
        // twice.
        if (liveData.e()) {
            liveData.k(this.lifecycleOwner);
        }
        liveData.f(this.lifecycleOwner, new t() {
            @Override
            public void a(Object o) {
                b0 it = (b0) o;
                // An empty page leaves items unchanged and skips dataCallback; only emptyCallback
                // runs.
                if (it.isEmpty()) {
                    i.s.b.a<m_2> onEmpty = BasePagedBinder.this.emptyCallback;
                    if (onEmpty != null) {
                        m_2 result = onEmpty.a();
                    }
                    BasePagedBinder.this.awaitingData = true;
                } else {
                    BasePagedBinder<X, Y> binder = BasePagedBinder.this;
                    if (binder.awaitingData) {
                        i.s.b.a<m_2> onFirstLoad = binder.firstLoadCallback;
                        if (onFirstLoad != null) {
                            m_2 result2 = onFirstLoad.a();
                        }
                        BasePagedBinder.this.awaitingData = false;
                    }
                    BasePagedBinder<X, Y> target = BasePagedBinder.this;
                    k_2.e(it, "it");
                    // Items are replaced only by non-empty pages, before dataCallback sees them.
                    target.items = it;
                    l_2<? super b0<X>, m_2> onData = BasePagedBinder.this.dataCallback;
                    if (onData != null) {
                        m_2 result3 = onData.k(it);
                    }
                }
            }
        });
    }

    public BasePagedBinder(e.p.l_2 lifecycleOwner) {
        k_2.f(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
        // Start awaiting so the first non-empty page triggers firstLoadCallback.
        this.awaitingData = true;
        this.items = h_2.f_4;
    }
}
