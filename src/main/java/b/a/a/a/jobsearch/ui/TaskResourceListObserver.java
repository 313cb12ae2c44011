/*
 * Feeds each emitted list of task assignments into TaskResourceListPresenter. It stores the list
 * as resources and passes it to listChangedListener, with an empty list standing in for null.
 */
package b.a.a.a.jobsearch.ui;

import androidx.lifecycle.Observer;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class TaskResourceListObserver implements Observer {
    public final TaskResourceListPresenter presenter;

    public TaskResourceListObserver(TaskResourceListPresenter taskResourceListPresenter) {
        this.presenter = taskResourceListPresenter;
    }

    @Override // e.p.t
    public void onChanged(Object value) {
        List list = (List) value;
        if (list == null || list.isEmpty()) {
            this.presenter.awaitingData = true;
        }
        TaskResourceListPresenter taskResourceListPresenter = this.presenter;
        // An empty or null list first sets awaitingData, and this step clears it again, so the
        // flag ends false after every emission.
        if (taskResourceListPresenter.awaitingData) {
            this.presenter.awaitingData = false;
        }
        this.presenter.resources = list;
        Function1 listener = this.presenter.listChangedListener;
        if (listener != null) {
            listener.invoke(list != null ? list : EmptyList.INSTANCE);
        }
    }
}
