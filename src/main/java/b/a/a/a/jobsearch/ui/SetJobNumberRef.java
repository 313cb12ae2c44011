package b.a.a.a.jobsearch.ui;

import app.findjob.JobSearchItemView;

import i.m_2;
import i.s.b.l_2;
import i.s.c.j_2;
import i.s.c.k_2;

/**
 * Callable reference to setJobNumber on the bound view.
 */
public final class SetJobNumberRef extends j_2 implements l_2<String, m_2> {
    public SetJobNumberRef(JobSearchItemView jobSearchItemView) {
        super(1, jobSearchItemView, JobSearchItemView.class, "setJobNumber", "setJobNumber(Ljava/lang/String;)V", 0);
    }

    @Override // i.s.b.l_2
    public m_2 k(String str) {
        // Null is rejected; ViewUtils.applyIfPresent is expected to skip absent values.
        k_2.f(str, "p1");
        ((JobSearchItemView) this.g_3).setJobNumber(str);
        return m_2.a;
    }
}
