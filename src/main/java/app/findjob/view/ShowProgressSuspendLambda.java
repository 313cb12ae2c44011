package app.findjob.view;

import android.widget.ProgressBar;

import i.m_2;
import i.p.d;
import i.p.j.a.e_2;
import i.p.j.a.h_2;
import i.s.b.p;
import i.s.c.k_2;

/**
 * Suspend block that shows the loading bar; the loading bar is never hidden here.
 */
@e_2(c = "nz.tordemex.jobflow.ui.findjob.view.FindJobFragment$initViews$debouncedUpdate$1$1", f = "FindJobFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowProgressSuspendLambda extends h_2 implements p {

    public final DebouncedUpdate fragment;

    public ShowProgressSuspendLambda(DebouncedUpdate fragment, d completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final d<m_2> b(Object obj, d<?> completion) {
        k_2.f(completion, "completion");
        return (d<m_2>) (d) new ShowProgressSuspendLambda(fragment, completion);
    }

    @Override
    public final Object h(Object obj, Object completionObj) {
        d completion = (d) completionObj;
        k_2.f(completion, "completion");
        DebouncedUpdate fragment = this.fragment;
        // Both entry points end the same way: the bar becomes visible (0 is View.VISIBLE) when the
        // fragment still has one.
        completion.c();
        m_2 unit = m_2.a;
        g.a.a.a.W(unit);
        ProgressBar loadingBar = fragment.this$0.loadingBar;
        if (loadingBar != null) {
            loadingBar.setVisibility(0);
        }
        return unit;
    }

    @Override
    public final Object p(Object result) {
        g.a.a.a.W(result);
        ProgressBar loadingBar = this.fragment.this$0.loadingBar;
        if (loadingBar != null) {
            loadingBar.setVisibility(0);
        }
        return m_2.a;
    }
}
