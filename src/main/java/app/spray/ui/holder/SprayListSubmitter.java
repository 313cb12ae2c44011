/*
 * Wraps a SprayListAdapter's submitList as a one-argument Kotlin function. Unlike the other
 * submitters, it takes a plain List rather than a PagedList.
 */
package app.spray.ui.holder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class SprayListSubmitter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(final Object value) {
        ((SprayListAdapter)this.receiver).submitList((List)value);
        return Unit.INSTANCE;
    }

    public SprayListSubmitter(final SprayListAdapter adapter) {
        super(1, adapter, SprayListAdapter.class, "submitList", "submitList(Ljava/util/List;)V", 0);
    }
}
