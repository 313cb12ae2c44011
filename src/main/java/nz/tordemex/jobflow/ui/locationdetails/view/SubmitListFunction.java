/*
 * Wraps a ContactListAdapter's submitList as a one-argument function, so a controller callback can
 * hand each new PagedList straight to the adapter. Every call returns Unit.
 */
package nz.tordemex.jobflow.ui.locationdetails.view;

import app.locationdetails.adapter.ContactListAdapter;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SubmitListFunction extends FunctionReferenceImpl implements Function1 {
    public SubmitListFunction(ContactListAdapter adapter) {
        super(1, adapter, ContactListAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        PagedList p1 = (PagedList) o;
        ((ContactListAdapter) this.receiver).submitList(p1);
        return Unit.INSTANCE;
    }
}
