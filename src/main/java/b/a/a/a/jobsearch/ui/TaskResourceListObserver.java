package b.a.a.a.jobsearch.ui;

import e.p.t;

import i.n.h_2;
import i.s.b.l_2;

import java.util.List;

/**
 * Stores each resource list on the presenter and forwards it, null as empty, to the listener.
 */
public final class TaskResourceListObserver<T> implements t {
    public final TaskResourceListPresenter presenter;

    public TaskResourceListObserver(TaskResourceListPresenter taskResourceListPresenter) {
        this.presenter = taskResourceListPresenter;
    }

    @Override // e.p.t
    public void a(Object value) {
        List list = (List) value;
        if (list == null || list.isEmpty()) {
            // awaitingData ends false after any update, empty or not.
            this.presenter.awaitingData = true;
        }
        TaskResourceListPresenter taskResourceListPresenter = this.presenter;
        if (taskResourceListPresenter.awaitingData) {
            this.presenter.awaitingData = false;
        }
        // Null is stored as is; only the listener gets the empty list.
        this.presenter.resources = list;
        l_2 listener = this.presenter.listChangedListener;
        if (listener != null) {
            listener.k(list != null ? list : h_2.f_4);
        }
    }
}
