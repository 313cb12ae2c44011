package b.a.a.a.jobsearch.ui;

import app.findjob.JobSearchItemView;

import i.m_2;
import i.s.b.l_2;
import i.s.c.j_2;
import i.s.c.k_2;

/**
 * Callable reference to setTaskCount on the bound row view; a null argument is rejected.
 */
public final class SetTaskCountRef extends j_2 implements l_2<String, m_2> {
    public SetTaskCountRef(JobSearchItemView jobSearchItemView) {
        super(1, jobSearchItemView, JobSearchItemView.class, "setTaskCount", "setTaskCount(Ljava/lang/String;)V", 0);
    }

    @Override // i.s.b.l_2
    public m_2 k(String str) {
        k_2.f(str, "p1");
        ((JobSearchItemView) this.g_3).setTaskCount(str);
        return m_2.a;
    }
}
