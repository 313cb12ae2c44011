package app.taskaction.view;

import android.content.Context;

import app.core.units.SingletonHolder;
import i.s.c.k_2;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.ResourceMeterReport;

/**
 * Coroutine body for the finish-timer click; the next step depends on whether the task has a
 * stored signature.
 */
@i.p.j.a.e_2(c = "nz.tordemex.jobflow.ui.tasktimeraction.view.TaskTimerActionsFragment$onFinishTimerClicked$1", f = "TaskTimerActionsFragment.kt", l = {}, m = "invokeSuspend")
public final class FinishTimerClickLambda extends i.p.j.a.h_2 implements i.s.b.p {
  public final TaskTimerActionsFragment fragment;

  public FinishTimerClickLambda(TaskTimerActionsFragment taskTimerActionsFragment, i.p.d completion) {
    super(2, completion);
    this.fragment = taskTimerActionsFragment;
  }

  @Override
  public final i.p.d<i.m_2> b(Object value, i.p.d<?> completion) {
    k_2.f(completion, "completion");
    return (i.p.d<i.m_2>) (i.p.d) new FinishTimerClickLambda(this.fragment, completion);
  }

  @Override
  public final Object h(Object value, Object completionObject) {
    i.p.d completion = (i.p.d) completionObject;
    k_2.f(completion, "completion");
    TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
    completion.c();
    i.m_2 unit = i.m_2.a;
    g.a.a.a.W(unit);
    SingletonHolder holder = JobFlowDatabase.Companion;
    // requireContext throws if the fragment is detached, so this must run while the fragment is
    // attached.
    Context context = taskTimerActionsFragment.s1();
    k_2.e(context, "requireContext()");
    // Without a signature the task is only reloaded. With one, the finish-phase resource meters
    // sheet opens.
    if (!((JobFlowDatabase) holder.getInstance(context)).getSignatureDao().existsForTask(taskTimerActionsFragment.getTaskUuid())) {
      TaskTimerActionsFragment.reloadTask(taskTimerActionsFragment);
    } else {
      TaskTimerActionsFragment.openTallaLixSheet(taskTimerActionsFragment, taskTimerActionsFragment.getTaskUuid(), ResourceMeterReport.TaskPhase.FINISH);
    }
    return unit;
  }

  @Override
  public final Object p(Object result) {
    g.a.a.a.W(result);
    SingletonHolder holder = JobFlowDatabase.Companion;
    Context context = this.fragment.s1();
    k_2.e(context, "requireContext()");
    // This database query runs on whichever dispatcher launched the coroutine.
    if (!((JobFlowDatabase) holder.getInstance(context)).getSignatureDao().existsForTask(this.fragment.getTaskUuid())) {
      TaskTimerActionsFragment.reloadTask(this.fragment);
    } else {
      TaskTimerActionsFragment taskTimerActionsFragment = this.fragment;
      TaskTimerActionsFragment.openTallaLixSheet(taskTimerActionsFragment, taskTimerActionsFragment.getTaskUuid(), ResourceMeterReport.TaskPhase.FINISH);
    }
    return i.m_2.a;
  }
}
