package app.common;

import i.m_2;
import i.s.c.l_2;
import i.s.c.t;

import j.a.i1;

/**
 * Keeps the latest value and starts at most one live job at a time, which picks up that value
 * later.
 */
public final class JobLaunchLambda extends l_2 implements i.s.b.l_2 {

  public final t valueRef;
  public final t jobRef;
  public final i.p.f_2 context;
  public final long delayMillis;
  public final i.s.b.l_2 block;

  // Stores the latest value; launches a new job when none is stored or the stored one reports Q().
  @Override
  public Object k(Object it) {
    // The value is stored before the job check so a running job reads the newest one.
    this.valueRef.f = it;
    i1 job = (i1) this.jobRef.f;
    if (job == null || job.Q()) {
      this.jobRef.f = g.a.a.a.D(g.a.a.a.a(this.context), null, null, new DebounceJob(this, null), 3, null);
    }

    return m_2.a;
  }

  public JobLaunchLambda(t valueRef, t jobRef, i.p.f_2 context, long delayMillis, i.s.b.l_2 block) {
    super(1);
    this.valueRef = valueRef;
    this.jobRef = jobRef;
    this.context = context;
    this.delayMillis = delayMillis;
    this.block = block;
  }
}
