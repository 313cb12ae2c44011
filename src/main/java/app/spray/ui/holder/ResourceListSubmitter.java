/*
 * Wraps a ResourceListAdapter's submitList as a one-argument Kotlin function, so the resource
 * binder can push each new page list to the adapter.
 */
package app.spray.ui.holder;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ResourceListSubmitter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(final Object value) {
        ((ResourceListAdapter)this.receiver).submitList((PagedList)value);
        return Unit.INSTANCE;
    }

    public ResourceListSubmitter(final ResourceListAdapter adapter) {
        super(1, adapter, ResourceListAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }
}
