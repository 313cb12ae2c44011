/*
 * Kotlin suspend lambda that switches the task products screen between its products list and its
 * empty-results view, based on the loading flag it captures. invoke makes a fresh copy through
 * create and runs invokeSuspend on it at once. invokeSuspend never suspends, so one call finishes
 * the work and returns Unit.
 */
package app.task.products.adapter;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nz.tordemex.jobflow.ui.taskproducts.view.TaskProductsFragment;

/**
 * Body of TaskProductsFragment.showResults: switches between the products list and the empty view.
 */
@DebugMetadata(c = "nz.tordemex.jobflow.ui.taskproducts.view.TaskProductsFragment$showResults$1",
    f = "TaskProductsFragment.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ShowResultsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskProductsFragment fragment;
    public final boolean loading;


    public ShowResultsCoroutine(TaskProductsFragment fragment, boolean loading, Continuation completion) {
        // 2 is the lambda's arity, matching the two parameters of Function2.
        super(2, completion);
        this.fragment = fragment;
        this.loading = loading;
    }

    @Override
    public final Object invokeSuspend(Object invoke) {
        // Rethrows if the resumed value is a failure; invoke passes Unit.INSTANCE, so a direct
        // call does not throw here.
        kotlin.ResultKt.throwOnFailure(invoke);
        // true shows the list (View.VISIBLE, 0) and hides the empty view (View.GONE, 8); false
        // does the reverse. Either fragment view may be null, and a null view is skipped.
        if (loading) {
            View noResultsView = fragment.noResultsView;
            if (noResultsView != null) {
                noResultsView.setVisibility(8);
            }

            ViewGroup productsView = fragment.productsRecycler;
            if (productsView != null) {
                productsView.setVisibility(0);
            }
        } else {
            View noResultsView = fragment.noResultsView;
            if (noResultsView != null) {
                noResultsView.setVisibility(0);
            }

            ViewGroup productsView = fragment.productsRecycler;
            if (productsView != null) {
                productsView.setVisibility(8);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is unused; the copy keeps the same fragment and flag but is tied to
        // the new completion.
        return (Continuation<Unit>) (Continuation) (new ShowResultsCoroutine(fragment, loading, completion));
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Runs the new copy rather than this instance, passing Unit so that throwOnFailure passes.
        return ((ShowResultsCoroutine) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
