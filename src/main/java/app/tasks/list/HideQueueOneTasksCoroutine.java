/*
 * Coroutine body that hides the first queue's card in `WorkQueueFragment` and shows the shared
 * no-tasks view when both queues are empty. `invoke` builds a fresh instance for the same fragment
 * through `create` and runs `invokeSuspend` at once with Unit. The body has no suspension points,
 * so it completes in that one call. It reads the fragment's presenter, both queue adapters and the
 * two views directly from the fragment's fields.
 */
package app.tasks.list;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.base.BaseListAdapter;
import app.tasks.contract.TasksPresenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "nz.tordemex.jobflow.ui.tasks.view.WorkQueueFragment$hideQueueOneTasks$1", f = "WorkQueueFragment.kt", l = {}, m = "invokeSuspend")
public final class HideQueueOneTasksCoroutine extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

  @Override
  public final Object invoke(Object p1, Continuation<? super Unit> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return ((HideQueueOneTasksCoroutine) (Object) create(p1, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed result holds a failure, before any view is touched.
    kotlin.ResultKt.throwOnFailure(result);
    TasksPresenter tasksPresenter = this.fragment.viewModel;
    // With no presenter the empty view keeps its current state, but the card is still hidden
    // below.
    if (tasksPresenter != null) {
      BaseListAdapter queueOneAdapter = this.fragment.queueOneAdapter;
      if (queueOneAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapterQueueOneTasks");
        throw null;
      }
      int itemCount = queueOneAdapter.getItemCount();
      BaseListAdapter queueTwoAdapter = this.fragment.queueTwoAdapter;
      if (queueTwoAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapterQueueTwoTasks");
        throw null;
      }
      // Both adapters must be set or the check above throws. For example, counts 0 and 3 give
      // false and leave the empty view alone, while 0 and 0 make it visible.
      if (tasksPresenter.areBothQueuesEmpty(itemCount, queueTwoAdapter.getItemCount())) {
        View view = this.fragment.viewNoTasks;
        if (view != null) {
          view.setVisibility(0);
        }
      }
    }
    FrameLayout frameLayout = this.fragment.cardViewQueueOneTasksHolder;
    if (frameLayout != null) {
      // 8 is `View.GONE`, so the first queue's card stops taking space whether or not the empty
      // view was shown.
      frameLayout.setVisibility(8);
    }
    return Unit.INSTANCE;
  }

  public HideQueueOneTasksCoroutine(WorkQueueFragment workQueueFragment,
      Continuation completion) {
    // Arity 2 matches `Function2`: the unused first argument and the continuation.
    super(2, completion);
    this.fragment = workQueueFragment;
  }

  @Override
  public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return (Continuation<Unit>) (Continuation) new HideQueueOneTasksCoroutine(this.fragment, completion);
  }

  // The fragment whose presenter, adapters and views the body reads and changes.
  public final WorkQueueFragment fragment;
}
