/*
 * Coroutine body that switches the find-job screen between its result list and its no-results
 * view. When visible is true, the empty view is hidden (GONE) and the list shown (VISIBLE); when
 * it is false, the reverse happens. Both invoke and invokeSuspend carry this body and return Unit
 * without suspending. A null view reference is skipped, and the other view is still updated.
 */
package app.findjob.view;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment;

@DebugMetadata(c = "nz.tordemex.jobflow.ui.findjob.view.FindJobFragment$showResults$1", f = "FindJobFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowResultsSuspendLambda extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    // Fixed when the coroutine is created; create copies it into each new instance.
    public final boolean visible;

    public final FindJobFragment fragment;

    public ShowResultsSuspendLambda(FindJobFragment fragment, boolean visible, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Builds a fresh instance for the new completion, with the same fragment and flag.
        return (Continuation<Unit>) (Continuation) new ShowResultsSuspendLambda(fragment, visible, completion);
    }

    @Override
    public final Object invoke(Object obj, Continuation<? super Unit> completionObj) {
        Continuation completion = (Continuation) completionObj;
        // invoke runs the body directly without calling invokeSuspend; throwOnFailure on Unit does
        // nothing.
        Intrinsics.checkNotNullParameter(completion, "completion");
        FindJobFragment fragment = this.fragment;
        boolean visible = this.visible;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        if (visible) {
            View noResults = fragment.noResultsView;
            if (noResults != null) {
                noResults.setVisibility(8);
            }
            ViewGroup results = fragment.recyclerView;
            if (results != null) {
                results.setVisibility(0);
            }
        } else {
            View noResults = fragment.noResultsView;
            if (noResults != null) {
                noResults.setVisibility(0);
            }
            ViewGroup results = fragment.recyclerView;
            if (results != null) {
                results.setVisibility(8);
            }
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, before any view changes.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.visible) {
            View noResults = this.fragment.noResultsView;
            if (noResults != null) {
                noResults.setVisibility(8);
            }
            ViewGroup results = this.fragment.recyclerView;
            if (results != null) {
                results.setVisibility(0);
            }
        } else {
            View noResults = this.fragment.noResultsView;
            if (noResults != null) {
                noResults.setVisibility(0);
            }
            // For example, a false flag on a screen whose list reference is already null still
            // shows the no-results view and leaves the list alone.
            ViewGroup results = this.fragment.recyclerView;
            if (results != null) {
                results.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
