/*
 * Coroutine body that hides the second queue's card in `WorkQueueFragment`, and first shows the
 * no-tasks view if neither queue adapter holds an item. Calling `invoke` makes a new instance tied
 * to the same fragment via `create` and runs its body immediately with Unit as the result. No
 * suspension point exists, so everything happens in that single call. Apart from the card it
 * hides, the logic is the same as the first queue's version, reading the fragment's fields
 * directly.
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

@DebugMetadata(c = "nz.tordemex.jobflow.ui.tasks.view.WorkQueueFragment$hideQueueTwoTasks$1", f = "WorkQueueFragment.kt", l = {}, m = "invokeSuspend")
public final class HideQueueTwoTasksCoroutine extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

  @Override
  public final Object invoke(Object p1, Continuation<? super Unit> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return ((HideQueueTwoTasksCoroutine) (Object) create(p1, completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed result is rethrown here and no view changes.
    kotlin.ResultKt.throwOnFailure(result);
    TasksPresenter tasksPresenter = this.fragment.viewModel;
    // A null presenter skips the empty-view check only; hiding the card still happens.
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
      // The adapters must be initialised or the lookups above throw. For example, counts 2 and 0
      // give false and leave the empty view as it is, while 0 and 0 set it to `VISIBLE`.
      if (tasksPresenter.areBothQueuesEmpty(itemCount, queueTwoAdapter.getItemCount())) {
        View view = this.fragment.viewNoTasks;
        if (view != null) {
          view.setVisibility(0);
        }
      }
    }
    FrameLayout frameLayout = this.fragment.cardViewQueueTwoTasksHolder;
    if (frameLayout != null) {
      // `View.GONE` (8) removes the second queue's card from the layout in every case.
      frameLayout.setVisibility(8);
    }
    return Unit.INSTANCE;
  }

  public HideQueueTwoTasksCoroutine(WorkQueueFragment workQueueFragment,
      Continuation completion) {
    // Arity 2 corresponds to `Function2`'s two inputs, the first argument and the continuation.
    super(2, completion);
    this.fragment = workQueueFragment;
  }

  @Override
  public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return (Continuation<Unit>) (Continuation) new HideQueueTwoTasksCoroutine(this.fragment, completion);
  }

  // The fragment this body reads its presenter, adapters and views from.
  public final WorkQueueFragment fragment;
}
