/*
 * Feeds each emitted list of task summaries into TaskSummaryListPresenter. It stores the list as
 * summaries, which onItemClick reads, and passes it to listChangedListener, with an empty list
 * standing in for null.
 */
package b.a.a.a.jobsearch.ui;

import androidx.lifecycle.Observer;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TaskSummaryListObserver<T> implements Observer {
    public final TaskSummaryListPresenter presenter;

    public TaskSummaryListObserver(TaskSummaryListPresenter taskSummaryListPresenter) {
        this.presenter = taskSummaryListPresenter;
    }

    @Override // e.p.t
    public void onChanged(Object value) {
        List list = (List) value;
        if (list == null || list.isEmpty()) {
            this.presenter.awaitingData = true;
        }
        TaskSummaryListPresenter taskSummaryListPresenter = this.presenter;
        // An empty or null list first sets awaitingData, and this clears it, so the flag always
        // ends false after an emission.
        if (taskSummaryListPresenter.awaitingData) {
            this.presenter.awaitingData = false;
        }
        this.presenter.summaries = list;
        Function1 listener = this.presenter.listChangedListener;
        if (listener != null) {
            listener.invoke(list != null ? list : EmptyList.INSTANCE);
        }
    }
}
