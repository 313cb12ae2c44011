/*
 * Function reference that forwards each value it receives to `TaskListAdapter.submitList`; the
 * completed tasks fragment sets one as its binder's data callback. The argument is cast to
 * `PagedList`, so any other type throws `ClassCastException`.
 */
package app.tasks.list;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SubmitPagedList extends FunctionReferenceImpl implements Function1 {

  @Override
  public Object invoke(Object p1) {
    ((TaskListAdapter) this.receiver).submitList((PagedList) p1);
    return Unit.INSTANCE;
  }

  public SubmitPagedList(TaskListAdapter receiver) {
    super(1, receiver, TaskListAdapter.class, "submitList",
        "submitList(Landroidx/paging/PagedList;)V", 0);
  }
}
