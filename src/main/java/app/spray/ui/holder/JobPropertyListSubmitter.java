/*
 * Wraps a JobPropertyListAdapter's submitList as a one-argument Kotlin function, so a binder can
 * push each new page list to that adapter.
 */
package app.spray.ui.holder;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class JobPropertyListSubmitter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(final Object value) {
        ((JobPropertyListAdapter)this.receiver).submitList((PagedList)value);
        return Unit.INSTANCE;
    }

    public JobPropertyListSubmitter(final JobPropertyListAdapter adapter) {
        super(1, adapter, JobPropertyListAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }
}
