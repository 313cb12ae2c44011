/*
 * Wraps a reference to TaskListAdapter.submitList as a one-argument Kotlin function.
 * TaskSummaryListPresenter holds it as its listChangedListener, so the presenter can push each new
 * task summary list to the adapter without knowing the adapter type.
 */
package app.findjob.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubmitListCallback extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {

    public SubmitListCallback(TaskListAdapter taskListAdapter) {
        super(1, taskListAdapter, TaskListAdapter.class, "submitList", "submitList(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        List p1 = (List) obj;
        ((TaskListAdapter) this.receiver).submitList(p1);
        return Unit.INSTANCE;
    }
}
