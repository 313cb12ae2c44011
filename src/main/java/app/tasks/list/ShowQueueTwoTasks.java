/*
 * Coroutine body that hides the no tasks placeholder and shows the queue two card of the fragment
 * it was built with. The fragment launches it on the main dispatcher, so these view changes run on
 * the UI thread. Each run goes through invoke, which builds a fresh copy with create and then runs
 * invokeSuspend on it.
 */
package app.tasks.list;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "nz.tordemex.jobflow.ui.tasks.view.WorkQueueFragment$showQueueTwoTasks$1",
        f = "WorkQueueFragment.kt",
        l = {}, m = "invokeSuspend"
)
public final class ShowQueueTwoTasks extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WorkQueueFragment fragment;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ShowQueueTwoTasks) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        WorkQueueFragment fragment = this.fragment;
        // Rethrows if the coroutine was resumed with a failure, so no view is touched after an
        // error.
        ResultKt.throwOnFailure(result);
        // Either view is null before setupViews has run, and each one is checked on its own.
        if (fragment.viewNoTasks != null) {
            fragment.viewNoTasks.setVisibility(View.GONE);
        }

        if (fragment.cardViewQueueTwoTasksHolder != null) {
            fragment.cardViewQueueTwoTasksHolder.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }


    public ShowQueueTwoTasks(final WorkQueueFragment fragment, final Continuation completion) {
        // The arity of 2 matches invoke's two arguments: the value and the completion.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShowQueueTwoTasks coroutine = new ShowQueueTwoTasks(this.fragment, completion);
        return (Continuation) coroutine;
    }


}
