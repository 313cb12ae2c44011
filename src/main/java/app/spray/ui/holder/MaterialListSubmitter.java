/*
 * Wraps a ProductListAdapter's submitList as a one-argument Kotlin function. The fragment binds it
 * to the materials adapter, so material pages reach that list.
 */
package app.spray.ui.holder;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MaterialListSubmitter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(final Object value) {
        ((ProductListAdapter)this.receiver).submitList((PagedList)value);
        // Returns Unit because Function1 must return an object.
        return Unit.INSTANCE;
    }

    public MaterialListSubmitter(final ProductListAdapter adapter) {
        super(1, adapter, ProductListAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }
}
