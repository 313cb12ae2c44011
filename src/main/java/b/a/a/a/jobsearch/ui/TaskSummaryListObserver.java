package b.a.a.a.jobsearch.ui;

import e.p.t;

import i.n.h_2;
import i.s.b.l_2;

import java.util.List;

/**
 * Stores each task summary list on the presenter and forwards it, null as empty, to the listener.
 */
public final class TaskSummaryListObserver<T> implements t {
    public final TaskSummaryListPresenter presenter;

    public TaskSummaryListObserver(TaskSummaryListPresenter taskSummaryListPresenter) {
        this.presenter = taskSummaryListPresenter;
    }

    @Override // e.p.t
    public void a(Object value) {
        List list = (List) value;
        if (list == null || list.isEmpty()) {
            // Whatever the list holds, awaitingData ends false once this update is applied.
            this.presenter.awaitingData = true;
        }
        TaskSummaryListPresenter taskSummaryListPresenter = this.presenter;
        if (taskSummaryListPresenter.awaitingData) {
            this.presenter.awaitingData = false;
        }
        // Null is stored as is; only the listener gets the empty list.
        this.presenter.summaries = list;
        l_2 listener = this.presenter.listChangedListener;
        if (listener != null) {
            listener.k(list != null ? list : h_2.f_4);
        }
    }
}
