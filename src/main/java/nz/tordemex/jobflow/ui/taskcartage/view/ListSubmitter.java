/*
 * Exposes LoadWeightAdapter.submitList as a one-argument Kotlin function reference. initialize
 * stores it as the WeightAdapter's data callback, so each paged list that callback receives
 * reaches the RecyclerView's adapter.
 */
package nz.tordemex.jobflow.ui.taskcartage.view;

import androidx.paging.PagedList;

import app.task.cartage.LoadWeightAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Passes a paged list on to the adapter's submitList. */
public final class ListSubmitter extends FunctionReferenceImpl implements Function1 {

    public ListSubmitter(LoadWeightAdapter adapter) {
        // The adapter becomes the bound receiver that invoke casts back.
        super(1, adapter, LoadWeightAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }

    @Override
    public Object invoke(final Object o1) {
        final PagedList p1 = (PagedList) o1;
        ((LoadWeightAdapter) this.receiver).submitList(p1);
        return Unit.INSTANCE;
    }

}
