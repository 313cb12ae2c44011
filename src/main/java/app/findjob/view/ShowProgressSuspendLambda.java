/*
 * Coroutine body that shows the find-job loading bar. It reaches the bar through the
 * DebouncedUpdate's this$0 reference and sets it VISIBLE, and it skips that step when the bar
 * reference is null.
 */
package app.findjob.view;

import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The body has no suspending calls, so invoke and invokeSuspend each finish in one step and return
 * Unit.
 */
@DebugMetadata(c = "nz.tordemex.jobflow.ui.findjob.view.FindJobFragment$initViews$debouncedUpdate$1$1", f = "FindJobFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowProgressSuspendLambda extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    public final DebouncedUpdate fragment;

    public ShowProgressSuspendLambda(DebouncedUpdate fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets a fresh instance bound to the new completion, which carries over the
        // same DebouncedUpdate.
        return (Continuation<Unit>) (Continuation) new ShowProgressSuspendLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Continuation<? super Unit> completionObj) {
        Continuation completion = (Continuation) completionObj;
        Intrinsics.checkNotNullParameter(completion, "completion");
        DebouncedUpdate fragment = this.fragment;
        // invoke runs the body inline instead of going through invokeSuspend; throwOnFailure on
        // Unit never throws, and 0 is View.VISIBLE.
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        ProgressBar loadingBar = fragment.this$0.loadingBar;
        if (loadingBar != null) {
            loadingBar.setVisibility(0);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ProgressBar loadingBar = this.fragment.this$0.loadingBar;
        if (loadingBar != null) {
            loadingBar.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
