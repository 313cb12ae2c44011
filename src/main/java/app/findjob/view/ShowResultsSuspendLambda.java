package app.findjob.view;

import android.view.View;
import android.view.ViewGroup;

import i.m_2;
import i.p.d;
import i.p.j.a.e_2;
import i.p.j.a.h_2;
import i.s.b.p;
import i.s.c.k_2;

import nz.tordemex.jobflow.ui.findjob.view.FindJobFragment;

/**
 * Suspend block that shows either the results list or the empty-results view, never both.
 */
@e_2(c = "nz.tordemex.jobflow.ui.findjob.view.FindJobFragment$showResults$1", f = "FindJobFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowResultsSuspendLambda extends h_2 implements p {

    public final boolean visible;

    public final FindJobFragment fragment;

    public ShowResultsSuspendLambda(FindJobFragment fragment, boolean visible, d completion) {
        super(2, completion);
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final d<m_2> b(Object obj, d<?> completion) {
        k_2.f(completion, "completion");
        return (d<m_2>) (d) new ShowResultsSuspendLambda(fragment, visible, completion);
    }

    @Override
    public final Object h(Object obj, Object completionObj) {
        d completion = (d) completionObj;
        k_2.f(completion, "completion");
        FindJobFragment fragment = this.fragment;
        boolean visible = this.visible;
        completion.c();
        m_2 unit = m_2.a;
        g.a.a.a.W(unit);
        // visible true shows the list (0, View.VISIBLE) and removes the empty view (8, View.GONE);
        // false does the reverse. Each view is skipped when the fragment no longer has it.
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
    public final Object p(Object result) {
        // Same switch as the other entry point; the two must be kept in step when changing which
        // view shows.
        g.a.a.a.W(result);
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
            ViewGroup results = this.fragment.recyclerView;
            if (results != null) {
                results.setVisibility(8);
            }
        }
        return m_2.a;
    }
}
