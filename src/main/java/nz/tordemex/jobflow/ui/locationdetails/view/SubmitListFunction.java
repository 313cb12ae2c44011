package nz.tordemex.jobflow.ui.locationdetails.view;

import app.shared.core.ui.location.detail.ContactListAdapter;

import e.s.b0;

import i.m_2;
import i.s.b.l_2;
import i.s.c.j_2;

/**
 * Exposes ContactListAdapter's submitList as a one-argument function. It is installed as the
 * controller's submitListCallback.
 */
public final class SubmitListFunction extends j_2 implements l_2 {
    public SubmitListFunction(ContactListAdapter adapter) {
        super(1, adapter, ContactListAdapter.class, "submitList", "submitList(Landroidx/paging/PagedList;)V", 0);
    }

    @Override
    public Object k(Object o) {
        b0 p1 = (b0) o;
        ((ContactListAdapter) this.g_3).i(p1);
        return m_2.a;
    }
}
